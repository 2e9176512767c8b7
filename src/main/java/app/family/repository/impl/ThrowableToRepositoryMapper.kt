package app.family.repository.impl

import com.dallenia.safepath.family.core.data.model.InAppSubscription
import com.dallenia.safepath.family.core.exception.RepositoryException
import timber.log.Timber
import extensions.toErrorType
import io.reactivex.functions.Function
import u2.d.f0.b.a.n
import u2.d.f0.e.b.m
import u2.d.h

/**
 * Any throwable, whatever its type, is rewrapped as a RepositoryException carrying the ErrorType
 * mapped from it.
 */
class ThrowableToRepositoryMapper : Function<Throwable, h<InAppSubscription>> {
    override fun apply(throwable: Throwable): h<InAppSubscription> {
        Timber.w(throwable)
        return m(n<Any, Throwable>(RepositoryException(throwable.toErrorType())))
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every call.
         */
        val INSTANCE = ThrowableToRepositoryMapper()
    }
}
