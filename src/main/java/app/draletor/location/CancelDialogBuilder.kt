/*
 * Fills in a MaterialDialog that asks whether to cancel a pending pick-me-up request. The builder
 * is itself a function from dialog to dialog, so it can be passed wherever a dialog-configuring
 * lambda is expected. It holds the notification fragment and request id that the confirming action
 * needs.
 */
package app.draletor.location

import app.helpers.Helpers
import app.notification.DraleTorNotificationBuilder
import app.resources.StringResources
import app.ui.util.DeviceUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.data.model.DraleTorStatus

class CancelDialogBuilder internal constructor(private val selectionState: DraleTorNotificationFragment, private val requestId: Long) : (MaterialDialog) -> MaterialDialog {

    override operator fun invoke(builder: MaterialDialog): MaterialDialog {
        builder.title(StringResources.pick_me_up_cancel_question_title)
        builder.message(StringResources.pick_me_up_cancel_question)
        // This button gets no callback, so pressing it takes no action beyond what the dialog does
        // by default.
        builder.positiveButton(StringResources.notification_pick_me_up_decline_action)
        // Confirming dismisses the notification, clears the saved state and reports the cancellation
        builder.negativeButton(StringResources.notification_pick_me_up_accept_action) {
            val manager = DeviceUtils.getNotificationManager(builder.context)
            manager.cancel(DraleTorNotificationBuilder.TAG, 1)
            Helpers.putStringPreference(selectionState.preferences, "DraleTorPreviousState", null)
            selectionState.onNotificationListener.onNotificationUpdated(requestId, DraleTorStatus.Canceled)
        }
        return builder
    }

}
