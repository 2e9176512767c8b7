/*
 * Hides the Wi-Fi chooser screen's progress indicator whenever the stream ends, passing null.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseChooseWiFiActivity
import io.reactivex.functions.Action

class ChooseWiFiStopAction(val activity: HomeBaseChooseWiFiActivity) : Action {
    override fun run() = activity.setProgressVisible(false, null)
}
