package app.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Function

/**
 * Picks the account's unmanaged profile, which holds the devices no member has; with none, first
 * throws NoSuchElementException and the stream errors.
 */
object FindUnmanagedProfile : Function<List<Profile>, Profile> {
    override fun apply(t: List<Profile>): Profile = t.first { it.type == ProfileType.Unmanaged }
}
