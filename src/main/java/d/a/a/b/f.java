package d.a.a.b;

/**
 * Told which item of the search dialog's results was picked.
 */
public interface f<T> {
    void a(c_2 dialog, T item, int position);
}
