package app.di.handler

import com.dallenia.safepath.family.core.data.model.LegalDocument
import io.reactivex.functions.Function

internal object LegalDocumentUrlMapper : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        // Input must be a LegalDocument, otherwise this cast throws ClassCastException.
        t as LegalDocument
        // The caller maps with it (map, not flatMap): the value is the URL that the web view loads.
        return t.url
    }
}
