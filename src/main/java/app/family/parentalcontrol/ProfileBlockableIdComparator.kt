/*
 * Orders ProfileBlockable items by id, with the two ids compared by u2.d.i0.a.r; both arguments
 * are cast, so other types throw.
 */
package app.family.parentalcontrol

import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import java.util.Comparator

class ProfileBlockableIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return u2.d.i0.a.r((o1 as ProfileBlockable).id, (o2 as ProfileBlockable).id)
    }
}
