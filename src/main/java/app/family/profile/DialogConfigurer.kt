package app.family.profile

import app.resources.StringResources
import b.a.a.d

/**
 * Returns the same builder it receives, after applying three string resources.
 */
object DialogConfigurer : (d) -> d {
    override fun invoke(builder: d): d {
        builder.n(StringResources.slider_card_dialog_title_filter_none)
        builder.g(
            StringResources.slider_card_dialog_not_available
        )
        builder.k(StringResources.ok)
        return builder
    }
}
