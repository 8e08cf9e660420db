package d.a.a;

import java.util.Comparator;

/**
 * Orders matches by descending score.
 */
class i implements Comparator {
    /**
     * Sorts by the Integer in b_4, highest first. Scores 3 and 5 give 5 - 3 = 2, so 5 sorts first.
     * With non-negative scores the subtraction cannot overflow. Null pairs or scores count as
     * equal.
     */
    final j a;

    i(j filter) {
        this.a = filter;
    }

    public int compare(b.f.h.d_2 lhs, b.f.h.d_2 rhs) {
        if (lhs == null || rhs == null || lhs.b_4 == null || rhs.b_4 == null) {
            return 0;
        }
        return ((Integer) rhs.b_4) - ((Integer) lhs.b_4);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compare((b.f.h.d_2) lhs, (b.f.h.d_2) rhs);
    }
}
