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
public class h<T extends d.a.a.b.g> extends d.a.a.b.c_2<T>
{
    private String h;

    private String i;

    private d.a.a.b.f<T> j;

    private TextView k;

    EditText l;

    RecyclerView m;

    ProgressBar n;

    private Handler o;

    /**
     * @param ctx              the ctx
     * @param title            the title
     * @param searchHint       the search hint
     * @param filter           the filter
     * @param searchContent    the search content
     * @param dropDownListener the listener passed to the result adapter
     */
    public h(final Context ctx, final String title, final String searchHint, final Filter filter, final ArrayList<T> searchContent, final d.a.a.b.f<T> dropDownListener) {
        super(ctx, searchContent, filter, null, null);
        a(title, searchHint, dropDownListener);
    }

    private void a(final String title, final String searchHint, final d.a.a.b.f<T> dropDownListener) {
        h = title;
        i = searchHint;
        j = dropDownListener;

        // Installs d_2, so filter results reach the result adapter together with the current
        // search text.
        a(new d_2(this));
        // Handler() binds to the constructing thread's Looper. h must therefore be built on a
        // thread that has one, normally the main thread; a(boolean) posts there.
        o = new Handler();
    }

    @Override
    protected void a(final View view) {
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        k = view.findViewById(b_2.txt_title);
        // The search field and list ids come from g() and f(), so a subclass can point them at
        // other views in its layout.
        l = view.findViewById(g());
        m = view.findViewById(f());
        n = view.findViewById(b_2.progress);
        k.setText(h);
        l.setHint(i);
        n.setIndeterminate(true);
        // The progress bar starts gone and is shown only while the filter reports loading.
        n.setVisibility(View.GONE);

        view.findViewById(b_2.dummy_background).setOnClickListener(new e(this));
        final d.a.a.a.b_2 adapter = new d.a.a.a.b_2<>(getContext(), android.R.layout.simple_list_item_1, d());
        adapter.a(j);
        adapter.a(this);
        a(c());
        a(adapter);
        // Focuses the search field so typing goes straight into it.
        l.requestFocus();
        ((d.a.a.b.a_2) getFilter()).a(new f(this));
    }

    /**
     * Shows or hides the loading indicator.
     *
     * @param isLoading the is loading
     */
    public void a(final boolean isLoading) {
        // Callable from any thread; the visibility change runs on the Handler's thread.
        o.post(new g(this, isLoading));
    }

    /**
     * Layout resource of the dialog.
     */
    @Override
    protected int e() {
        return c_2.search_dialog_compat;
    }

    @Override
    protected int f() {
        return b_2.rv_items;
    }

    @Override
    protected int g() {
        return b_2.txt_search;
    }
}
