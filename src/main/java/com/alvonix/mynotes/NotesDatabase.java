/*
 * Wraps the SQLite file notes.db, which holds one notes table with _id, title, text and type.
 * Callers get raw cursors from queryAll and queryById. Notes are written through overloads chosen
 * by note class: a ListNote's body is stored as its serialize() output and a TextNote's as its
 * getLabel(), and getText() always goes to the title column. updateNote targets an explicit row
 * id, while updateExistingNote uses the note's getOrder() as the id.
 */
package com.alvonix.mynotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvonix.mynotes.model.ListNote;
import com.alvonix.mynotes.model.TextNote;

public class NotesDatabase extends SQLiteOpenHelper {

    NotesDatabase(Context context) {
        // The schema version is 2, so opening a version 1 file runs onUpgrade below.
        super(context, "notes.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes(_id INTEGER PRIMARY KEY, text TEXT, title TEXT, type INTEGER )" + " ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 tables lack the type column. The default of 0 makes existing rows read as text
        // notes.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE notes ADD COLUMN type INTEGER DEFAULT 0");
        }
    }

    Cursor queryAll() {
        // There is no ORDER BY, so rows come in whatever order SQLite returns, and card positions
        // follow that order.
        return this.getReadableDatabase().rawQuery( "SELECT * FROM notes", null);
    }

    Cursor queryById(int id) {
        return this.getReadableDatabase().rawQuery( "SELECT * FROM notes WHERE _id=?", new String[]{Integer.toString(id)});
    }

    Integer deleteById(Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows deleted, which is 0 when no row has that id.
        return db.delete("notes",
                "_id = ? ",
                new String[] { Integer.toString(id) });
    }

    /**
     * Writes type as well as title and body, so a row can take a note of a different kind; swap
     * relies on this.
     */
    boolean updateNote(int id, ListNote note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", note.getType());
        contentValues.put("title", note.getText());
        contentValues.put("text", note.serialize());
        db.update("notes", contentValues, "_id = ? ", new String[]{Integer.toString(id)});
        // Returns true whether or not any row was updated.
        return true;
    }

    boolean updateNote(int id, TextNote note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", note.getType());
        contentValues.put("title", note.getText());
        contentValues.put("text", note.getLabel());
        db.update("notes", contentValues, "_id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    boolean insertNote(ListNote note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", note.getType());
        contentValues.put("title", note.getText());
        contentValues.put("text", note.serialize());
        // _id is left out, so SQLite assigns it as the INTEGER PRIMARY KEY.
        db.insert("notes", null, contentValues);
        return true;
    }

    boolean insertNote(TextNote note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", note.getType());
        contentValues.put("title", note.getText());
        contentValues.put("text", note.getLabel());
        db.insert("notes", null, contentValues);
        return true;
    }

    /**
     * Unlike updateNote, this does not write type, so the row keeps its stored kind.
     */
    boolean updateExistingNote(ListNote note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", note.getText());
        contentValues.put("text", note.serialize());
        db.update("notes", contentValues, "_id = ? ", new String[]{Integer.toString(note.getOrder())});
        return true;
    }

    boolean updateExistingNote(TextNote note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", note.getText());
        contentValues.put("text", note.getLabel());
        db.update("notes", contentValues, "_id = ? ", new String[]{Integer.toString(note.getOrder())});
        return true;
    }
    
}
