/*
 * Orders profiles by creation time, oldest first, but gives the excluded profile -1 so it precedes
 * every profile with a non-negative timestamp.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.data.model.Profile

internal class ProfileCreatedTimeComparator(private val excludedProfileId: Long) :
        Comparator<Profile> {

    override fun compare(o1: Profile, o2: Profile): Int {
        val created1 = if (o1.id != excludedProfileId) {
            o1.createdAt.time
        } else -1L
        val created2 = if (o2.id != excludedProfileId) {
            o2.createdAt.time
        } else -1L
        return created1.compareTo(created2)
    }
}
