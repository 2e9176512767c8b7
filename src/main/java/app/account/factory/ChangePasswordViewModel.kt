/*
 * Supplies the change-password screens with a password-change Completable and the minimum password
 * length used in their short-password checks and messages. changePassword sets the auth service
 * call to subscribe on the default dispatcher, then passes it to a helper along with the scheduler
 * provider.
 */
package app.account.factory

import app.family.devices.AccountAuthService
import app.family.devices.AccountRepository
import app.family.devices.AppSettings
import app.ui.util.DispatcherProvider

class ChangePasswordViewModel(
    private val accountService: AccountRepository,
    private val authService: AccountAuthService,
    private var clientConfigurationService: AppSettings,
    private var schedulerProvider: DispatcherProvider
) : s2.s.a0() {
    val passwordMinLength: Int
        get() = clientConfigurationService.warningLevel

    fun changePassword(oldPassword: String, newPassword: String): io.reactivex.Completable {
        val completable = authService.changePassword(oldPassword, newPassword)
            .subscribeOn(schedulerProvider.defaultDispatcher())
        return b.d.b.a.a.h(schedulerProvider, completable, "authService.changePasswo\u2026n(schedulerProvider.ui())")
    }
}
