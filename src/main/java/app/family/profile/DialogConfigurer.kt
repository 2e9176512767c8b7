/*
 * Dialog configuration function that gives a MaterialDialog the no-filter title, the not-available
 * message and an OK button, then returns that same builder for chaining.
 */
package app.family.profile

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

object DialogConfigurer : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)

    override fun invoke(builder: MaterialDialog): MaterialDialog {
        builder.title(StringResources.slider_card_dialog_title_filter_none)
        builder.message(
            StringResources.slider_card_dialog_not_available
        )
        builder.positiveButton(StringResources.ok)
        return builder
    }
}
