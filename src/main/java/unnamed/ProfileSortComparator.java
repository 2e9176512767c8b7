/*
 * Wraps another comparator held in $this and only decides the ties it leaves. Elements are cast to
 * kotlin.Pair, with a Profile first and a possibly null DriveStatistic second. Ids 0 and 1 compare
 * the profiles' names or ids, passing a's value first. Id 2 compares driver trip counts, passing
 * b's value first.
 */
package unnamed;

import com.dallenia.safepath.family.core.data.model.DriveStatistic;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Comparator;

// Breaks ties of the wrapped comparator: by name (0), by id (1) or by driver trips, descending (2).
public final class ProfileSortComparator<T> implements Comparator<T> {
    /**
     * Selects the tie-breaker; other values throw NullPointerException on the first compare.
     */
    public final int $id;
    /**
     * Primary comparator, applied to the whole pair before any tie-breaker.
     */
    public final Object $this;

    public ProfileSortComparator(int id, Object _this) {
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final int compare(T a, T b) {
        Profile profileB;

        int id = this.$id;

        switch (id) {
            case 0: {
                int tmp = ((java.util.Comparator)this.$this).compare(a, b);
                // Any nonzero result from the wrapped comparator is returned unchanged; the
                // tie-breaker runs only when it returns 0.
                if (tmp == 0) {
                    profileB = (Profile) ((kotlin.Pair)b).getFirst();
                    tmp = u2.d.i0.a.r(((Profile) ((kotlin.Pair)a).getFirst()).getName(), profileB.getName());
                }
                return tmp;
            }
            case 1: {
                int tmp = ((java.util.Comparator)this.$this).compare(a, b);
                if (tmp == 0) {
                    profileB = (Profile) ((kotlin.Pair)b).getFirst();
                    tmp = u2.d.i0.a.r(((Profile) ((kotlin.Pair)a).getFirst()).getId(), profileB.getId());
                    return tmp;
                }
                return tmp;
            }
            case 2: {
                Long trips2 = null;
                int tmp = ((java.util.Comparator)this.$this).compare(a, b);
                if (tmp == 0) {
                    final DriveStatistic stat = (DriveStatistic) ((kotlin.Pair)b).getSecond();
                    Long trips1;
                    // A pair without statistics gives a null count, not 0, so null reaches the
                    // comparison below.
                    if (stat != null) {
                        trips1 = Long.valueOf(stat.getDriverTrips());
                    } else {
                        trips1 = null;
                    }

                    final DriveStatistic stat2 = (DriveStatistic) ((kotlin.Pair)a).getSecond();
                    if (stat2 != null) {
                        trips2 = Long.valueOf(stat2.getDriverTrips());
                    }

                    // The arguments are b's count then a's, the reverse of the order used in cases
                    // 0 and 1.
                    tmp = u2.d.i0.a.r(trips1, trips2);
                }
                return tmp;
            }
            default:
                throw null;
        }
    }
}
