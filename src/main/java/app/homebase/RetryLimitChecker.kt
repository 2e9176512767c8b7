package app.homebase

import io.reactivex.functions.BooleanSupplier
import kotlin.jvm.internal.Ref

/**
 * Post-increment compares the old count: starting at 0, calls 1 to 16 return false and call 17
 * returns true.
 */
class RetryLimitChecker(private val attempts: Ref.IntRef) : BooleanSupplier {
    // True once more than 15 attempts have been counted.
    override fun getAsBoolean() = attempts.element++ > 15
}
