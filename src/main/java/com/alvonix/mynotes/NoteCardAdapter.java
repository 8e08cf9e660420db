/*
 * Turns a notes cursor into card rows. loadNotes copies each row's title, type and _id into
 * parallel lists, and keeps the body either as plain text (type 0) or as up to four checklist
 * parts, keyed by row position. onBindViewHolder reads those structures by the same position to
 * fill a card. getItemId gives RecyclerView the row's _id, because stable ids are enabled. A click
 * on a card is passed on, with its adapter position, to the single static NoteClickListener.
 */
package com.alvonix.mynotes;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NoteCardAdapter extends RecyclerView.Adapter<NoteCardAdapter.NoteViewHolder> {

    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Only type 0 rows get an entry here and checklistLines holds the other rows, so for any
     * position exactly one of the two maps has the key.
     */
    private Map<Integer, String> texts = new LinkedHashMap<>();
    private Map<Integer, String[]> checklistLines = new LinkedHashMap<>();
    private ArrayList<Integer> types = new ArrayList<>();
    private ArrayList<Integer> ids = new ArrayList<>();
    /**
     * Static, so the listener last passed to setOnNoteClickListener serves the holders of every
     * adapter instance.
     */
    private static NoteClickListener listener;


    NoteCardAdapter(Cursor cursor) {
        // getItemId below supplies the database _id for each position, so items keep their
        // identity when the data is reloaded.
        setHasStableIds(true);
        loadNotes(cursor);
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_card, parent, false);
        return new NoteViewHolder(view);

    }


    /* - CLICK LISTENER - */
    void setOnNoteClickListener(NoteCardAdapter.NoteClickListener listener) {
        NoteCardAdapter.listener = listener;
    }


    /* - OBTAINING ID - */
    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }


    /* - VIEW HOLDER - */
    public static class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView titleView;
        public TextView textView;

        NoteViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            //initialize views
            titleView = itemView.findViewById(R.id.noteTitle);
            textView = itemView.findViewById(R.id.noteText);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index, which the listener uses to move
            // the cursor to the matching row.
            listener.onNoteClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onNoteLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }


    /* - ADAPTER FUNCTIONS - */
    @Override
    public void onBindViewHolder(NoteViewHolder holder, int i) {
        holder.titleView.setText(titles.get(i));
        //check note type then set text
        if (types.get(i) == 0) {
            holder.textView.setText(texts.get(i));
        } else {
            holder.textView.setText("");
            // An empty checklist body was stored as null, which leaves the card's text blank.
            if (checklistLines.get(i) != null) {
                String[] lines = checklistLines.get(i);
                // The split limit means there are at most four parts. With four parts, three are
                // shown and lineCount is 4, so the loop stops at 3 and the ellipsis is added. With
                // one to three parts, every part is shown and lineCount is one less than the
                // number shown, so no ellipsis is added. For example, parts a, b, c, d show a, b,
                // c and then the ellipsis.
                String lineCount = String.valueOf(lines.length - 1);
                int shownLines = lines.length;
                if (lines.length > 3) {
                    shownLines = lines.length - 1;
                    lineCount = String.valueOf(lines.length);
                }
                StringBuilder sb = new StringBuilder();
                int line;
                for (line = 0; line < shownLines; line++) {
                    // A "C_" prefix marks a ticked item and is removed for display. A line that is
                    // exactly "C_" fails the length check, so it shows unticked with the prefix
                    // kept.
                    if (lines[line].length() > 2 && lines[line].substring(0, 2).equals("C_")) {
                        sb.append("☑");
                        sb.append(" ");
                        sb.append(lines[line].substring(2));
                    } else {
                        sb.append("☐");
                        sb.append(" ");
                        sb.append(lines[line]);
                    }
                    sb.append("\n");
                }
                //if not all lines are shown, end with ...
                if (line < Integer.parseInt(lineCount)) {
                    sb.append(" …");
                }
                holder.textView.setText(sb.toString());
                sb.setLength(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }


    /* - UPDATE CONTENT - */
    void loadNotes(Cursor cursor) {

        //reset lists for update
        titles.clear();
        texts.clear();
        checklistLines.clear();
        types.clear();
        ids.clear();

        String title, text;
        int type, id, index = 0;

        // Iteration starts at the cursor's current position, so the caller must pass a cursor
        // positioned before the first row, or earlier rows are skipped.
        for ( ; cursor.moveToNext() ; ) {

            title = cursor.getString(cursor.getColumnIndex("title"));

            text = cursor.getString(cursor.getColumnIndex("text"));

            type = cursor.getInt(cursor.getColumnIndex("type"));

            id = cursor.getInt(cursor.getColumnIndex("_id"));

            ids.add(id);
            types.add(type);
            titles.add(title);

            if (type == 0) {
                texts.put(index, text);
            } else {

                if (!(text.equals(""))) {

                    // The limit of 4 keeps at most four parts, and any further separators stay
                    // inside the fourth part. That part is then replaced by the part count, and
                    // the card never shows it.
                    String[] lines = text.split("\u2bc0", 4);
                    for (int i=0 ; i < lines.length ; i++) {
                        if (lines[i].contains("\u2bc0")) {
                            lines[i] = String.valueOf(lines.length);
                        }
                    }
                    checklistLines.put(index, lines);

                } else {

                    checklistLines.put(index, null);

                }

            }
            // Advanced for every row of both types, so the map keys line up with positions in
            // titles, types and ids.
            index++;
        }
    }

    void notifyNoteRemoved(int position) {
        notifyItemRemoved(position);
    }

    public interface NoteClickListener {
        void onNoteLongClick(int position, View v);
        void onNoteClick(int position, View v);
    }
}
