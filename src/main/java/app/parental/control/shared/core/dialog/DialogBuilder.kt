package app.parental.control.shared.core.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

/**
 * Builds a plain dialog around a view.
 */
object DialogBuilder {

    @JvmStatic
    fun create(context: Context, view: View, cancelable: Boolean, onCancel: DialogInterface.OnCancelListener?): Dialog =
            Dialog(context).apply {
                setContentView(view)
                setCancelable(cancelable)
                setOnCancelListener(onCancel)
            }
}
