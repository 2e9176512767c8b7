/*
 * Fetches lists of family event summaries from FamilyEventApi and exposes them as a read-only
 * repository stream. get picks one of three API calls from the requested source, sends each
 * response through mapResponse and each failure through mapError, and so emits either the response
 * body list or a RepositoryException. Both mappers log a warning before returning the error.
 */
package app.family.repository.impl

import androidx.core.util.Pair
import app.util.DateFormatter
import api.FamilyEventApi
import com.dallenia.safepath.family.core.data.model.FamilyEventKey
import com.dallenia.safepath.family.core.data.model.FamilyEventSource
import com.dallenia.safepath.family.core.data.model.FamilyEventSummary
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response

class DebugReporter(private val remoteDataSource: FamilyEventApi) :
    Repository<List<FamilyEventSummary>> {

    // A successful response without a body is treated as an error
    private fun mapResponse(response: Response<List<FamilyEventSummary>>): Single<List<FamilyEventSummary>> {
        // Only a 2xx response with a non-null body yields a value, and toMutableList hands
        // subscribers a new list rather than the deserialized body itself.
        if (response.isSuccessful) {
            val familyEventSummaries = response.body()
            if (familyEventSummaries != null) {
                return Single.just<List<FamilyEventSummary>>(familyEventSummaries.toMutableList())
            }
        }
        // Non-2xx responses and empty bodies both end here, with the exception message taken from
        // errorFromResponse.
        val repositoryException = RepositoryException(DateFormatter.errorFromResponse(response))
        timber.log.Timber.w(repositoryException)
        return Single.error(repositoryException)
    }

    private fun mapError(throwable: Throwable): Single<List<FamilyEventSummary>> {
        // Because onErrorResumeNext comes after flatMap, a RepositoryException from mapResponse
        // also passes through here, is wrapped again and is logged a second time.
        val repositoryException = RepositoryException(DateFormatter.getThrowableMessage(throwable))
        timber.log.Timber.w(repositoryException)
        return Single.error(repositoryException)
    }

    override fun update(entity: List<FamilyEventSummary>): Maybe<List<FamilyEventSummary>> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun save(entity: List<FamilyEventSummary>): Maybe<List<FamilyEventSummary>> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun delete(entity: List<FamilyEventSummary>): Completable {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun get(id: Any?): Flowable<List<FamilyEventSummary>> {
        // The cast to a nullable Pair is unchecked: a non-Pair id throws ClassCastException, while
        // a null id or a null source gives one empty list with no network call.
        val pair = id as Pair<FamilyEventKey?, FamilyEventSource?>?
        val familyEventKey = pair?.first
        val familyEventSource = pair?.second
        // Example: Pair(key, PROFILE) calls getProfileEventSummary(key.id, key.types); a null key
        // with a non-null source still calls the API, passing null id and types.
        return when (familyEventSource) {
            null -> Flowable.just<List<FamilyEventSummary>>(ArrayList())
            FamilyEventSource.DEVICE -> remoteDataSource
                .getDeviceEventSummary(
                    familyEventKey?.id, familyEventKey?.types
                )
                .flatMap { mapResponse(it) }
                .onErrorResumeNext { mapError(it) }.toFlowable()

            FamilyEventSource.PROFILE -> remoteDataSource
                .getProfileEventSummary(
                    familyEventKey?.id, familyEventKey?.types
                )
                .flatMap { mapResponse(it) }
                .onErrorResumeNext { mapError(it) }.toFlowable()

            FamilyEventSource.ACCOUNT -> remoteDataSource
                .getAccountEventSummary(
                    familyEventKey?.id, familyEventKey?.types
                )
                .flatMap { mapResponse(it) }
                .onErrorResumeNext { mapError(it) }.toFlowable()
        }
    }

    override fun getAll(): Flowable<List<List<FamilyEventSummary>>> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun clearAll(): Completable {
        throw UnsupportedOperationException("Not implemented")
    }
}
