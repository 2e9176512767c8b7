package app.family.profile

import b.l.g.a.i
import com.dallenia.safepath.family.core.data.model.Profile

/**
 * A null value clears the phone number on the same profile.
 */
class SetPhoneNumberFunction(private val phoneNumber: i?) : (Profile) -> Profile {
    override fun invoke(profile: Profile) = profile.apply {
        profile.phoneNumber = phoneNumber
    }
}
