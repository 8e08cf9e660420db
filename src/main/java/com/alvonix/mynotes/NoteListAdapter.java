/*
 * Shows the checklist items of one list note. Each row has the item text, a checkbox, and delete
 * and edit buttons. These act directly on the shared ListNoteItem list and then call
 * notifyDataSetChanged, so every row is redrawn from that list. Rows reuse their views through a
 * ListItemViewHolder kept in the view's tag.
 */
package com.alvonix.mynotes;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvonix.mynotes.dialog.EditListItemDialog;

import java.util.ArrayList;

public class NoteListAdapter extends ArrayAdapter<NoteListAdapter.ListNoteItem> {


    private ArrayList<ListNoteItem> items;


    NoteListAdapter(Context context, int resource, ArrayList<ListNoteItem> list) {
        super(context, resource, list);
        // The same list is given to the superclass, so removals through items change the row count
        // the adapter reports.
        this.items = list;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only new views are inflated and given a holder; reused views already carry one in their
        // tag.
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listnote_item, null);

            ListItemViewHolder newHolder = new ListItemViewHolder();
            newHolder.textView = convertView.findViewById(R.id.listnote_item);
            newHolder.checkBox = convertView.findViewById(R.id.chk_listnoteitem);
            newHolder.deleteButton = convertView.findViewById(R.id.btn_bin);
            newHolder.editButton = convertView.findViewById(R.id.btn_pen);

            convertView.setTag(newHolder);
        }

        ListItemViewHolder holder = (ListItemViewHolder) convertView.getTag();

        holder.textView.setText(items.get(position).getText());

        holder.checkBox.setChecked(items.get(position).isChecked());
        // Both branches are needed because a reused view may still carry the strike-through flag
        // from the item it showed before.
        if (items.get(position).checked) {
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Listeners are set again on every bind so they capture this row's current position, not
        // the position the view was first built for.
        holder.textView.setOnClickListener(v -> {
            items.get(position).setChecked(! items.get(position).isChecked());
            holder.checkBox.setChecked(items.get(position).isChecked());
            notifyDataSetChanged();
        });

        holder.deleteButton.setOnClickListener(v -> {
            // Removing an item shifts later items down by one. The full refresh rebinds every row,
            // so each captured position matches its item again.
            items.remove(position);
            notifyDataSetChanged();
        });

        holder.editButton.setOnClickListener(v -> {
            new EditListItemDialog(getContext(), items, this, position);
        });

        holder.checkBox.setOnClickListener(v -> {
            items.get(position).setChecked(! items.get(position).isChecked());
            // The box has already flipped itself on the click. Setting it from the toggled item
            // keeps the item as the source of the shown state.
            holder.checkBox.setChecked(items.get(position).isChecked());
            notifyDataSetChanged();
        });

        return convertView;
    }

    private static class ListItemViewHolder {
        private TextView textView;
        private CheckBox checkBox;
        private ImageButton deleteButton;
        private ImageButton editButton;
    }

    public static class ListNoteItem {

        private String text;
        /**
         * New items start unticked.
         */
        private boolean checked = false;

        public ListNoteItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
