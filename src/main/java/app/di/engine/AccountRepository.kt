/*
 * Declares account operations as RxJava streams: fetching one account by id, and resetting the
 * account.
 */
package app.di.engine

import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.Completable
import io.reactivex.Single

interface AccountRepository {
    fun getAccount(accountId: String): Single<Account>
    fun resetAccount(): Completable
}
