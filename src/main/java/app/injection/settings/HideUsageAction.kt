/*
 * Completion action that hides the activity's progress indicator, passing null as the second
 * argument.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity

class HideUsageAction(val activity: InternetUsageActivity) : io.reactivex.functions.Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
