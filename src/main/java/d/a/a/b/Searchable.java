package d.a.a.b;

/**
 * An item the search dialog can list and filter by its title.
 */
public interface Searchable {
    String getTitle();
}
