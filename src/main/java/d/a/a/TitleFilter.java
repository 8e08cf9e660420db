/*
 * Filters a private copy of searchable items by title and sends the matches, best first, to a
 * result listener. performFiltering lowercases the constraint; an empty one keeps every item in
 * its original order. Otherwise a title containing the constraint scores the constraint's length,
 * and when fuzzy matching is on, any other title scores the length of its longest common
 * subsequence with the constraint if that length beats the threshold. Matches are sorted by score
 * through the comparator i, and publishResults hands the list to the listener. Each run starts
 * with the inherited b() call and ends, after publishing, with a().
 */
package d.a.a;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filter that matches items by title, optionally also by a fuzzy common subsequence.
 */
public class TitleFilter<T extends d.a.a.b.Searchable> extends d.a.a.b.BaseFilter {

    /**
     * Filled once in the constructor; items added to the caller's list later are never searched.
     */
    private ArrayList<T> c;

    private d.a.a.b.FilterResultListener resultListener;

    private boolean e;

    /**
     * Fraction of the title length that a fuzzy match must exceed; it is used only when e is true.
     */
    private final float b;

    private Comparator<Pair<T, Integer>> f = new i(this);

    /**
     * @param objects        the objects
     * @param adapter        receives the filtered items
     * @param levenshtein    whether fuzzy matches are accepted too
     * @param levenshteinMin the minimum share of the title a fuzzy match must cover
     */
    public TitleFilter(List<T> objects, d.a.a.b.FilterResultListener adapter, boolean levenshtein, float levenshteinMin) {
        resultListener = adapter;
        e = levenshtein;
        b = levenshteinMin;
        c = new ArrayList<T>();
        synchronized (this) {
            c.addAll(objects);
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        b();

        String filterSeq = constraint.toString().toLowerCase();
        FilterResults result = new FilterResults();
        ArrayList<T> filteredItems;
        // The empty case publishes c itself rather than a copy, so the listener receives the
        // filter's own list.
        if (filterSeq.length() <= 0) {
            filteredItems = c;
        } else {
            ArrayList<Pair<T, Integer>> tmpResult = new ArrayList<Pair<T, Integer>>();
            for (T obj : c) {
                String objStr = obj.getTitle().toLowerCase();
                // A substring hit scores the constraint's length: "shop" inside "shopping list"
                // scores 4.
                if (objStr.contains(filterSeq)) {
                    tmpResult.add(new Pair<T, Integer>(obj, filterSeq.length()));
                } else if (e) {
                    final String levTmp = MatchHelper.longestCommonSubsequence(objStr, filterSeq);
                    final int len = levTmp.length();
                    // Example with b = 0.5: "Groceries" has 9 characters, so a score of 5 or more
                    // is needed; "grcrs" shares the subsequence "grcrs" with it, length 5, so it
                    // matches.
                    if (len > obj.getTitle().length() * b) {
                        tmpResult.add(new Pair<T, Integer>(obj, len));
                    }
                }
            }
            // Collections.sort is stable, so items with equal scores keep their order from c.
            Collections.sort(tmpResult, f);
            filteredItems = new ArrayList<T>();
            for (Pair<T, Integer> v : tmpResult) {
                filteredItems.add(v.first);
            }
        }
        result.values = filteredItems;
        result.count = filteredItems.size();
        return result;
    }

    @Override
    protected void publishResults(final CharSequence constraint, final FilterResults results) {
        final ArrayList<T> items = (ArrayList<T>) results.values;
        resultListener.a(items);
        // a() runs only after the listener has the new list.
        a();
    }
}
