package d.a.a.b;

import java.util.ArrayList;

/**
 * Receives the items a filter kept.
 */
public interface FilterResultListener {
    void a(ArrayList list);
}
