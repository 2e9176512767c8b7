/*
 * Consumer run after a patched account is saved: it ignores the account and posts
 * ACCOUNT_REFRESHED on the event bus held by the handler's manager.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.functions.Consumer
import app.helpers.Helpers

class AccountRefreshLogger<T> : Consumer<Account> {
    val handler: AccountManager.AccountRefreshHandler

    constructor(handler: AccountManager.AccountRefreshHandler) : super() {
        this.handler = handler
    }

    override fun accept(account: Account) {
        Helpers.dispatchAction("ACCOUNT_REFRESHED", handler.manager.eventBus)
    }
}
