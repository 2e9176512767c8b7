package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Account
import u2.d.e0.i

/**
 * Every error, whatever its type, becomes a newly constructed Account.
 */
object AccountFallback : i<Throwable, Account> {
    override fun apply(throwable: Throwable): Account = Account()
}
