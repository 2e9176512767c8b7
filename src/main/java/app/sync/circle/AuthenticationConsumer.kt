/*
 * Starts the account sync once authentication yields a result. The account API syncs the account,
 * AccountSyncMapper turns the response into a completable, and ErrorCompletableMapper handles
 * errors. Completion then goes to SyncCompleteAction and failure to SyncErrorHandler, both bound
 * to the same foreground service.
 */
package app.sync.circle

import app.account.sync.AccountSyncService
import app.account.sync.AccountSyncMapper
import app.account.sync.ErrorCompletableMapper
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.services.foreground.circle.SyncForegroundService
import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.Response

class AuthenticationConsumer(private val service: SyncForegroundService) : Consumer<AuthenticationResult> {
    /**
     * Each call adds a new subscription, so every result delivered here starts its own sync.
     */
    override fun accept(result: AuthenticationResult) {
        val accountId = result.accountId
        // Throws ClassCastException if the service's upgradeService is not an AccountSyncService.
        val upgradeService = service.upgradeService as AccountSyncService
        // Kept in the service's disposables so the sync ends with them. Errors first pass through
        // ErrorCompletableMapper. Work runs in the background and results on the main thread.
        service.disposables.add(
                upgradeService.accountApi.syncAccount(accountId)
                        .flatMapCompletable(AccountSyncMapper(upgradeService, accountId) as Function<Response<Void>, CompletableSource>)
                        .onErrorResumeNext(ErrorCompletableMapper.instance as Function<Throwable, CompletableSource>)
                        .observeOn(service.schedulerProvider.ioDispatcher())
                        .subscribeOn(service.schedulerProvider.defaultDispatcher())
                        .subscribe(
                                SyncCompleteAction(service),
                                SyncErrorHandler(service)))
    }
}
