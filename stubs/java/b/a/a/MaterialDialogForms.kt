// Stand-in part of material-dialogs' MaterialDialog (b.a.a.MaterialDialog extends this): the library's own Kotlin forms, with
// named and default arguments, handing on to the served com.afollestad dialog; button callbacks get this dialog.
package b.a.a

import android.app.Dialog
import android.content.Context

abstract class MaterialDialogForms(context: Context) : Dialog(context) {

    private val self: MaterialDialog
        get() = this as MaterialDialog

    fun title(res: Int? = null, text: String? = null): MaterialDialog {
        self.served.title(res, text)
        return self
    }

    fun message(res: Int? = null, text: CharSequence? = null,
                applySettings: ((com.afollestad.materialdialogs.message.DialogMessageSettings) -> Unit)? = null): MaterialDialog {
        self.served.message(res, text, applySettings)
        return self
    }

    fun positiveButton(res: Int? = null, text: CharSequence? = null, click: ((MaterialDialog) -> Unit)? = null): MaterialDialog {
        self.served.positiveButton(res, text, forward(click))
        return self
    }

    fun negativeButton(res: Int? = null, text: CharSequence? = null, click: ((MaterialDialog) -> Unit)? = null): MaterialDialog {
        self.served.negativeButton(res, text, forward(click))
        return self
    }

    fun cancelable(cancelable: Boolean): MaterialDialog {
        self.served.cancelable(cancelable)
        return self
    }

    private fun forward(click: ((MaterialDialog) -> Unit)?): ((com.afollestad.materialdialogs.MaterialDialog) -> Unit)? =
            click?.let { { _: com.afollestad.materialdialogs.MaterialDialog -> it(self) } }
}
