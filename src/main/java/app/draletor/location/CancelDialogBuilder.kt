package app.draletor.location

import app.helpers.Helpers
import app.notification.DraleTorNotificationBuilder
import app.resources.StringResources
import app.ui.util.DeviceUtils
import b.a.a.d
import com.dallenia.safepath.family.core.data.model.DraleTorStatus

/**
 * Applied to a builder and returns that same builder. requestId is fixed at construction and used
 * in the status report.
 */
class CancelDialogBuilder internal constructor(private val selectionState: DraleTorNotificationFragment, private val requestId: Long) : (d) -> d {

    override operator fun invoke(builder: d): d {
        d.n(builder, StringResources.pick_me_up_cancel_question_title, null, 2)
        d.g(builder, StringResources.pick_me_up_cancel_question, null, null, 6)
        d.i(builder, StringResources.notification_pick_me_up_decline_action, null, null, 6)
        // Confirming dismisses the notification, clears the saved state and reports the cancellation
        d.k(builder, StringResources.notification_pick_me_up_accept_action, null, {
            val manager = DeviceUtils.getNotificationManager(builder.context)
            // Tag and id 1 must match those used when the notification was posted, or nothing is
            // removed.
            manager.cancel(DraleTorNotificationBuilder.TAG, 1)
            Helpers.putStringPreference(selectionState.preferences, "DraleTorPreviousState", null)
            selectionState.onNotificationListener.onNotificationUpdated(requestId, DraleTorStatus.Canceled)
        }, 2)
        return builder
    }

}
