package app.injection.settings

import app.resources.ColorResources
import app.resources.StringResources
import unnamed.SettingsDismissAction
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

class ClearTimeLimitDialog(
    val titleRes: Int,
    val onContinue: () -> Unit,
    val onCancel: () -> Unit
) : (b.a.a.d) -> b.a.a.d {
    override fun invoke(dialog: b.a.a.d): b.a.a.d {
        // The title is always the clear-time-limit title, and titleRes fills the message below it.
        b.a.a.d.n(dialog, StringResources.usage_dialog_clear_time_limit_title, null, 2)
        b.a.a.d.g(dialog, titleRes, null, null, 6)
        // Continue passes 0 and cancel passes 1, which tells the two buttons apart.
        b.a.a.d.k(dialog, StringResources.usage_dialog_clear_time_limit_continue, null, SettingsDismissAction(0, this, dialog), 2)
        b.a.a.d.i(dialog, StringResources.cancel, null, SettingsDismissAction(1, this, dialog), 2)

        // The negative (cancel) button gets the negative text color.
        val button = dialog.served.getActionButton(WhichButton.NEGATIVE)
        button.updateTextColor(dialog.context.getColor(ColorResources.negative_button_text));
        return dialog
    }
}
