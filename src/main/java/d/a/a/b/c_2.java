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
 * the filter; with no filter given, d.a.a.j filters the items by title.
 */
public abstract class c_2<T extends g> extends Dialog implements Filterable {

    private ArrayList<T> a;

    private Filter b;

    private RecyclerView.Adapter c;

    private d_2 d;

    public c_2(Context context, ArrayList<T> items, Filter filter, RecyclerView.Adapter adapter, d_2 filterResultListener) {
        super(context);
        a = items;
        b = filter;
        c = adapter;
        d = filterResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (b == null) {
            b = new d.a.a.j<>(a, d, false, 0);
        }
        a(LayoutInflater.from(getContext()).inflate(e(), null));
        ((EditText) findViewById(g())).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                b.filter(s);
            }
        });
    }

    protected abstract void a(View view);

    protected abstract int e();

    protected abstract int f();

    protected abstract int g();

    public void a(d_2 filterResultListener) {
        d = filterResultListener;
    }

    public void a(RecyclerView.Adapter adapter) {
        c = adapter;
        RecyclerView list = findViewById(f());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public RecyclerView.Adapter b() {
        return c;
    }

    public d_2 c() {
        return d;
    }

    public ArrayList<T> d() {
        return a;
    }

    @Override
    public Filter getFilter() {
        return b;
    }
}
