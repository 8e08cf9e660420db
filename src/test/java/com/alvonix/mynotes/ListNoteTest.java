/*
 * Tests the checklist editor end to end. One test creates a checklist from the main screen's add
 * button and adds items through the item dialog. The other opens a stored checklist to check, edit
 * and delete items, hides the add button on a fling, saves, and checks the card text and the
 * reopened note.
 */
package com.alvonix.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvonix.mynotes.model.ListNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListNoteTest {

    /**
     * Runs pending work, then lays out the ListView, which Robolectric otherwise never does. It
     * returns null past the last row.
     */
    private static View row(ActivityListNote list, int position) {
        ListView items = list.findViewById(R.id.lv_items);
        App.idle();
        items.measure(0, 0);
        items.layout(0, 0, 1080, 4000);
        return items.getChildAt(position);
    }

    /**
     * The same dialog is reused across calls, so each call overwrites the field before pressing
     * the button.
     */
    private static void type(Dialog dialog, String text, int button) {
        ((EditText) dialog.findViewById(R.id.et_listitemtext)).setText(text);
        dialog.findViewById(button).performClick();
    }

    @Test
    public void newChecklistGetsItemsAndIsSavedAsACard() {
        ActivityController<ActivityMainNew> main = App.start();
        main.get().findViewById(R.id.fab_add).performClick();
        // Item 1 of the new-note choice leads to ActivityListNote, as the next line asserts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ActivityListNote list = App.next(main.get(), ActivityListNote.class);
        ((EditText) list.findViewById(R.id.et_title)).setText("Shop");

        list.findViewById(R.id.fab_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // An empty entry is refused with the insert_or_cancel toast, and the dialog stays open.
        type(add, "", R.id.btn_nextlistitem);
        assertEquals(list.getString(R.string.insert_or_cancel), ShadowToast.getTextOfLatestToast());
        // btn_nextlistitem adds the item and keeps the dialog open, while btn_addlistitem adds and
        // closes it, as the next assertion checks.
        type(add, "eggs", R.id.btn_nextlistitem);
        type(add, "ham", R.id.btn_addlistitem);
        assertFalse(add.isShowing());
        // "ham" at row 1 shows items are appended in entry order.
        assertEquals("ham", ((TextView) row(list, 1).findViewById(R.id.listnote_item)).getText().toString());
        list.findViewById(R.id.btn_save).performClick();

        main.pause().resume();
        // Each item on the card is a box, a space, the text and a newline: "☐ eggs\n☐ ham\n".
        assertEquals(Arrays.asList("Shop|☐ eggs\n☐ ham\n"), App.cards(main.get()));
    }

    @Test
    public void tappedChecklistItemsAreCheckedEditedRemovedAndSaved() {
        App.database().insertNote(new ListNote(1, 0, "Shop", ListNote.parse("a\u2bc0b\u2bc0c")));
        ActivityController<ActivityMainNew> main = App.start();
        App.card(main.get(), 0).performClick();
        ActivityListNote list = App.next(main.get(), ActivityListNote.class);

        // Tapping an item's text checks it and strikes the text through, as the next two
        // assertions show.
        row(list, 0).findViewById(R.id.listnote_item).performClick();
        TextView first = row(list, 0).findViewById(R.id.listnote_item);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.chk_listnoteitem)).isChecked());
        assertTrue((first.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The pen opens the edit dialog, and "bee" replaces "b".
        row(list, 1).findViewById(R.id.btn_pen).performClick();
        type(ShadowDialog.getLatestDialog(), "bee", R.id.btn_editlistitem);
        row(list, 1).findViewById(R.id.chk_listnoteitem).performClick();
        // The bin removes "c", the last row, so no third row remains.
        row(list, 2).findViewById(R.id.btn_bin).performClick();
        assertEquals(null, row(list, 2));

        // Built directly, so the test can call onScrollStateChanged itself. A fling hides the
        // button once queued work has run.
        FabScrollListener scroll = new FabScrollListener(list, list.findViewById(R.id.fab_add));
        scroll.onScrollStateChanged(list.findViewById(R.id.lv_items), AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        App.idle();
        assertEquals(View.GONE, list.findViewById(R.id.fab_add).getVisibility());

        list.findViewById(R.id.btn_save).performClick();
        main.pause().resume();
        // Both remaining items are checked: "a" by the text tap and "bee" by its checkbox.
        assertEquals(Arrays.asList("Shop|☑ a\n☑ bee\n"), App.cards(main.get()));
        App.card(main.get(), 0).performClick();
        list = App.next(main.get(), ActivityListNote.class);
        assertEquals("bee", ((TextView) row(list, 1).findViewById(R.id.listnote_item)).getText().toString());
    }
}
