package app.di.handler

import com.dallenia.safepath.family.core.data.model.LegalDocument
import u2.d.e0.i
import u2.d.w

internal object LegalDocumentUrlMapper : i<Any?, Any?> {
    override fun apply(t: Any): Any? {
        // Input must be a LegalDocument, otherwise this cast throws ClassCastException.
        t as LegalDocument
        return w.p(t.url)
    }
}
