/*
 * Builds the reconnect-to-Wi-Fi error dialog. Its two buttons record a desired action on the
 * activity and then call nextStep. A dismiss listener resets the activity's error-dialog flag.
 */
package app.homebase

import app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiActivity
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiActivity.Companion.COMPLETE_NETWORK_CHANGE
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiActivity.Companion.GO_BACK
import timber.log.Timber

class ReconnectDialogBuilder(val activity: HomeBaseReconnectToWiFiActivity) :
    (MaterialDialog) -> MaterialDialog {
    override fun invoke(builder: MaterialDialog): MaterialDialog {
        return with(builder) {
            // Not cancelable, so back or an outside tap cannot close it without a button choice.
            cancelable(false)
            title(R.string.home_base_reconnect_to_wifi_popup_title, null)
            positiveButton(R.string.home_base_reconnect_to_wifi_popup_retry) {
                Timber.i("Retry ... ")
                // desiredAction is set before nextStep so that step can read the choice.
                activity.desiredAction = COMPLETE_NETWORK_CHANGE
                activity.nextStep()
            }
            negativeButton(R.string.home_base_reconnect_to_wifi_popup_go_back) {
                Timber.i("Go back ... ")
                activity.desiredAction = GO_BACK
                activity.nextStep()
            }
            // this@ReconnectDialogBuilder passes the builder, not the dialog, so the listener can
            // reach the activity.
            setOnDismissListener(ErrorDialogDismissListener(this@ReconnectDialogBuilder))
            this
        }
    }
}
