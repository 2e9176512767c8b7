/*
 * Logs a failed subscription read as a warning and replaces it with a Flowable that fails with
 * RepositoryException, whose error type toErrorType derives from the original throwable; the one
 * shared INSTANCE is passed to onErrorResumeNext.
 */
package app.family.repository.impl

import com.dallenia.safepath.family.core.data.model.InAppSubscription
import com.dallenia.safepath.family.core.exception.RepositoryException
import timber.log.Timber
import extensions.toErrorType
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions.justCallable
import io.reactivex.internal.operators.flowable.FlowableError
import io.reactivex.Flowable

class ThrowableToRepositoryMapper : Function<Throwable, Flowable<InAppSubscription>> {
    override fun apply(throwable: Throwable): Flowable<InAppSubscription> {
        Timber.w(throwable)
        return FlowableError(justCallable<Throwable>(RepositoryException(throwable.toErrorType())))
    }

    companion object {
        val INSTANCE = ThrowableToRepositoryMapper()
    }
}
