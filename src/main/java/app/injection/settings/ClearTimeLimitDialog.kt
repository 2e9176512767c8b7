/*
 * Configures a MaterialDialog that confirms clearing a time limit, with a fixed title and a
 * message taken from titleRes, then returns the same dialog. Each button click goes to a
 * SettingsDismissAction built with this object and the dialog.
 */
package app.injection.settings

import app.resources.ColorResources
import app.resources.StringResources
import unnamed.SettingsDismissAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

class ClearTimeLimitDialog(
    val titleRes: Int,
    val onContinue: () -> Unit,
    val onCancel: () -> Unit
) : (MaterialDialog) -> MaterialDialog {
    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.title(StringResources.usage_dialog_clear_time_limit_title)
        dialog.message(titleRes)
        // Continue sits on the negative button with index 0, and Cancel on the positive button
        // with index 1.
        dialog.negativeButton(StringResources.usage_dialog_clear_time_limit_continue, click = SettingsDismissAction(0, this, dialog))
        dialog.positiveButton(StringResources.cancel, click = SettingsDismissAction(1, this, dialog))

        val button = dialog.getActionButton(WhichButton.NEGATIVE)
        button.updateTextColor(dialog.context.getColor(ColorResources.negative_button_text));
        return dialog
    }
}
