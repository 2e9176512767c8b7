/*
 * Acts on the activity recognition permission result: on success it rechecks drive settings if
 * drive is set up, then routes on; on failure it shows the set-later dialog instead of routing.
 */
package app.permission.dialogs

import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionPermissionActivity

class ActivityRecognitionResultConsumer(
    private val activity: ActivityRecognitionPermissionActivity
) : io.reactivex.functions.Consumer<Boolean> {

    override fun accept(isSuccess: Boolean) {
        if (isSuccess) {
            if (activity.driveManager.isSetup()) {
                activity.driveManager.checkSettings()
            }
            activity.observeProfileAndRoute()
        } else {
            activity.transform(
                ActivityRecognitionSetLaterDialogBuilder(
                    activity
                )
            )
        }
    }
}
