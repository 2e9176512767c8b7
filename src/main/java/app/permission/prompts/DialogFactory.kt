package app.permission.prompts

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.customview.customView

class DialogFactory {
    companion object {
        /**
         * Common starting point for every dialog built here, including the error dialog.
         */
        fun createDialog(context: Context): b.a.a.d {
            val dialog = b.a.a.d(context, null, 2)
            b.a.a.d.c(dialog, 6.0f, null, 2)
            return dialog
        }

        /**
         * Passes no layout resource; the given view is used instead.
         */
        fun createDialogForView(context: Context, customView: View, hasLink: Boolean, configuration: ((b.a.a.d) -> b.a.a.d?)?): b.a.a.d =
                configureDialog(createDialog(context), null, customView, hasLink, configuration)

        /**
         * configuration may return a replacement dialog; a null return keeps base. It runs first,
         * so the final call applies to the returned dialog.
         */
        fun configureDialog(base: b.a.a.d, layoutRes: Int?, customView: View?, hasLink: Boolean, configuration: ((b.a.a.d) -> b.a.a.d?)?): b.a.a.d {
            var result = base
            if (configuration != null) {
                val processed = configuration.invoke(base)
                if (processed != null) {
                    result = processed
                }
            }
            result.served.customView(layoutRes, customView, hasLink, true, false, hasLink)

            return result
        }
    }
}
