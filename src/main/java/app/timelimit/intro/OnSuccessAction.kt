/*
 * Handles a successful save. It hides the progress indicator, sets RESULT_OK with the boolean
 * extra EXTRA_SET_TIME_LIMIT set to true, then finishes, so the caller receives this result.
 */
package app.timelimit.intro

import android.app.Activity
import android.content.Intent
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity

class OnSuccessAction(private val activity: TimeLimitsSinglePlatformActivity) : () -> Unit {
    override fun invoke() {
        activity.setProgressVisible(false, null)
        val intent = Intent()
        intent.putExtra("EXTRA_SET_TIME_LIMIT", true)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
