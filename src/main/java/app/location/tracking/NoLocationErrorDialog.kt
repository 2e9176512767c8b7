/*
 * Configures a MaterialDialog with the given message and an OK button, and finishes the map
 * activity whenever the dialog is dismissed.
 */
package app.location.tracking

import android.content.DialogInterface
import androidx.annotation.StringRes
import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity

internal class NoLocationErrorDialog(
    private val activity: DraleTorMapActivity,
    @StringRes private val messageId: Int
) : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        return dialog.apply {
            message(messageId)
            positiveButton(StringResources.ok)
            // Any dismissal closes the screen, not only the OK tap.
            setOnDismissListener(DialogInterface.OnDismissListener {
                activity.finish()
            })
        }
    }
}
