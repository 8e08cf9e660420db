package d.a.a;

import androidx.core.util.Pair;

import java.util.Comparator;

/**
 * Orders matches by descending score.
 */
class i implements Comparator {
    /**
     * Sorts by the Integer in second, highest first. Scores 3 and 5 give 5 - 3 = 2, so 5 sorts first.
     * With non-negative scores the subtraction cannot overflow. Null pairs or scores count as
     * equal.
     */
    final TitleFilter a;

    i(TitleFilter filter) {
        this.a = filter;
    }

    public int compare(Pair lhs, Pair rhs) {
        if (lhs == null || rhs == null || lhs.second == null || rhs.second == null) {
            return 0;
        }
        return ((Integer) rhs.second) - ((Integer) lhs.second);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compare((Pair) lhs, (Pair) rhs);
    }
}
