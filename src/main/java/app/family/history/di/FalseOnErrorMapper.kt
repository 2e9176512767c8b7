package app.family.history.di

import u2.d.e0.i

/**
 * Every error becomes false, whatever its type.
 */
object FalseOnErrorMapper : i<Throwable, Boolean> {
    override fun apply(throwable: Throwable): Boolean = false
}
