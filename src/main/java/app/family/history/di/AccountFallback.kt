package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.functions.Function

/**
 * Ignores the error and returns a new Account built with its no-argument constructor.
 */
object AccountFallback : Function<Throwable, Account> {
    override fun apply(throwable: Throwable): Account = Account()
}
