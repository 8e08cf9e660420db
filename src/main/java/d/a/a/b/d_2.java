package d.a.a.b;

import java.util.ArrayList;

/**
 * Receives the items a filter kept.
 */
public interface d_2 {
    void a(ArrayList list);
}
