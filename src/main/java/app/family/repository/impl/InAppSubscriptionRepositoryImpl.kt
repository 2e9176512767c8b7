/*
 * Keeps one in-app subscription as JSON in SharedPreferences and sends updates to the remote API.
 * update writes the local copy first and then posts, handing this repository to the response and
 * error mappers. handleError clears the stored copy for some request errors, and get reads the
 * copy back through StoredSubscriptionCallable.
 */
package app.family.repository.impl

import android.content.SharedPreferences
import api.InAppSubscriptionApi
import c3.a0
import com.google.gson.Gson
import com.dallenia.safepath.family.core.data.model.InAppSubscription
import com.dallenia.safepath.family.core.exception.RequestErrorException
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * One preference key holds the whole subscription as a Gson JSON string.
 */
internal const val PREFS_IN_APP_SUBSCRIPTION = "PREFS_IN_APP_SUBSCRIPTION"

class InAppSubscriptionRepositoryImpl(
    val remoteDataSource: InAppSubscriptionApi,
    val localDataSource: SharedPreferences,
    val gson: Gson,
    val retrofit: a0
) : CrudRepository<Any, InAppSubscription> {
    override fun clearAll(): Completable {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun save(entity: InAppSubscription): Maybe<InAppSubscription> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun delete(entity: InAppSubscription): Completable {
        throw UnsupportedOperationException("Not implemented")
    }

    /**
     * The local write happens before the request and is not undone here, so a failed post still
     * leaves the new subscription stored; any value reaching the final map is replaced by the
     * passed entity.
     */
    override fun update(entity: InAppSubscription): Maybe<InAppSubscription> {
        localDataSource.edit()
            .putString(PREFS_IN_APP_SUBSCRIPTION, gson.toJson(entity))
            .apply()
        return remoteDataSource.postInAppSubscription(entity)
            .toMaybe()
            .flatMap(SubscriptionResponseMapper(this))
            .onErrorResumeNext(SubscriptionErrorMapper(this))
            .map { entity }
    }

    fun clearStored() {
        Timber.d("Deleting local InAppSubscription")
        localDataSource.edit()
            .remove(PREFS_IN_APP_SUBSCRIPTION)
            .apply()
    }

    /**
     * Completes empty when nothing is stored; read or parse errors reach the subscriber as
     * RepositoryException.
     */
    override fun get(key: Any?): Flowable<InAppSubscription> =
        MaybeFromCallable<InAppSubscription>(StoredSubscriptionCallable(this))
            .toFlowable()
            .onErrorResumeNext(ThrowableToRepositoryMapper.INSTANCE)

    override fun getAll(): Flowable<List<InAppSubscription>> {
        throw UnsupportedOperationException("Not implemented")
    }

    /**
     * Throwables other than RequestErrorException are ignored without logging.
     */
    fun handleError(e: Throwable) {
        if (e is RequestErrorException) {
            // These error kinds drop the locally stored subscription, any other is only logged
            when (e.requestError?.ordinal) {
                0, 3, 4 -> clearStored()
                else -> Timber.i("Unexpected error:%s", e.requestError?.toString())
            }
        }
    }
}
