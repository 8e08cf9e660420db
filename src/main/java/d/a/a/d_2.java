package d.a.a;

import java.util.ArrayList;

/**
 * Receives filter results for a SearchDialog and forwards them to its result adapter.
 */
class d_2 implements d.a.a.b.FilterResultListener
{
    final SearchDialog a;

    d_2(final SearchDialog dialog) {
        this.a = dialog;
    }

    @Override
    public void a(final ArrayList list) {
        // The dialog's adapter must be a SearchResultAdapter, or this cast throws ClassCastException.
        // The search text is passed before the new list.
        d.a.a.a.SearchResultAdapter adapter = (d.a.a.a.SearchResultAdapter) this.a.getAdapter();
        adapter.a(this.a.searchField.getText().toString());
        adapter.a(list);
    }
}
