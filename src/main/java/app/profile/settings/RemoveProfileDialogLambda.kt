/*
 * Configures a MaterialDialog that asks whether to remove a profile: title, a message chosen by
 * profile type, Remove and Cancel buttons, and text colors. ProfileLoadedConsumer passes it to the
 * fragment listener's transform. It returns the same dialog it received.
 */
package app.profile.settings

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.valsaro.familycontrols.R

class RemoveProfileDialogLambda(
            private val fragment: ProfileSettingsFragment,
            private val profile: Profile
    ) : Function1<MaterialDialog, MaterialDialog> {
        override fun invoke(p: MaterialDialog): MaterialDialog {
            p.apply {
                title(R.string.profile_settings_remove_dialog_title)
                // Only ProfileType.Child selects the child text. Every other type, and a null
                // type, selects the adult text. Both strings are formatted with the profile name
                // and then the app name.
                message(text = fragment.getString(
                        if (profile.type == ProfileType.Child) {
                            R.string.profile_settings_child_profile_remove_dialog_description
                        } else {
                            R.string.profile_settings_adult_profile_remove_dialog_description
                        },
                        profile.name,
                        fragment.getString(R.string.app_name)
                ))
                // The positive button's action receives this lambda, which carries the fragment
                // and the profile.
                positiveButton(
                        R.string.remove,
                        click = SaveProfileAction(this@RemoveProfileDialogLambda)
                )
                negativeButton(
                        R.string.cancel,
                        click = DismissDialogAction
                )
                getActionButton(WhichButton.POSITIVE).updateTextColor(
                        context.getColor(R.color.A)
                )
                getActionButton(WhichButton.NEGATIVE).updateTextColor(
                        context.getColor(R.color.L)
                )
                // The safe calls skip recoloring when the title or message TextView is not found
                // in the dialog layout.
                view.titleLayout
                        .findViewById<TextView>(R.id.md_text_title)
                        ?.setTextColor(context.getColor(R.color.C))
                view.contentLayout
                        .findViewById<TextView>(R.id.md_text_message)
                        ?.setTextColor(context.getColor(R.color.C))
            }
            return p
        }
    }
