/*
 * Implements AccountRepository on two Retrofit services, turning each HTTP response into either a
 * value or a typed error. In both methods a 2xx yields the account or completion, while a non-2xx
 * becomes a TmobileRepositoryException that keeps the status code. Failures of the request itself
 * are logged and turned into a RepositoryException whose type ErrorTypeMapper chooses. The methods
 * share no state and can be called in any order.
 */
package app.di.engine

import api.AccountApi
import app.network.api.error.ErrorType
import app.network.api.error.ErrorTypeMapper
import app.remote.extended.api.AccountResetApi
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.valsaro.familycontrols.exception.TmobileRepositoryException
import io.reactivex.Completable
import io.reactivex.Single

class AccountRepositoryImpl(
    private val accountApi: AccountApi,
    private val tmobileAccountApi: AccountResetApi,
) : AccountRepository {
    override fun getAccount(accountId: String): Single<Account> {
        // The error handler sits before flatMap, so it maps only failures of the request itself;
        // errors raised inside flatMap below reach the subscriber as they are and are not wrapped
        // a second time.
        return accountApi.getAccount(accountId)
            .onErrorResumeNext { e: Throwable ->
                timber.log.Timber.e(e)
                val error = RepositoryException(ErrorTypeMapper.errorTypeOf(e))
                timber.log.Timber.w(error)
                Single.error(error)
            }
            .flatMap {
                if (it.isSuccessful) {
                    val body = it.body()
                    if (body != null) {
                        Single.just(body)
                    } else {
                        // A 2xx with no body, e.g. a 204, cannot yield an Account, so it is
                        // reported as UNKNOWN_ERROR.
                        val err = RepositoryException(ErrorType.UNKNOWN_ERROR)
                        timber.log.Timber.e(err)
                        Single.error<Account>(err)
                    }
                } else {
                    // The status code, e.g. 404, is kept next to the RepositoryException built
                    // from the response.
                    val err = TmobileRepositoryException(RepositoryException(it), it.code())
                    timber.log.Timber.w(err)
                    Single.error<Account>(err)
                }
            }
    }

    override fun resetAccount(): Completable {
        return tmobileAccountApi.accountReset()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    Completable.complete()
                } else {
                    val error = TmobileRepositoryException(
                        RepositoryException(it),
                        it.code()
                    )
                    timber.log.Timber.w(error)
                    Completable.error(error)
                }
            }
            .onErrorResumeNext { e ->
                timber.log.Timber.e(e)
                // This comes after flatMapCompletable, so a non-2xx TmobileRepositoryException is
                // also caught here; it passes on with its status code.
                val err = e as? TmobileRepositoryException ?: RepositoryException(ErrorTypeMapper.errorTypeOf(e))
                timber.log.Timber.w(err)
                Completable.error(err)
            }
    }
}
