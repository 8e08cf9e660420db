package com.alvonix.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alvonix.mynotes.model.TextNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextNoteTest {

    @Test
    public void newTextNoteIsSavedAsACard() {
        ActivityController<ActivityMainNew> main = App.start();
        main.get().findViewById(R.id.fab_add).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ActivityEditTextNote edit = App.next(main.get(), ActivityEditTextNote.class);
        ((EditText) edit.findViewById(R.id.et_title)).setText("Milk");
        ((EditText) edit.findViewById(R.id.et_text)).setText("buy milk");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(edit.isFinishing());

        main.pause().resume();
        assertEquals(Arrays.asList("Milk|buy milk"), App.cards(main.get()));
    }

    @Test
    public void tappedTextNoteOpensFilledAndSavesItsChange() {
        App.database().insertNote(new TextNote(0, 0, "Milk", "buy milk"));
        ActivityController<ActivityMainNew> main = App.start();
        App.card(main.get(), 0).performClick();
        ActivityEditTextNote edit = App.next(main.get(), ActivityEditTextNote.class);
        assertEquals("Milk", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        EditText text = edit.findViewById(R.id.et_text);
        assertEquals("buy milk", text.getText().toString());
        text.setText("buy oat milk");
        edit.findViewById(R.id.btn_save).performClick();

        main.pause().resume();
        assertEquals(Arrays.asList("Milk|buy oat milk"), App.cards(main.get()));
    }
}
