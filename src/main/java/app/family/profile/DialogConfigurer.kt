package app.family.profile

import app.resources.StringResources
import b.a.a.d

/**
 * Returns the same builder it receives, after applying three string resources.
 */
object DialogConfigurer : x2.o.b.l<b.a.a.d, b.a.a.d> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as b.a.a.d)

    override fun invoke(builder: d): d {
        builder.title(StringResources.slider_card_dialog_title_filter_none)
        builder.message(
            StringResources.slider_card_dialog_not_available
        )
        builder.positiveButton(StringResources.ok)
        return builder
    }
}
