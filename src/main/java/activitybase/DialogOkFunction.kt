/*
 * Handles the dialog's OK press by opening the main activity, then finishing the current one.
 */
package activitybase

import com.afollestad.materialdialogs.MaterialDialog


internal class DialogOkFunction(private val parent: DialogBuilderFunction) : (MaterialDialog) -> Unit{
    override fun invoke(p1: MaterialDialog) {
        parent.activity.openMainActivity()
        parent.activity.finish()
    }
}
