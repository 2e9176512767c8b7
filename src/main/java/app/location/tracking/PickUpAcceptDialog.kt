/*
 * Builds the pickup completion confirmation dialog. Accepting marks the request behind
 * activity.notificationId as Completed and refreshes the service. It then logs analytics, cancels
 * the notification and finishes the activity. Declining has no handler here.
 */
package app.location.tracking

import app.notification.DraleTorNotificationBuilder
import app.resources.StringResources
import app.ui.util.DeviceUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import com.dallenia.safepath.family.core.data.model.DraleTorStatus
import io.reactivex.functions.Action

internal class PickUpAcceptDialog(private val activity: DraleTorMapActivity) : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        return dialog.run {
            message(StringResources.notification_pick_me_up_finish_confirmation)
            negativeButton(StringResources.notification_pick_me_up_decline_action)
            positiveButton(StringResources.notification_pick_me_up_accept_action) {
                // With a null notificationId, the accept tap starts no request.
                activity.notificationId?.let { notificationId ->
                    val viewModel = activity.viewModel
                    // refresh runs only after updateStatus completes. A failure in either is only
                    // logged by LogErrorConsumerDefault, and the activity stays open.
                    activity.pollingDisposables.add(viewModel.draleTorService.updateStatus(notificationId.toLong(), DraleTorStatus.Completed)
                        .andThen(viewModel.draleTorService.refresh())
                        .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                        .observeOn(activity.schedulerProvider.ioDispatcher())
                        .subscribe(Action {
                            activity.analytics.logEvent("DraleTorConfirmed")
                            // Cancels by the builder's TAG with id 1, so only a notification
                            // posted under that exact pair is removed.
                            DeviceUtils.getNotificationManager(activity).cancel(DraleTorNotificationBuilder.TAG, 1)
                            activity.finish()
                        }, LogErrorConsumerDefault)
                    )
                }
            }
        }
    }
}
