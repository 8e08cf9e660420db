package d.a.a;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * Helpers for fuzzy matching and highlighting of search results.
 */
public class MatchHelper {


    /**
     * Highlights the characters of the original string that form its common subsequence with the constraint.
     *
     * @param originalStr    the original str
     * @param constraint     the constraint
     * @param highlightColor the highlight color
     * @return the spannable string builder
     */
    public static SpannableStringBuilder highlight(String originalStr, String constraint, int highlightColor) {
        // Every character of searchSequence occurs in lowCaseStr in order, so the greedy scan
        // finds each one. "Milk" with "mk" colors the characters at 0 and 3.
        String searchSequence = longestCommonSubsequence(originalStr.toLowerCase(), constraint.toLowerCase());
        String lowCaseStr = originalStr.toLowerCase();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(originalStr);
        for (int i = 0; i < lowCaseStr.length() && searchSequence.length() > 0; i++) {
            if (lowCaseStr.charAt(i) == searchSequence.charAt(0)) {
                final ForegroundColorSpan fcs = new ForegroundColorSpan(highlightColor);
                ssb.setSpan(fcs, i, i + 1, 0);
                searchSequence = searchSequence.substring(1);
            }
        }
        return ssb;
    }

    /**
     * Returns the longest common subsequence of source and target.
     *
     * @param source the source
     * @param target the target
     * @return the common subsequence
     */
    public static String longestCommonSubsequence(String source, String target) {
        // D[i][j] is the common-subsequence length of the first i chars of source and the first j
        // of target. Row and column 0 stay 0 from array initialization. The table uses (n+1)×(m+1)
        // ints.
        int[][] D = new int[source.length() + 1][target.length() + 1];

        for (int i = 0; i < source.length(); i++) {
            for (int j = 0; j < target.length(); j++) {
                if (source.charAt(i) == target.charAt(j)) {
                    D[i + 1][j + 1] = D[i][j] + 1;
                } else {
                    D[i + 1][j + 1] = Math.max(D[i + 1][j], D[i][j + 1]);
                }
            }
        }
        StringBuffer ret = new StringBuffer();
        int i = source.length();
        int j = target.length();

        // Walks back from the last cell. A cell that differs from both its upper and its left
        // neighbour marks a shared character. When several subsequences tie, this order picks one
        // of them.
        while (i != 0 && j != 0) {
            if (D[i][j] == D[i - 1][j]) {
                i--;
            } else if (D[i][j] == D[i][j - 1]) {
                j--;
            } else {
                ret.append(source.charAt(i - 1));
                i--;
                j--;
            }
        }

        // The characters were collected from the end, so they are reversed here. "abcde" and "ace"
        // give "ace"; an empty input gives "".
        return ret.reverse().toString();
    }
}
