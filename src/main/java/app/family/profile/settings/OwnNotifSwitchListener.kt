package app.family.profile.settings

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.family.profile.SetOwnPushNotificationsFunction
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class OwnNotifSwitchListener(val switchView: SwitchCompat,
                             val profileFragment: ProfileSettingsFragment,
                             val checkedState: Boolean) : CompoundButton.OnCheckedChangeListener {

    /**
     * The completion handler receives no value, so the logged event follows the enabled flag from
     * this switch event.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, enabled: Boolean) {
        profileFragment.disposables.add(profileFragment.viewModel
            .updateProfile(profileFragment.profileId, SetOwnPushNotificationsFunction(enabled))
            .doOnSubscribe(object : Consumer<io.reactivex.disposables.Disposable> {
                override fun accept(disposable: io.reactivex.disposables.Disposable) {
                    profileFragment.setProgressVisible(true)
                }
            })
            .subscribe(object : Action {
                override fun run() {
                    if (enabled) {
                        profileFragment.analytics.logEvent("ReceiveMyOwnNotifEnabled")
                    } else {
                        profileFragment.analytics.logEvent("ReceiveMyOwnNotifDisabled")
                    }
                    // EditProfileSuccess is logged after the specific event, and progress is
                    // hidden last.
                    profileFragment.analytics.logEvent("EditProfileSuccess")
                    profileFragment.setProgressVisible(false)
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // On failure the switch goes back to checkedState, which was captured when
                    // this listener was built.
                    switchView.isChecked = checkedState
                    profileFragment.setProgressVisible(false)
                    timber.log.Timber.e(e)
                }
            }))
    }
}
