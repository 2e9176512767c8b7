/*
 * Profile update step that assigns the profile's phoneNumber inside an apply block and returns the
 * same, mutated profile.
 */
package app.family.profile

import com.google.i18n.phonenumbers.Phonenumber
import com.dallenia.safepath.family.core.data.model.Profile

class SetPhoneNumberFunction(private val phoneNumber: Phonenumber.PhoneNumber?) : (Profile) -> Profile {
    override fun invoke(profile: Profile) = profile.apply {
        profile.phoneNumber = phoneNumber
    }
}
