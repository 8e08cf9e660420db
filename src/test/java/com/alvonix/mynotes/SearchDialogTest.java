/*
 * Tests the library's search dialog on a bare activity with three titled items. The checks cover
 * the title view, the full list on open, case-insensitive title filtering that keeps source order,
 * highlight spans on matched rows, and the pick callback. Filtering runs on a worker thread, so
 * results are awaited by polling the adapter.
 */
package com.alvonix.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import d.a.a.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {

    /** Waits for the filter thread, then lays the result rows out. */
    static RecyclerView waitForResults(d.a.a.SearchDialog<?> dialog, int count) throws InterruptedException {
        RecyclerView results = dialog.findViewById(ViewIds.rv_items);
        // Polls up to 300 times at 10 ms, about 3 seconds, running the main looper each time so
        // published results reach the adapter.
        for (int i = 0; i < 300 && results.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            App.idle();
        }
        results.measure(0, 0);
        results.layout(0, 0, 1080, 4000);
        // Fails here if the expected count never appeared within the polling limit.
        assertEquals(count, results.getAdapter().getItemCount());
        return results;
    }

    private static String row(RecyclerView results, int position) {
        return ((TextView) results.getChildAt(position).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void showsFiltersHighlightsAndPicks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<TitledItem> items = new ArrayList<>(Arrays.asList(
                new TitledItem("Milk", 1), new TitledItem("Bread", 2), new TitledItem("Oat milk", 3)));
        Object[] picked = new Object[1];
        d.a.a.SearchDialog<TitledItem> dialog = new d.a.a.SearchDialog<>(activity, "Find", "title", null, items,
                (shown, item, position) -> picked[0] = item);
        dialog.show();

        assertEquals("Find", ((TextView) dialog.findViewById(ViewIds.txt_title)).getText().toString());
        RecyclerView results = waitForResults(dialog, 3);
        // With an empty search all three items show in source order, so Bread is at row 1.
        assertEquals("Bread", row(results, 1));

        ((EditText) dialog.findViewById(ViewIds.txt_search)).setText("MIL");
        results = waitForResults(dialog, 2);
        assertEquals("Milk", row(results, 0));
        assertEquals("Oat milk", row(results, 1));
        Spanned highlighted = (Spanned) ((TextView) results.getChildAt(1).findViewById(android.R.id.text1)).getText();
        // The matched row's text carries three ForegroundColorSpan highlights.
        assertEquals(3, highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class).length);

        results.getChildAt(1).performClick();
        // Row 1 of the filtered list is source index 2. The callback receives that same object,
        // not a copy.
        assertSame(items.get(2), picked[0]);
    }
}
