/*
 * Configures the pause-internet dialog for the device details screen: it sets the title and
 * message and wires both buttons.
 */
package app.contacts.provision

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsActivity

class PauseInternetDialog(val activity: DeviceDetailsActivity) :
    (MaterialDialog) -> MaterialDialog {

    override fun invoke(builder: MaterialDialog): MaterialDialog {
        return builder.apply {
            title(StringResources.dialog_pause_internet_title)
            message(StringResources.dialog_pause_internet_message)
            // The positive button is labelled no and has no click handler; the negative yes button
            // runs PauseInternetConfirmAction.
            positiveButton(StringResources.no)
            negativeButton(StringResources.yes, click = PauseInternetConfirmAction(this@PauseInternetDialog))
        }
    }
}
