/*
 * Saves the drive-score switch's new state to the profile. While the save runs, the fragment's
 * progress indicator is shown. On success it logs analytics and enables the occupant-type
 * controls. On failure it puts the switch back. The subscription goes into the fragment's
 * disposables, so it is cleared when the fragment is destroyed.
 */
package app.profile.settings

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.family.profile.DriveEnabledUpdater
import io.reactivex.Single

class DriveScoreSwitchListener(private val switchView: SwitchCompat, private val fragment: ProfileSettingsFragment,
                               private val previousChecked: Boolean) :
    CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    val viewModel = fragment.viewModel
    // andThen(Single.just(isChecked)) turns the completable update into a single that emits the
    // toggled value, so the success branch receives it as enabled.
    fragment.disposables.add(viewModel.updateProfile(fragment.profileId, DriveEnabledUpdater(isChecked))
                                 .andThen(Single.just(isChecked))
                                 .doOnSubscribe({ fragment.setProgressVisible(true) })
                                 .subscribe({ enabled ->
                                              if (enabled) {
                                                fragment.analytics.logEvent("CollectTripsAndDriveScoreInfoEnabled")
                                              } else {
                                                fragment.analytics.logEvent("CollectTripsAndDriveScoreInfoDisabled")
                                              }
                                              fragment.analytics.logEvent("EditProfileSuccess")
                                              fragment.setOccupantTypeEnabled(enabled)
                                              fragment.setProgressVisible(false)
                                            },
                                            {
                                              // The switch is reset to the value captured when
                                              // this listener was built, not to the opposite of
                                              // isChecked.
                                              switchView.setChecked(previousChecked)
                                              fragment.setProgressVisible(false)
                                              timber.log.Timber.e(it)
                                            }))
  }
}
