package app.family.history.di

import io.reactivex.functions.Function

/**
 * Turns any throwable into false and discards the error.
 */
object FalseOnErrorMapper : Function<Throwable, Boolean> {
    override fun apply(throwable: Throwable): Boolean = false
}
