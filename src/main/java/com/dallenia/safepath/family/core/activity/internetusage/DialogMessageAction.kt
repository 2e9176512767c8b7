/*
 * Turns a MaterialDialog into a plain message dialog with a title, body text and one OK button. It
 * is a function object, so it can be passed anywhere a dialog-configuring lambda is expected.
 */
package com.dallenia.safepath.family.core.activity.internetusage

import androidx.annotation.StringRes

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.R

internal class DialogMessageAction(
        @StringRes private val titleRes: Int,
        private val message: String
) : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        with(dialog) {
            title(titleRes)
            message(text = message)

            // Returns the dialog from positiveButton so callers can keep chaining calls on it.
            return positiveButton(R.string.ok)
        }
    }
}
