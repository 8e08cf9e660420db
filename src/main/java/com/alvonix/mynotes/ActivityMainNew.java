package com.alvonix.mynotes;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonix.mynotes.dialog.SupportDialog;
import com.alvonix.mynotes.model.ListNote;
import com.alvonix.mynotes.model.Note;
import com.alvonix.mynotes.model.TextNote;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * The main screen: a card for every note, an add button for a new text note or checklist, and a
 * menu with search, backup and support.
 */
public class ActivityMainNew extends AppCompatActivity {

    Cursor cursor;
    Cursor selectedCursor;
    AlertDialog.Builder dialogBuilder;
    boolean swapInProgress = false;
    SwapManager swapManager;
    NotesDatabase database;
    Intent intent;
    int position;

    private NoteCardAdapter adapter;
    private NoteMenuListener noteMenuListener;
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FileUtils.setAnalyticsEnabled(this);

        database = new NotesDatabase(this);
        cursor = database.queryAll();
        adapter = new NoteCardAdapter(cursor);
        noteMenuListener = new NoteMenuListener(this);
        adapter.setOnNoteClickListener(noteMenuListener);

        RecyclerView notes = findViewById(R.id.rv_notes);
        notes.setLayoutManager(new LinearLayoutManager(this));
        notes.setAdapter(adapter);

        FloatingActionButton fab = findViewById(R.id.fab_add);
        notes.addOnScrollListener(new FabRecyclerScrollListener(this, fab));
        fab.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.new_note_types, (dialog, which) -> startActivity(new Intent(this,
                        which == 0 ? ActivityEditTextNote.class : ActivityListNote.class)))
                .show());

        billingProcessor = new BillingProcessor(this, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshNotes();
    }

    /**
     * The note of selectedCursor's row: its type, its _id as order, its title as text.
     */
    Note getSelectedNote() {
        int type = selectedCursor.getInt(selectedCursor.getColumnIndex("type"));
        int id = selectedCursor.getInt(selectedCursor.getColumnIndex("_id"));
        String title = selectedCursor.getString(selectedCursor.getColumnIndex("title"));
        String text = selectedCursor.getString(selectedCursor.getColumnIndex("text"));
        if (type == 0) {
            return new TextNote(type, id, title, text);
        }
        return new ListNote(type, id, title, ListNote.parse(text));
    }

    /**
     * Asks for a new value of the selected note's "title" or "content", then stores it.
     */
    void updateNoteField(String field, String value) {
        final Note note = getSelectedNote();
        final EditText input = new EditText(this);
        input.setText(value);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String newValue = input.getText().toString();
                    if (field.equals("title")) {
                        note.setText(newValue);
                    } else if (note.getType() == 0) {
                        ((TextNote) note).setLabel(newValue);
                    } else {
                        ((ListNote) note).setItems(ListNote.parse(newValue));
                    }
                    if (note.getType() == 0) {
                        database.updateExistingNote((TextNote) note);
                    } else {
                        database.updateExistingNote((ListNote) note);
                    }
                    refreshNotes();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void refreshNotes() {
        cursor = database.queryAll();
        adapter.loadNotes(cursor);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                ArrayList<TitledItem> items = new ArrayList<>();
                // The cards' own cursor, so an item's index is its card's position.
                for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                    items.add(new TitledItem(cursor.getString(cursor.getColumnIndex("title")), cursor.getInt(cursor.getColumnIndex("_id"))));
                }
                new d.a.a.SearchDialog<>(this, getString(R.string.search), getString(R.string.search), null, items,
                        (dialog, picked, position) -> {
                            dialog.dismiss();
                            noteMenuListener.onNoteClick(items.indexOf(picked), null);
                        }).show();
                return true;
            case R.id.action_backup:
                startActivity(new Intent(this, ActivityBackup.class));
                return true;
            case R.id.action_support:
                new SupportDialog(this, billingProcessor);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
