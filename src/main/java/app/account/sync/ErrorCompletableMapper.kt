/*
 * Wraps the given Throwable in an already-failed Completable; input that is not a Throwable throws
 * ClassCastException. The instance holds no state and can be shared.
 */
package app.account.sync

import io.reactivex.functions.Function

class ErrorCompletableMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return io.reactivex.internal.operators.completable.CompletableError(t as Throwable)
    }

    companion object {
        @JvmField
        val instance = ErrorCompletableMapper()
    }
}
