/*
 * Saves the weekday and weekend bedtime settings of one profile when the continue or save button
 * is tapped. onClick runs inside the activity. It replaces the bedtime entries in the cached
 * profile's off-time list with the ones the view model loads, recomputes the off-times-enabled
 * flag, and sends the change as a JSON patch through the profile service. BedtimeSaveConsumer logs
 * the values at subscription. On success the temporary preference keys are cleared, and the screen
 * either moves to the invite screen or closes. The day-type analytics are sent as soon as the
 * patch is started, not when it succeeds.
 */
package app.family.parentalcontrol

import android.os.Bundle
import android.view.View
import app.analytics.userprops.EventParams
import app.analytics.userprops.FirebaseEventLogger
import app.resources.StringResources
import app.ui.util.DeviceUtils
import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileData
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType

class BedtimeContinueClickListener(
    val activity: SetBedTimeSummaryActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.run {
            // onboardingFlow picks the event name: a continue event during onboarding, a save
            // event when editing an existing setup.
            if (onboardingFlow) {
                analytics.logEvent("BedtimeContinueBtn")
            } else {
                analytics.logEvent("BedtimeSaveBtn")
            }
            val summaryViewModel = viewModel
            val profileService = summaryViewModel.profileService
            val profile: Profile? = summaryViewModel.profileService.getProfile(profileId)
            // A profile with no data gets an empty ProfileData so the blocks below have something
            // to edit; a null profile skips every edit and is still passed to the patch builder.
            if (profile != null && profile.data == null) {
                profile.setData(ProfileData())
            }
            // Replace the bedtime entries with the currently edited ones
            profile?.data?.let { data ->
                var offTimes = data.offTimes
                // Only the two bedtime types are removed and other off-time types stay, so
                // re-adding them below does not create duplicates; a missing list is replaced by a
                // new one attached to the data.
                if (offTimes != null) {
                    offTimes.removeIf {
                        it.type == ProfileOffTimeType.BedTimeWeekday || it.type == ProfileOffTimeType.BedTimeWeekend
                    }
                } else {
                    offTimes = ArrayList()
                    data.setOffTimes(offTimes)
                }
                // One entry is appended for each bedtime type, weekday first, taken from the view
                // model's saved values rather than from the activity's fields.
                offTimes.add(summaryViewModel.loadSavedOffTime(ProfileOffTimeType.BedTimeWeekday))
                offTimes.add(summaryViewModel.loadSavedOffTime(ProfileOffTimeType.BedTimeWeekend))
            }
            profile?.data?.let { data ->
                val enabledOffTime = profile.data?.offTimes?.firstOrNull { it?.isEnabled == true }
                data.setOffTimesEnabled(enabledOffTime != null)
            }
            // The patch is built from the edited profile and a second lookup of the same id. The
            // map then swaps the result for the cached profile whenever one exists. Work runs on
            // the default dispatcher and results arrive on the main thread.
            disposables.add(
                profileService
                    .patchProfile(
                        profileId,
                        DeviceUtils.buildJsonPatch(profile, summaryViewModel.profileService.getProfile(profileId), false)
                    )
                    .toSingle()
                    .map { summaryViewModel.profileService.getProfile(profileId) ?: it }
                    .observeOn(schedulerProvider.mainThread())
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .doOnSubscribe {
                        // Progress shows at subscription and is hidden by doFinally on both
                        // success and error.
                        setProgressVisible(true, null)
                    }
                    .doFinally { setProgressVisible(false, null) }
                    .doOnSubscribe(BedtimeSaveConsumer(this@BedtimeContinueClickListener))
                    .subscribe(
                        {
                            // The temporary weekday and weekend keys are removed only after the
                            // patch succeeds, so a failed save keeps the unsaved edits.
                            viewModel.sharedPreferences.edit().remove("PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME").apply()
                            viewModel.sharedPreferences.edit().remove("PREFS_TEMP_WEEKEND_PROFILE_OFF_TIME").apply()
                            // true is pushed on the view model's changes subject so its observers
                            // learn the profile changed.
                            viewModel.changes.onNext(true)
                            // Onboarding continues to the invite screen, carrying the provision
                            // identifier, the profile id and both flow flags; otherwise this
                            // screen just closes.
                            if (onboardingFlow) {
                                startActivityWithExtras(
                                    StringResources.InviteSmartphoneActivity,
                                    Bundle().apply {
                                        putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier)
                                        putLong("EXTRA_PROFILE_ID", profileId)
                                        putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow)
                                        putBoolean("EXTRA_FROM_MAIN", fromMain)
                                    },
                                    -1
                                )
                            } else {
                                finish()
                            }
                        },
                        { throwable ->
                            timber.log.Timber.e(throwable, "Failed to patch profile.")
                            // The error is logged and mapped through h.k0 for findByRequest;
                            // progress is hidden by doFinally, not here.
                            findByRequest(h.k0(throwable))
                        }
                    )
            )
            val params = EventParams()
            val bundle = params.bundle
            // DayType comes from the activity's own off-time fields: both enabled gives Both, one
            // gives Weeknight or Weekend, and none gives Neither.
            val weeknightEnabled = weeknightOffTime.isEnabled
            val weekendEnabled = weekendOffTime.isEnabled
            if (weeknightEnabled && weekendEnabled) {
                bundle.putString("DayType", "Both")
            } else if (weeknightEnabled) {
                bundle.putString("DayType", "Weeknight")
            } else if (weekendEnabled) {
                bundle.putString("DayType", "Weekend")
            } else {
                bundle.putString("DayType", "Neither")
            }
            // The delegate is refreshed before the cast; if it is not a FirebaseEventLogger,
            // BedtimeSuccess with params is skipped silently.
            analytics.refreshDelegate()
            (analytics.delegate as? FirebaseEventLogger)?.logEvent("BedtimeSuccess", params)
            // This runs right after subscribe returns, so the rating event is sent even if the
            // patch later fails.
            apptentiveRatingEngine.sendEvent(this, "BedtimeSuccess")
        }
    }
}
