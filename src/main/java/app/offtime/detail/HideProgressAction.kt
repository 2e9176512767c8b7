/*
 * Hides the activity's progress indicator; used with doOnTerminate, so it runs after either
 * completion or an error.
 */
package app.offtime.detail

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import io.reactivex.functions.Action

class HideProgressAction(
    private val activity: OffTimeDetailsActivity
) : Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
