/*
 * Compares Quest values in one of two modes chosen by kind: kind 0 compares ids parsed with
 * toLongOrNull, and kind 1 compares completion dates. Both modes pass the second quest's value
 * before the first. Any other kind throws a NullPointerException.
 */
package unnamed;

import com.dallenia.safepath.family.core.data.model.Quest;

import java.util.Comparator;

public final class QuestComparator<T>
implements Comparator<T> {
    public final int kind;

    public QuestComparator(int n) {
        this.kind = n;
    }

    @Override
    public final int compare(T t, T t2) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                // Newest completion date first
                return u2.d.i0.a.r(((Quest)t2).getCompletedDate(), ((Quest)t).getCompletedDate());
            }
            // Kind 0 falls through this empty label to the id comparison after the switch.
            // toLongOrNull gives null for an id that is not a whole number.
            case 0: 
        }
        // Highest numeric id first
        return u2.d.i0.a.r(kotlin.text.StringsKt.toLongOrNull(((Quest)t2).getId()), kotlin.text.StringsKt.toLongOrNull(((Quest)t).getId()));
    }
}
