/*
 * Declares legal-document operations: fetching a document of a given type, and recording parental
 * consent for a list of profile ids.
 */
package app.di.engine

import com.dallenia.safepath.family.core.data.model.LegalDocument
import com.valsaro.familycontrols.data.model.LegalDocumentType
import io.reactivex.Completable
import io.reactivex.Single

interface LegalDocumentRepository {
    fun getLegalDocument(legalDocumentType: LegalDocumentType): Single<LegalDocument>
    fun grantParentalConsent(profileIds: List<Long>): Completable
}
