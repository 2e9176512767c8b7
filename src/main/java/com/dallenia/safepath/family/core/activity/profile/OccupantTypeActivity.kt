package com.dallenia.safepath.family.core.activity.profile

import android.os.Bundle
import app.analytics.userprops.AnalyticsTracker
import app.family.profile.OccupantTypeDismissListener
import app.family.profile.OccupantTypeUpdater
import app.family.profile.ProfileInteractor
import app.resources.R
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.data.model.OccupantType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Sets whether a member usually drives (first option) or rides as a passenger (second) in the
 * trips the app records, and saves it into the profile. Opened with EXTRA_PROFILE_ID.
 */
open class OccupantTypeActivity : DoubleChooserActivity() {

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var analytics: AnalyticsTracker

    val disposables = CompositeDisposable()

    var profileId: Long = UnsetValues.UNSET_VALUE

    /** Holds what runs once the error dialog of a failed save is closed. */
    class OccupantTypeDialogHolder(val callback: () -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectOccupantType(this)
        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNSET_VALUE)
        super.onCreate(savedInstanceState)
        with(binding) {
            titleDescriptionText.setText(R.string.occupant_type_description)
            firstOption.setText(R.string.occupant_type_driver_name)
            firstDescription.setText(R.string.occupant_type_driver_description)
            secondOption.setText(R.string.occupant_type_passenger_name)
            secondDescription.setText(R.string.occupant_type_passenger_description)
            button.setText(R.string.done)
        }
        val current = profileInteractor.profileService.getProfile(profileId)?.data?.occupantType
        selectOption(current != OccupantType.Passenger, true)
    }

    /** Saves the chosen occupant type; a failure puts the earlier choice back once its dialog closes. */
    override fun confirmSelection() {
        val chosen = if (isFirstSelected) OccupantType.Driver else OccupantType.Passenger
        binding.button.isEnabled = false
        disposables.add(
            profileInteractor.updateProfile(profileId, OccupantTypeUpdater(chosen))
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe({
                    analytics.logEvent("EditProfileSuccess")
                    finish()
                }, { throwable ->
                    binding.button.isEnabled = true
                    showErrorDialog(b.l.e.x.h.k0(throwable), OccupantTypeDismissListener(OccupantTypeDialogHolder {
                        selectOption(profileInteractor.profileService.getProfile(profileId)?.data?.occupantType != OccupantType.Passenger, true)
                    }))
                })
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
