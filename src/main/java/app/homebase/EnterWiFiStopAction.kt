/*
 * Hides the Wi-Fi password screen's progress indicator when the stream finishes or is disposed.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordActivity
import io.reactivex.functions.Action

class EnterWiFiStopAction(val activity: HomeBaseEnterWiFiPasswordActivity) :
    Action {
    override fun run() = activity.setProgressVisible(false, null)
}
