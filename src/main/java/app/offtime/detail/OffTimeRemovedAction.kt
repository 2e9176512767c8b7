/*
 * Runs after a successful removal: logs an analytics event, opens onboarding or the off times list
 * depending on isEditable, then finishes the activity.
 */
package app.offtime.detail

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import io.reactivex.functions.Action

class OffTimeRemovedAction(
    private val activity: OffTimeDetailsActivity,
    private val offTimeId: Long
) : Action {
    override fun run() {
        activity.analytics.logEvent("OffTimeRemovedSuccess")
        if (activity.viewModel.isEditable(offTimeId))
            activity.openOnboarding()
        else
            activity.openOffTimes()
        activity.finish()
    }
}
