package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile

class ProfileIdFilter(val profileIds: List<Long>) : io.reactivex.functions.Function<List<Profile>, List<Profile>> {

    // keeps only the profiles whose id is listed, sorted by name
    override fun apply(t: List<Profile>): List<Profile> {
        // An empty profileIds gives an empty list, and duplicate ids in it change nothing.
        return t.filter { profileIds.contains(it.id) }.sortedWith(ProfileNameComparator())
    }
}
