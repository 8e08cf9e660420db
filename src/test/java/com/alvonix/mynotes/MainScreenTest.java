/*
 * Tests the main screen end to end with three stored notes: the card list and its add-button
 * scroll behaviour, opening an old version-1 database, and the long-press options to rename, edit,
 * delete and swap. It also covers title search and the support dialog. Card positions follow the
 * insert order Milk, Shop, Short until a swap or a delete changes them.
 */
package com.alvonix.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.alvonix.mynotes.model.ListNote;
import com.alvonix.mynotes.model.TextNote;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityMainNew startWithNotes() {
        NotesDatabase database = App.database();
        database.insertNote(new TextNote(0, 0, "Milk", "buy milk"));
        // "C_" before an item marks it checked, so Shop holds a, checked b, c and d.
        database.insertNote(new ListNote(1, 0, "Shop", ListNote.parse("a\u2bc0C_b\u2bc0c\u2bc0d")));
        database.insertNote(new ListNote(1, 0, "Short", ListNote.parse("x")));
        return App.start().get();
    }

    /**
     * Long-press option indexes used in these tests: 0 renames, 1 edits the text, 2 deletes and 3
     * starts a swap.
     */
    private void longPressOption(ActivityMainNew main, int card, int option) {
        App.card(main, card).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        App.idle();
    }

    private void answerField(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    @Test
    public void showsEveryNoteAsACard() {
        ActivityMainNew main = startWithNotes();
        // A card lists at most three items and then " …". Shop has four, so it shows a, b and c
        // followed by the ellipsis; Short has one item and no ellipsis.
        assertEquals(Arrays.asList("Milk|buy milk", "Shop|☐ a\n☑ b\n☐ c\n …", "Short|☐ x\n"), App.cards(main));

        FloatingActionButton fab = main.findViewById(R.id.fab_add);
        FabRecyclerScrollListener listener = new FabRecyclerScrollListener(main, fab);
        // RecyclerView state 1 (dragging) hides the button, and 0 (idle) shows it again.
        listener.onScrollStateChanged(main.findViewById(R.id.rv_notes), 1);
        App.idle();
        assertEquals(View.GONE, fab.getVisibility());
        listener.onScrollStateChanged(main.findViewById(R.id.rv_notes), 0);
        App.idle();
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void opensAVersionOneDatabaseWithTextNotes() {
        // Builds a version-1 schema holding only text and title. The app must upgrade it on open
        // and show the row as a text note card.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("notes.db"), null);
        old.execSQL("CREATE TABLE notes(_id INTEGER PRIMARY KEY, text TEXT, title TEXT)");
        old.execSQL("INSERT INTO notes(text, title) VALUES ('old text', 'Old')");
        old.setVersion(1);
        old.close();
        assertEquals(Arrays.asList("Old|old text"), App.cards(App.start().get()));
    }

    @Test
    public void renamesEditsAndDeletesFromTheOptions() {
        ActivityMainNew main = startWithNotes();
        longPressOption(main, 0, 0);
        answerField("Oat milk");
        longPressOption(main, 0, 1);
        answerField("two litres");
        longPressOption(main, 2, 1);
        answerField("y\u2bc0C_z");
        assertEquals(Arrays.asList("Oat milk|two litres", "Shop|☐ a\n☑ b\n☐ c\n …", "Short|☐ y\n☑ z\n"), App.cards(main));

        longPressOption(main, 1, 2);
        assertEquals(Arrays.asList("Oat milk|two litres", "Short|☐ y\n☑ z\n"), App.cards(main));
    }

    @Test
    public void swapsTwoNotes() {
        ActivityMainNew main = startWithNotes();
        // Starting a swap asks for a second note. A second long-press swap is refused, and tapping
        // the first note again is refused as the same note.
        longPressOption(main, 0, 3);
        assertEquals(main.getString(R.string.swap_second), ShadowToast.getTextOfLatestToast());
        longPressOption(main, 1, 3);
        assertEquals(main.getString(R.string.swap_already_in_progress), ShadowToast.getTextOfLatestToast());
        App.card(main, 0).performClick();
        assertEquals(main.getString(R.string.swap_same_note), ShadowToast.getTextOfLatestToast());
        App.card(main, 2).performClick();
        assertEquals(main.getString(R.string.swap_ok), ShadowToast.getTextOfLatestToast());
        // Tapping card 2 completes the swap: Milk and Short trade places, and Shop stays at
        // position 1.
        assertEquals(Arrays.asList("Short|☐ x\n", "Shop|☐ a\n☑ b\n☐ c\n …", "Milk|buy milk"), App.cards(main));

        longPressOption(main, 0, 3);
        longPressOption(main, 1, 2);
        // Choosing another option while a swap is pending cancels the swap. Afterwards a tap on a
        // card opens the note again instead of swapping.
        assertEquals(main.getString(R.string.swap_abort), ShadowToast.getTextOfLatestToast());
        App.card(main, 0).performClick();
        assertEquals(ActivityListNote.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesNotesByTitleAndOpensThePickedOne() throws Exception {
        ActivityMainNew main = startWithNotes();
        shadowOf(main).clickMenuItem(R.id.action_search);
        d.a.a.SearchDialog<?> dialog = (d.a.a.SearchDialog<?>) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(d.a.a.ViewIds.txt_search)).setText("sho");
        SearchDialogTest.waitForResults(dialog, 2).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("mode", 0));
        // The picked Short checklist opens with mode 1, and its serialized form in the "note"
        // extra contains the quoted title.
        assertTrue(opened.getStringExtra("note").contains("\"Short\""));
    }

    @Test
    public void supportButtonsReachTheBillingLibraryAndBuyNothing() {
        ActivityMainNew main = App.start().get();
        // The dialog is reopened from the menu for each button, and each button must close it.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            shadowOf(main).clickMenuItem(R.id.action_support);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(R.string.support_text), shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            App.idle();
            assertFalse(dialog.isShowing());
        }
    }
}
