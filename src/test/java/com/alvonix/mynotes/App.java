/*
 * Helpers that drive the app end to end under Robolectric: they start it through its launcher
 * intent, follow each activity it starts, run queued main-thread work, and read the note cards
 * shown in the main list.
 */
package com.alvonix.mynotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Drives the app from its start, as a user would. */
final class App {

    static NotesDatabase database() {
        return new NotesDatabase(RuntimeEnvironment.getApplication());
    }

    /** Starts the app through its launcher intent. */
    static ActivityController<ActivityMainNew> start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the launcher intent stops pointing at ActivityMainNew.
        assertEquals(ActivityMainNew.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(ActivityMainNew.class, launch).setup();
    }

    static void idle() {
        // Runs the tasks posted to the paused main looper, such as adapter updates and dialog
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the most recent intent started by the given activity off Robolectric's queue, so a
        // second call needs a new start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View card(ActivityMainNew main, int position) {
        RecyclerView notes = main.findViewById(R.id.rv_notes);
        // Robolectric makes no layout pass, so the list has no children until it is measured and
        // laid out. A 4000-pixel height lets several cards bind. Past the last card getChildAt
        // returns null.
        notes.measure(0, 0);
        notes.layout(0, 0, 1080, 4000);
        return notes.getChildAt(position);
    }

    /** Each card as "title|text". */
    static List<String> cards(ActivityMainNew main) {
        idle();
        List<String> cards = new ArrayList<>();
        // The null from card() after the last card ends the loop. Child index equals adapter
        // position only while the list is unscrolled.
        for (int i = 0; card(main, i) != null; i++) {
            cards.add(((TextView) card(main, i).findViewById(R.id.noteTitle)).getText() + "|"
                    + ((TextView) card(main, i).findViewById(R.id.noteText)).getText());
        }
        return cards;
    }
}
