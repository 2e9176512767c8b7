/*
 * Configures the remove-profile confirmation dialog. It sets the title and a message chosen by
 * whether the profile is a child, then wires Remove to ProfileSelectedAction and Cancel to
 * DialogDismissFunction. Afterwards it recolors both buttons and the title and message text.
 * invoke applies all of this and returns the same dialog it received.
 */
package app.family.profile.settings

import android.widget.TextView
import app.resources.ColorResources as RColor
import app.resources.StringResources as RString
import app.resources.ViewIds
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType

class RemoveProfileDialogConfigurator(
    val fragment: ProfileSettingsFragment,
    val profile: Profile
) : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)


    override fun invoke(dialog: MaterialDialog) = dialog.apply {
        title(RString.profile_settings_remove_dialog_title)
        message(text = fragment.getString(
            if (profile.type == ProfileType.Child) {
                RString.profile_settings_child_profile_remove_dialog_description
            } else {
                RString.profile_settings_adult_profile_remove_dialog_description
            },
            profile.name,
            fragment.getString(RString.app_name)
        )
        )
        // Remove sits on the negative button and Cancel on the positive one, so the color updates
        // below give Remove the negative-button color.
        negativeButton(RString.remove) { ProfileSelectedAction(this@RemoveProfileDialogConfigurator)(it) }
        positiveButton(RString.cancel) { DialogDismissFunction(it) }
        dialog.getActionButton(WhichButton.POSITIVE)
            .updateTextColor(context.getColor(RColor.dialog_positive_button))
        dialog.getActionButton(WhichButton.NEGATIVE)
            .updateTextColor(context.getColor(RColor.dialog_negative_button))
        // The ?. skips recoloring when the title or message view is absent from the dialog layout.
        view.titleLayout.findViewById<TextView>(ViewIds.md_text_title)
            ?.setTextColor(context.getColor(RColor.dialog_text))
        view.contentLayout.findViewById<TextView>(ViewIds.md_text_message)
            ?.setTextColor(context.getColor(RColor.dialog_text))
    }
}
