package d.a.a.b;

/**
 * Told which item of the search dialog's results was picked.
 */
public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialog dialog, T item, int position);
}
