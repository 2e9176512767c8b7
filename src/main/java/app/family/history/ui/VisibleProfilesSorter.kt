/*
 * Keeps only visible profiles and sorts them by name with the default-locale Collator.
 */
package app.family.history.ui

import app.helpers.Helpers
import com.dallenia.safepath.family.core.data.model.Profile
import java.text.Collator

object VisibleProfilesSorter : io.reactivex.functions.Function<List<Profile>, List<Profile>> {

    override fun apply(profiles: List<Profile>): List<Profile> = profiles.filterTo(ArrayList<Profile>()) { it.isVisible }.sortedWith(ProfileNameComparator(Collator.getInstance()))
}
