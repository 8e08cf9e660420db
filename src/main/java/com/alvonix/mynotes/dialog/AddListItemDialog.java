/*
 * Collects new entries for a list note in a dialog and appends each one straight into the list it
 * is given. The constructor stores the list, its adapter and the context, then calls setUp, which
 * lays out the dialog, wires the three buttons and shows it, so creating the object is enough to
 * display it. "Next" appends the typed text and clears the field for another entry, "add" appends
 * and closes, and the close button closes without adding. The caller keeps the list; every append
 * is followed by notifyDataSetChanged so the adapter's view catches up.
 */
package com.alvonix.mynotes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvonix.mynotes.NoteListAdapter;
import com.alvonix.mynotes.R;

import java.util.ArrayList;

public class AddListItemDialog extends Dialog {

    private Context context;

    private NoteListAdapter adapter;

    private ArrayList<NoteListAdapter.ListNoteItem> items;

    public AddListItemDialog(Context c, ArrayList<NoteListAdapter.ListNoteItem> items, NoteListAdapter adapter){

        super(c, R.style.Dialog);

        this.context = c;
        this.adapter = adapter;
        this.items = items;

        // setUp must run after the three fields are set, because its click listeners read context,
        // items and adapter.
        setUp();

    }

    private void setUp() {

        setContentView(R.layout.dialog_addlistnoteitem);



        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        EditText et = findViewById(R.id.et_listitemtext);
        Button addNewLI = findViewById(R.id.btn_addlistitem);
        Button nextNewLI = findViewById(R.id.btn_nextlistitem);
        Button closeNewLI = findViewById(R.id.btn_addlistitem_close);

        // Asks for the soft keyboard as soon as the dialog opens, so typing can start at once.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        nextNewLI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is refused; a field holding only spaces, such as "
                // ", passes and is added as an item.
                if (et.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.insert_or_cancel), Toast.LENGTH_SHORT).show();
                }
                else {
                    items.add(new NoteListAdapter.ListNoteItem(et.getText().toString()));
                    // Without this call the adapter would keep showing the old list although items
                    // already holds the new entry.
                    adapter.notifyDataSetChanged();
                    // Clearing the field keeps the dialog open for the next entry while the one
                    // just added stays in the list.
                    et.setText("");
                }
            }
        });


        addNewLI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.insert_or_cancel), Toast.LENGTH_SHORT).show();
                }
                else {
                    items.add(new NoteListAdapter.ListNoteItem(et.getText().toString()));
                    adapter.notifyDataSetChanged();

                    dismiss();
                    // cancel() also runs any cancel listener registered on the dialog.
                    cancel();
                }
            }
        });

        closeNewLI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                cancel();
            }
        });

        setTitle(context.getString(R.string.add_list_note_dlg_title));

        // The dialog shows itself at the end of construction, so callers must not call show()
        // again.
        this.show();
    }

}
