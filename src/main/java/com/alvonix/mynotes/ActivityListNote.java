package com.alvonix.mynotes;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonix.mynotes.dialog.AddListItemDialog;
import com.alvonix.mynotes.model.ListNote;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Edits the checklist handed in the "note" extra (mode 1), or a new one.
 */
public class ActivityListNote extends AppCompatActivity {

    private ListNote note;
    private ArrayList<NoteListAdapter.ListNoteItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_note);

        EditText title = findViewById(R.id.et_title);
        if (getIntent().getIntExtra("mode", 0) == 1) {
            note = new Gson().fromJson(getIntent().getStringExtra("note"), ListNote.class);
            title.setText(note.getText());
            items = note.getItems();
        }

        NoteListAdapter adapter = new NoteListAdapter(this, R.layout.listnote_item, items);
        ListView list = findViewById(R.id.lv_items);
        list.setAdapter(adapter);

        FloatingActionButton fab = findViewById(R.id.fab_add);
        list.setOnScrollListener(new FabScrollListener(this, fab));
        fab.setOnClickListener(v -> new AddListItemDialog(this, items, adapter));

        findViewById(R.id.btn_save).setOnClickListener(v -> {
            NotesDatabase database = new NotesDatabase(this);
            if (note == null) {
                database.insertNote(new ListNote(1, 0, title.getText().toString(), items));
            } else {
                note.setText(title.getText().toString());
                database.updateExistingNote(note);
            }
            database.close();
            finish();
        });
    }
}
