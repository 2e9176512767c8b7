/*
 * Weeknight counterpart of WeekendSwitchListener. For a non-null profile it enables or disables
 * the weekday off time, logs BedtimeEnabled or BedtimeDisabled with DayType Weeknight, and may ask
 * for confirmation before disabling. It then opens the weekday details screen or saves and
 * notifies the activity, and last refreshes the weeknight views. Only the off time type, the flags
 * passed on and the view model fields checked differ from the weekend version.
 */
package app.family.parentalcontrol

import android.widget.CompoundButton
import app.analytics.userprops.EventParams
import app.analytics.userprops.FirebaseEventLogger
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType

class WeeknightSwitchListener(val activity: SetBedTimeSummaryActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.profile?.let { localProfile ->
            activity.weeknightOffTime.setEnabled(isChecked)
            val eventParams: EventParams = EventParams().apply {
                bundle.putString("DayType", "Weeknight")
            }
            if (isChecked) {
                val analytics = activity.analytics
                // The same logger rules apply as on disable: a null logger skips the event, and
                // any type other than FirebaseEventLogger throws.
                analytics.ensureInitialized()
                val logger = analytics.logger
                if (logger != null) {
                    (logger as FirebaseEventLogger).logEvent(
                        "BedtimeEnabled",
                        eventParams
                    )
                }
            } else {
                with(activity.viewModel) {
                    // the last weekday off time decides whether disabling needs a confirmation
                    var eligibleForLoss = false
                    localProfile.data!!.offTimes?.forEach { offTime ->
                        if (offTime.type == ProfileOffTimeType.BedTimeWeekday) {
                            eligibleForLoss = isActiveToday(offTime)
                        }
                    }
                    // Passes false and the weeknight switch to the dialog setup; logging and
                    // saving below go ahead either way.
                    if (eligibleForLoss) {
                        activity.transform(
                            BedTimeDialogSetup(
                                activity,
                                false,
                                activity.binding.weeknightSwitch
                            )
                        )
                    }
                }
                val analytics = activity.analytics
                analytics.ensureInitialized()
                val logger = analytics.logger
                if (logger != null) {
                    (logger as FirebaseEventLogger).logEvent("BedtimeDisabled", eventParams)
                }
            }
            // The cross check here is weekendChanged. Turning the switch on with no BedTimeWeekday
            // entry opens details only if the weekend schedule was not changed in this view model;
            // otherwise the weekday off time is saved at once.
            if (isChecked && localProfile.data!!.offTimes?.any { it.type == ProfileOffTimeType.BedTimeWeekday } != true && !activity.viewModel.weekendChanged) {
                activity.openBedTimeDetails(false)
            } else {
                // When weekdayCached is true, the weeknight extensions are cleared, so the saved
                // off time carries none.
                if (activity.viewModel.weekdayCached) {
                    activity.weeknightOffTime.setExtensions(null)
                }
                with(activity.viewModel) {
                    saveOffTime(activity.weeknightOffTime)
                    // This listener passes false here, where the weekend listener passes true.
                    activity.onSwitchChanged(false)
                }
            }
            // Runs on every branch, after the save or after details were opened.
            activity.updateWeeknightViews(isChecked)
        }
    }


}
