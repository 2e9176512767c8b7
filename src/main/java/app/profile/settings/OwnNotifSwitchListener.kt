/*
 * Saves the own-push-notifications switch. Each toggle calls updateProfile with
 * SetOwnPushNotificationsFunction(isChecked) and shows progress from subscription. On success it
 * tracks analytics; on failure it restores the switch. The subscription is added to
 * owner.disposables so it is disposed with the fragment's other subscriptions.
 */
package app.profile.settings

import app.family.profile.SetOwnPushNotificationsFunction

class OwnNotifSwitchListener(private val switchView: androidx.appcompat.widget.SwitchCompat, private val owner: ProfileSettingsFragment, private val originalChecked: Boolean) : android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * originalChecked is captured when the listener is built, and every failure restores that
     * value rather than the last saved one.
     */
    override fun onCheckedChanged(button: android.widget.CompoundButton?, isChecked: Boolean) {
        owner.disposables.add(
                owner.viewModel
                        .updateProfile(owner.profileId, SetOwnPushNotificationsFunction(isChecked))
                        .doOnSubscribe { owner.setProgressVisible(true) }
                        .subscribe(
                                {
                                    // The enabled or disabled event depends on the new state, and
                                    // EditProfileSuccess follows in either case.
                                    if (isChecked) {
                                        owner.analytics.trackEvent("ReceiveMyOwnNotifEnabled")
                                    } else {
                                        owner.analytics.trackEvent("ReceiveMyOwnNotifDisabled")
                                    }

                                    owner.analytics.trackEvent("EditProfileSuccess")

                                    owner.setProgressVisible(false)
                                }, {
                            // Restore the switch when the update fails
                            switchView.setChecked(originalChecked)
                            // Progress is hidden on both the success and failure paths.
                            owner.setProgressVisible(false)
                            timber.log.Timber.e(it)
                        }
                        )
        )
    }
}
