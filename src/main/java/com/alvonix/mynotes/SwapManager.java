/*
 * Exchanges the stored contents of two notes. setFirst and setSecond record the notes, and swap
 * writes each note's title, body and type into the other note's row, then closes its own database
 * helper. Both setters must run before swap, and setFirst must run before getFirstId.
 */
package com.alvonix.mynotes;

import android.content.Context;

import com.alvonix.mynotes.model.ListNote;
import com.alvonix.mynotes.model.Note;
import com.alvonix.mynotes.model.TextNote;

class SwapManager {

    private NotesDatabase database;
    private Note first;
    private Note second;

    SwapManager(Context context) {
        this.database = new NotesDatabase(context);
    }

    int getFirstId() {
        return first.getOrder();
    }
    void setFirst(Note note) {
        this.first = note;
    }
    void setSecond(Note note) {
        this.second = note;
    }
    /**
     * Both notes were captured before any write, so the first update cannot lose data the second
     * update needs. Each write targets the other note's getOrder() row.
     */
    void swap() {
        //write the second note into the first note's row
        if (second.getType() == 0) {
            database.updateNote(first.getOrder(), (TextNote) second);
        } else {
            database.updateNote(first.getOrder(), (ListNote) second);
        }
        //write the first note into the second note's row
        if (first.getType() == 0) {
            database.updateNote(second.getOrder(), (TextNote) first);
        } else {
            database.updateNote(second.getOrder(), (ListNote) first);
        }
        // Closes only the helper this manager created in its constructor.
        database.close();
    }
}
