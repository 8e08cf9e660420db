package com.alvonix.mynotes;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonix.mynotes.model.TextNote;
import com.google.gson.Gson;

/**
 * Edits the text note handed in the "note" extra, or a new one when there is none.
 */
public class ActivityEditTextNote extends AppCompatActivity {

    private TextNote note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text_note);

        EditText title = findViewById(R.id.et_title);
        EditText text = findViewById(R.id.et_text);
        if (getIntent().hasExtra("note")) {
            note = new Gson().fromJson(getIntent().getStringExtra("note"), TextNote.class);
            title.setText(note.getText());
            text.setText(note.getLabel());
        }

        findViewById(R.id.btn_save).setOnClickListener(v -> {
            NotesDatabase database = new NotesDatabase(this);
            if (note == null) {
                database.insertNote(new TextNote(0, 0, title.getText().toString(), text.getText().toString()));
            } else {
                note.setText(title.getText().toString());
                note.setLabel(text.getText().toString());
                database.updateExistingNote(note);
            }
            database.close();
            finish();
        });
    }
}
