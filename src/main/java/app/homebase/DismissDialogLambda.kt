/*
 * Closes the MaterialDialog it is given; used as a button click handler.
 */
package app.homebase

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogLambda : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) = it.dismiss()
}
