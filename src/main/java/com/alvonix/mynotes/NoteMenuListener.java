/*
 * Handles taps on note cards for the main screen. A long press opens an options dialog whose
 * entries 0 to 3 edit the title, edit the content, delete the note, or start a swap. A plain tap
 * either completes a pending swap or opens the note in the editor for its type. Both paths first
 * move the activity's cursor to the tapped position and read the note from it. The swap state
 * lives in the activity's swapInProgress flag and swapManager, so it lasts across the two taps.
 */
package com.alvonix.mynotes;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import com.alvonix.mynotes.model.ListNote;
import com.alvonix.mynotes.model.Note;
import com.alvonix.mynotes.model.TextNote;

class NoteMenuListener implements NoteCardAdapter.NoteClickListener {

    final ActivityMainNew activity;

    NoteMenuListener(ActivityMainNew activityMainNew) {
        activity = activityMainNew;
    }

    @Override
    public void onNoteLongClick(int position, View v) {

        // selectedCursor becomes the same object as cursor, so moving it also moves the main
        // cursor.
        activity.selectedCursor = activity.cursor;
        activity.selectedCursor.moveToPosition(position);
        final Note note = activity.getSelectedNote();

        activity.dialogBuilder = new AlertDialog.Builder(activity);
        activity.dialogBuilder.setTitle(activity.getString(R.string.options));
        activity.dialogBuilder.setItems(activity.getResources().getStringArray(R.array.menu_items), (dialog, which) -> {

            // The cases follow the order of R.array.menu_items, so reordering that array changes
            // which action each entry runs.
            switch (which) {
                //rename / edit title
                case 0:
                    activity.updateNoteField("title", note.getText());
                    break;
                //edit content
                case 1:
                    //switch text or checklist
                    if (note.getType() == 0) {
                        activity.updateNoteField("content", ((TextNote) note).getLabel());
                    } else {
                        // List notes are passed in serialized form, the same form the database
                        // stores in the text column.
                        activity.updateNoteField("content", ((ListNote) note).serialize());
                    }
                    break;
                //delete
                case 2:
                    //Cancel swap
                    if (activity.swapInProgress) {
                        // Any pending swap is dropped before the delete, so the next tap opens a
                        // note instead of completing the swap.
                        FileUtils.showToast(activity,
                                activity.getString(R.string.swap_abort));
                        activity.swapInProgress = false;
                    }
                    // getOrder() is the value used as the row's _id, here and in the swap checks.
                    activity.database.deleteById(note.getOrder());
                    activity.refreshNotes();
                    break;
                //swap
                case 3:
                    //check if swap already in progress
                    if (activity.swapInProgress) {
                        Toast.makeText(activity,
                                activity.getString(R.string.swap_already_in_progress),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    //swap now in progress
                    activity.swapInProgress = true;
                    activity.swapManager = new SwapManager(activity);
                    activity.swapManager.setFirst(note);
                    FileUtils.showToast(activity,
                            activity.getString(R.string.swap_second));
                    break;
            }

        }).show();

    }

    @Override
    public void onNoteClick(int position, View v){

        activity.selectedCursor = activity.cursor;
        activity.selectedCursor.moveToPosition(position);
        Note note = activity.getSelectedNote();

        //check if swap currently in progress
        if (activity.swapInProgress) {

            //Set second note to swap with
            if (activity.swapManager == null) {
                // If the flag is set but there is no manager, the flag is only cleared and this
                // tap opens nothing.
                activity.swapInProgress = false;
                return;
            }

            activity.swapManager.setSecond(note);
            //check if not on same note
            if (activity.swapManager.getFirstId() != note.getOrder()) {
                activity.swapManager.swap();
                activity.swapInProgress = false;
                activity.refreshNotes();
                FileUtils.showToast(activity,
                        activity.getString(R.string.swap_ok));
            } else {
                // Tapping the first note again leaves the swap pending and waits for another tap.
                FileUtils.showToast(activity,
                        activity.getString(R.string.swap_same_note));
            }

        } else {

            //Intent to next activity (based on note type)
            switch (note.getType()) {
                case 0:
                    activity.intent = new Intent(activity.getApplicationContext(),
                            ActivityEditTextNote.class);
                    break;
                case 1:
                    activity.intent = new Intent(activity.getApplicationContext(),
                            ActivityListNote.class);
                    // mode 1 is set only for the list editor.
                    activity.intent.putExtra("mode", 1);
                    break;
            }

            //Start Activity
            activity.position = position;
            activity.intent.putExtra("note", new Gson().toJson(note));
            activity.startActivity(activity.intent);

        }
    }

}
