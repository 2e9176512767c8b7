/*
 * Saves the trips-and-drive-score setting whenever its switch is toggled. The change runs as a
 * profile update through the fragment's view model, and the subscription is tracked in the
 * fragment's disposables. The progress indicator appears on subscribe and is hidden on both the
 * success and the error path. On success it logs analytics and enables or disables the
 * occupant-type control to match. On failure it puts the switch back to the state captured when
 * the listener was built.
 */
package app.family.profile.settings

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.family.profile.DriveEnabledUpdater
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CollectTripsSwitchListener(val switchView: SwitchCompat,
                                 val profileFragment: ProfileSettingsFragment,
                                 val checkedState: Boolean) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // andThen emits isChecked only after the update completes, so the success consumer
        // receives the toggled value, e.g. true after switching on.
        profileFragment.disposables.add(profileFragment.viewModel
            .updateProfile(profileFragment.profileId, DriveEnabledUpdater(isChecked))
            .andThen(io.reactivex.Single.just(isChecked))
            .doOnSubscribe(object : Consumer<io.reactivex.disposables.Disposable> {
                override fun accept(disposable: io.reactivex.disposables.Disposable) {
                    // doOnSubscribe runs before any update work starts, so the indicator is
                    // visible for the whole request.
                    profileFragment.setProgressVisible(true)
                }
            })
            .subscribe(object : Consumer<Boolean> {
                override fun accept(enabled: Boolean) {
                    if (enabled) {
                        profileFragment.analytics.logEvent("CollectTripsAndDriveScoreInfoEnabled")
                    } else {
                        profileFragment.analytics.logEvent("CollectTripsAndDriveScoreInfoDisabled")
                    }
                    profileFragment.analytics.logEvent("EditProfileSuccess")
                    // The occupant-type control follows the saved value, so a successful
                    // switch-off disables it.
                    profileFragment.setOccupantTypeEnabled(enabled)
                    profileFragment.setProgressVisible(false)
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // checkedState is fixed at construction, so a failed save restores the switch
                    // to that value and undoes the user's toggle.
                    switchView.isChecked = checkedState
                    profileFragment.setProgressVisible(false)
                    timber.log.Timber.e(e)
                }
            }))
    }
}
