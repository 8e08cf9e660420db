package d.a.a.b;

/**
 * Told before (b()) and after (a()) a filter runs.
 */
public interface FilterProgressListener {
    void a();

    void b();
}
