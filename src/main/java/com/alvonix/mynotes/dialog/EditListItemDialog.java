/*
 * Lets the user change the text of one existing entry in a list note, in place. The constructor
 * stores the shared list, its adapter and the index of the entry, then setUp fills the field with
 * that entry's current text, wires the buttons and shows the dialog. Saving writes the new text
 * into the same item object and refreshes the adapter; closing leaves the item unchanged.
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

public class EditListItemDialog extends Dialog {

    private Context context;

    private NoteListAdapter adapter;

    private ArrayList<NoteListAdapter.ListNoteItem> items;

    /**
     * Index into items of the entry being edited; it must be valid when the dialog is built,
     * because setUp reads it at once.
     */
    private int position;

    public EditListItemDialog(Context c, ArrayList<NoteListAdapter.ListNoteItem> items, NoteListAdapter adapter, int pos) {
        super(c, R.style.Dialog);

        this.context = c;
        this.adapter = adapter;
        this.items = items;
        this.position = pos;

        setUp();

    }

    private void setUp() {
        setContentView(R.layout.dialog_editlistnoteitem);


        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        EditText et = findViewById(R.id.et_listitemtext);
        Button editNewLI = findViewById(R.id.btn_editlistitem);
        Button closeNewLI = findViewById(R.id.btn_addlistitem_close);

        // items.get throws IndexOutOfBoundsException here if position is outside the list.
        et.setText(items.get(position).getText());


        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        editNewLI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is refused with a toast, so an entry cannot be saved blank;
                // clearing it needs another path.
                if (et.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.insert_or_cancel), Toast.LENGTH_SHORT).show();
                }
                else {
                    // Only the text is replaced; the item keeps its checked state and its place in
                    // the list.
                    items.get(position).setText(et.getText().toString());
                    adapter.notifyDataSetChanged();

                    dismiss();
                    // cancel() also fires any cancel listener set on the dialog.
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


        setTitle(context.getString(R.string.edit_list_note_dlg_title));

        this.show();
    }
}
