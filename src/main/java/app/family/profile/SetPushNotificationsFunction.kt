/*
 * Writes the push-notifications flag into the profile's data in place and returns that same
 * profile.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.Profile

class SetPushNotificationsFunction(private val pushNotificationsEnabled: Boolean) :
    (Profile) -> Profile {
    override fun invoke(profile: Profile) = profile.also {
        profile.data.pushNotificationsEnabled = pushNotificationsEnabled
    }
}
