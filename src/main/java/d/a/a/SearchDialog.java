package d.a.a;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Search dialog with a title, a search field, a result list and a loading indicator.
 */
public class SearchDialog<T extends d.a.a.b.Searchable> extends d.a.a.b.BaseSearchDialog<T>
{
    private String title;

    private String searchHint;

    private d.a.a.b.SearchResultListener<T> searchResultListener;

    private TextView titleView;

    EditText searchField;

    RecyclerView resultList;

    ProgressBar progressBar;

    private Handler handler;

    /**
     * @param ctx              the ctx
     * @param title            the title
     * @param searchHint       the search hint
     * @param filter           the filter
     * @param searchContent    the search content
     * @param dropDownListener the listener passed to the result adapter
     */
    public SearchDialog(final Context ctx, final String title, final String searchHint, final Filter filter, final ArrayList<T> searchContent, final d.a.a.b.SearchResultListener<T> dropDownListener) {
        super(ctx, searchContent, filter, null, null);
        a(title, searchHint, dropDownListener);
    }

    private void a(final String title, final String searchHint, final d.a.a.b.SearchResultListener<T> dropDownListener) {
        this.title = title;
        this.searchHint = searchHint;
        searchResultListener = dropDownListener;

        // Installs d_2, so filter results reach the result adapter together with the current
        // search text.
        a(new d_2(this));
        // Handler() binds to the constructing thread's Looper. The dialog must thus be built on a
        // thread that has one, normally the main thread; a(boolean) posts there.
        handler = new Handler();
    }

    @Override
    protected void a(final View view) {
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        titleView = view.findViewById(ViewIds.txt_title);
        // The search field and list ids come from g() and f(), so a subclass can point them at
        // other views in its layout.
        searchField = view.findViewById(g());
        resultList = view.findViewById(f());
        progressBar = view.findViewById(ViewIds.progress);
        titleView.setText(title);
        searchField.setHint(searchHint);
        progressBar.setIndeterminate(true);
        // The progress bar starts gone and is shown only while the filter reports loading.
        progressBar.setVisibility(View.GONE);

        view.findViewById(ViewIds.dummy_background).setOnClickListener(new e(this));
        final d.a.a.a.SearchResultAdapter adapter = new d.a.a.a.SearchResultAdapter<>(getContext(), android.R.layout.simple_list_item_1, getItems());
        adapter.a(searchResultListener);
        adapter.a(this);
        a(c());
        a(adapter);
        // Focuses the search field so typing goes straight into it.
        searchField.requestFocus();
        ((d.a.a.b.BaseFilter) getFilter()).setProgressListener(new f(this));
    }

    /**
     * Shows or hides the loading indicator.
     *
     * @param isLoading the is loading
     */
    public void a(final boolean isLoading) {
        // Callable from any thread; the visibility change runs on the Handler's thread.
        handler.post(new g(this, isLoading));
    }

    /**
     * Layout resource of the dialog.
     */
    @Override
    protected int e() {
        return Layouts.search_dialog_compat;
    }

    @Override
    protected int f() {
        return ViewIds.rv_items;
    }

    @Override
    protected int g() {
        return ViewIds.txt_search;
    }
}
