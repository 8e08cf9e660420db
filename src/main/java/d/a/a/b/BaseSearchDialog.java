/*
 * Hosts a searchable list in a dialog: each edit of the search field runs a Filter over the items,
 * and results are shown in a RecyclerView. The layout id from e() is inflated and passed to
 * a(View). The field found by g() drives the filter, and a(RecyclerView.Adapter) attaches an
 * adapter to the list found by f(). A filter given to the constructor is used as is; a null one is
 * replaced in onCreate, so getFilter() returns null until the dialog is created.
 */
package d.a.a.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base search dialog: items, their filter and the result list. Typing in the search field runs
 * the filter; with no filter given, d.a.a.TitleFilter filters the items by title.
 */
public abstract class BaseSearchDialog<T extends Searchable> extends Dialog implements Filterable {

    /**
     * The same list object is handed to the default filter and returned by getItems(), so changes
     * to it are seen by both.
     */
    private ArrayList<T> items;

    private Filter filter;

    private RecyclerView.Adapter adapter;

    private FilterResultListener filterResultListener;

    public BaseSearchDialog(Context context, ArrayList<T> items, Filter filter, RecyclerView.Adapter adapter, FilterResultListener filterResultListener) {
        super(context);
        this.items = items;
        this.filter = filter;
        this.adapter = adapter;
        this.filterResultListener = filterResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (filter == null) {
            // The filter is built with the listener held at this moment. A listener set later
            // through a(FilterResultListener) reaches only the field, not this filter, so set it
            // before the dialog is created.
            filter = new d.a.a.TitleFilter<>(items, filterResultListener, false, 0);
        }
        // Inflated with no parent. Once a(View) returns, findViewById(g()) must yield an EditText,
        // or the cast or the call below fails.
        a(LayoutInflater.from(getContext()).inflate(e(), null));
        ((EditText) findViewById(g())).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including deletions. Filter does its filtering on a worker
                // thread and publishes results on the UI thread, so results arrive after this call
                // returns.
                filter.filter(s);
            }
        });
    }

    protected abstract void a(View view);

    protected abstract int e();

    protected abstract int f();

    protected abstract int g();

    public void a(FilterResultListener filterResultListener) {
        this.filterResultListener = filterResultListener;
    }

    /**
     * The list with id f() must already be in the dialog, since a null result fails on
     * setLayoutManager. Each call also replaces the layout manager with a new vertical one.
     */
    public void a(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        RecyclerView list = findViewById(f());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public FilterResultListener c() {
        return filterResultListener;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
