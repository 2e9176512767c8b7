/*
 * Handles the bedtime explanation button: it resets the profile's off times, logs the tap and
 * opens the bedtime details screen, passing the same provisioning and flow flags this screen
 * holds. It then watches the view model's changes and finishes this screen when a value that
 * SavedPredicate accepts arrives.
 */
package app.family.parentalcontrol

import android.os.Bundle
import android.view.View
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeActivity

class BedTimeExplanationClickListener(val activity: SetBedTimeActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.resetOffTimes(activity.profileId)
        activity.analytics.logEvent("BedtimeExplanationBtn")
        val bundle = Bundle()
        bundle.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier)
        bundle.putLong("EXTRA_PROFILE_ID", activity.profileId)
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow)
        bundle.putBoolean("EXTRA_FROM_MAIN", activity.fromMain)
        // False marks the details screen as the non-weekend one.
        bundle.putBoolean("EXTRA_BED_TIME_IS_WEEKEND", false)
        activity.startActivityWithExtras(
            StringResources.SetBedTimeDetailsActivity,
            bundle,
            -1
        )
        // The subscription is kept in the activity's disposables, and stream errors go to
        // ErrorLogger.
        activity.disposables.add(
            activity.viewModel.changes
                .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                .observeOn(activity.schedulerProvider.ioDispatcher())
                .filter(SavedPredicate)
                .subscribe({
                    activity.finish()
                }, ErrorLogger)
        )
    }
}
