package d.a.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import d.a.a.k;

/**
 * Result list of the search dialog: each title with the search text highlighted; a tap tells the
 * listener which item was picked.
 */
public class b_2<T extends d.a.a.b.g> extends RecyclerView.Adapter<b_2.a_2> {

    private Context a;

    private int b;

    private ArrayList<T> c;

    private d.a.a.b.f<T> d;

    private d.a.a.b.c_2 e;

    private String f = "";

    public b_2(Context context, int layout, ArrayList<T> items) {
        a = context;
        b = layout;
        c = items;
    }

    public void a(d.a.a.b.f<T> listener) {
        d = listener;
    }

    public void a(d.a.a.b.c_2 dialog) {
        e = dialog;
    }

    public void a(String searchTag) {
        f = searchTag;
    }

    public void a(ArrayList<T> items) {
        c = items;
        notifyDataSetChanged();
    }

    @Override
    public a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a_2(LayoutInflater.from(a).inflate(b, parent, false));
    }

    @Override
    public void onBindViewHolder(a_2 holder, int position) {
        T item = c.get(position);
        holder.a.setText(k.a(item.getTitle(), f, Color.RED));
        holder.itemView.setOnClickListener(v -> {
            if (d != null) {
                d.a(e, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return c.size();
    }

    static class a_2 extends RecyclerView.ViewHolder {

        final TextView a;

        a_2(View view) {
            super(view);
            a = view.findViewById(android.R.id.text1);
        }
    }
}
