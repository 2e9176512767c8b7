/*
 * Fetches legal documents and records parental consent through LegalDocumentTypeApi, sending the
 * device language with each request. Both methods turn a non-2xx response into a
 * RepositoryException typed from the response, then pass every failure through a closing handler
 * that logs it and wraps it as a RepositoryException typed by ErrorTypeMapper.
 */
package app.di.engine

import app.network.api.error.ErrorTypeMapper
import app.remote.extended.api.LegalDocumentTypeApi
import com.dallenia.safepath.family.core.data.model.LegalDocument
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.valsaro.familycontrols.data.model.LegalDocumentType
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale

class LegalDocumentRepositoryImpl(
    private val legalDocumentTypeApi: LegalDocumentTypeApi
) : LegalDocumentRepository {
    override fun getLegalDocument(legalDocumentType: LegalDocumentType): Single<LegalDocument> {
        // Only the language part of the default locale is sent, e.g. "de" for German in Germany,
        // not "de-DE".
        val locale = Locale.getDefault().language

        return legalDocumentTypeApi.getLegalDocument(legalDocumentType, locale)
            .flatMap {
                val document = it.body()
                // A 2xx without a body is treated like a failed status and takes the same error
                // path.
                if (it.isSuccessful && document != null) {
                    Single.just(document)
                } else {
                    val error = RepositoryException(ErrorTypeMapper.errorTypeOf(it))
                    timber.log.Timber.w(error)
                    Single.error<LegalDocument>(error)
                }
            }
            .onErrorResumeNext { e: Throwable ->
                timber.log.Timber.e(e)
                // This handler follows flatMap, so the RepositoryException built above is wrapped
                // again here, with its type taken from that exception.
                val err = RepositoryException(ErrorTypeMapper.errorTypeOf(e))
                timber.log.Timber.w(err)
                Single.error(err)
            }
    }

    override fun grantParentalConsent(profileIds: List<Long>): Completable {
        val locale = Locale.getDefault().language

        // The whole id list goes in the request body; an empty list is sent as is.
        return legalDocumentTypeApi.grantParentalConsent(profileIds, locale)
            .flatMapCompletable {
                if (it.isSuccessful) {
                    Completable.complete()
                } else {
                    val error = RepositoryException(ErrorTypeMapper.errorTypeOf(it))
                    timber.log.Timber.w(error)
                    Completable.error(error)
                }
            }.onErrorResumeNext { e ->
                timber.log.Timber.e(e)
                val err = RepositoryException(ErrorTypeMapper.errorTypeOf(e))
                timber.log.Timber.w(err)
                Completable.error(err)
            }
    }
}
