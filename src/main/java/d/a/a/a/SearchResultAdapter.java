package d.a.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import d.a.a.MatchHelper;

/**
 * Result list of the search dialog: each title with the search text highlighted; a tap tells the
 * listener which item was picked.
 */
public class SearchResultAdapter<T extends d.a.a.b.Searchable> extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private Context context;

    private int layout;

    private ArrayList<T> items;

    private d.a.a.b.SearchResultListener<T> listener;

    private d.a.a.b.BaseSearchDialog dialog;

    private String searchTag = "";

    public SearchResultAdapter(Context context, int layout, ArrayList<T> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    public void a(d.a.a.b.SearchResultListener<T> listener) {
        this.listener = listener;
    }

    public void a(d.a.a.b.BaseSearchDialog dialog) {
        this.dialog = dialog;
    }

    public void a(String searchTag) {
        this.searchTag = searchTag;
    }

    public void a(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = items.get(position);
        holder.text.setText(MatchHelper.highlight(item.getTitle(), searchTag, Color.RED));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(dialog, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
