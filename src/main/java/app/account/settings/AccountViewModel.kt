/*
 * Carries an account repository and a dispatcher provider as properties and adds no logic of its
 * own.
 */
package app.account.settings

import app.di.engine.AccountRepository
import app.ui.util.DispatcherProvider
import s2.s.a0

class AccountViewModel(
        val tmobileAccountService: AccountRepository,
        val schedulerProvider: DispatcherProvider
) : a0(){

}
