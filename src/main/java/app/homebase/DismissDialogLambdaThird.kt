/*
 * Closes the given MaterialDialog when invoked, for use as a click callback.
 */
package app.homebase

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogLambdaThird : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) = it.dismiss()
}
