package d.a.a;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    private static List<String> filter(String query, boolean levenshtein, float min, String... titles) {
        List<d.a.a.b.Searchable> items = new ArrayList<>();
        for (String title : titles) {
            items.add(() -> title);
        }
        List<String> kept = new ArrayList<>();
        TitleFilter<d.a.a.b.Searchable> filter = new TitleFilter<>(items, list -> {
            for (Object item : list) {
                kept.add(((d.a.a.b.Searchable) item).getTitle());
            }
        }, levenshtein, min);
        filter.publishResults(query, filter.performFiltering(query));
        return kept;
    }

    @Test
    public void emptyQueryKeepsEveryItemInOrder() {
        assertEquals(Arrays.asList("b", "a"), filter("", false, 0, "b", "a"));
    }

    @Test
    public void substringMatchesIgnoreCaseAndKeepTheirOrder() {
        assertEquals(Arrays.asList("Oat MILK", "milkshake"), filter("Milk", false, 0, "Oat MILK", "Mlk", "milkshake"));
    }

    @Test
    public void fuzzyMatchesNeedALongerSubsequenceAndComeAfterSubstrings() {
        // "mlkx" shares 3 characters with "Milk" (3 > 4 x 0.5), whatever the case, but only 2 with "mild" (2 is not > 2)
        assertEquals(Arrays.asList("mlkx tea", "Milk"), filter("MLKX", true, 0.5f, "Milk", "mild", "mlkx tea"));
        assertEquals(Arrays.asList("mlkx tea"), filter("MLKX", true, 0.75f, "Milk", "mild", "mlkx tea"));
    }

    @Test
    public void longestCommonSubsequence() {
        assertEquals("ace", MatchHelper.longestCommonSubsequence("abcde", "ace"));
        assertEquals("", MatchHelper.longestCommonSubsequence("", "ace"));
        assertEquals("", MatchHelper.longestCommonSubsequence("abc", "xyz"));
    }

    @Test
    public void highlightColoursTheSharedCharacters() {
        SpannableStringBuilder highlighted = MatchHelper.highlight("Milk", "MK", 0xFFFF0000);
        ForegroundColorSpan[] spans = highlighted.getSpans(0, 4, ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, highlighted.getSpanStart(spans[0]));
        assertEquals(3, highlighted.getSpanStart(spans[1]));
        assertEquals(0xFFFF0000, spans[1].getForegroundColor());
    }
}
