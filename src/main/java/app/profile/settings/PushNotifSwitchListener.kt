/*
 * Saves the push-notifications-from-others switch the same way: it calls updateProfile with
 * SetPushNotificationsFunction(isChecked), shows progress from subscription, and tracks analytics
 * on success. On failure it restores originalChecked. The subscription is kept in
 * owner.disposables.
 */
package app.profile.settings

import app.family.profile.SetPushNotificationsFunction

class PushNotifSwitchListener(private val switchView: androidx.appcompat.widget.SwitchCompat, private val owner: ProfileSettingsFragment, private val originalChecked: Boolean) : android.widget.CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: android.widget.CompoundButton?, isChecked: Boolean) {
        // The update is built here, and progress appears only once it is subscribed below.
        val update = owner.viewModel.updateProfile(owner.profileId, SetPushNotificationsFunction(isChecked))
        owner.disposables.add(update
                .doOnSubscribe { owner.setProgressVisible(true) }
                .subscribe(
                        {
                            // The event name follows the new state, and EditProfileSuccess is
                            // tracked after either one.
                            if (isChecked) {
                                owner.analytics.trackEvent("ReceivePushNotifFromOthersEnabled")
                            } else {
                                owner.analytics.trackEvent("ReceivePushNotifFromOthersDisabled")
                            }

                            owner.analytics.trackEvent("EditProfileSuccess")

                            owner.setProgressVisible(false)
                        }, {
                    // Restore the switch when the update fails
                    switchView.setChecked(originalChecked)
                    // Progress is cleared whether the update succeeds or fails.
                    owner.setProgressVisible(false)
                    timber.log.Timber.e(it)
                }
                )
        )
    }
}
