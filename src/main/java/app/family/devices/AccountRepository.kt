/*
 * Declares the account operations as RxJava streams: a Flowable to observe the account,
 * Completables for changes and teardown, a Single for settings and the active check, and a Maybe
 * for authentication with a token and a c<Boolean, String> argument.
 */
package app.family.devices

import retrofit2.Response
import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import s2.j.l.c
import okhttp3.ResponseBody

interface AccountRepository {

    fun get(): Flowable<Account>
    fun refreshAccount(): Completable
    fun deleteAccount(): Completable
    fun logout(): Completable
    fun getAccountSettings(): Single<Response<ResponseBody>>
    fun deactivateAccount(): Completable
    fun authenticate(token: String, tokenProvider: c<Boolean, String>): Maybe<Account>
    fun updateAccount(account: Account): Completable
    fun isAccountActive(): Single<Boolean>

    fun saveAccount(account: Account): Completable
}
