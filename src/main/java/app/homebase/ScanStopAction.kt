/*
 * Clears both the scanning and isChecking flags on the find activity.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity
import io.reactivex.functions.Action

class ScanStopAction(private val activity: HomeBaseFindActivity) : Action {
    override fun run() {
        activity.scanning = false
        activity.isChecking = false
    }
}
