/*
 * Stateless click handler that only dismisses the dialog it is given.
 */
package app.coppa.consent

import com.afollestad.materialdialogs.MaterialDialog

object DeleteProfileDismissFunction : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) = p1.let { it.dismiss() }
}
