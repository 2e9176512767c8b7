/*
 * Holds the repositories and dispatcher provider that the sign-in callbacks reach through the
 * activity's viewModel, such as the account lookup, device registration, and the account update
 * followed by logout.
 */
package app.accountholder.callbacks

import app.di.engine.AccountRepository
import app.di.engine.AuthRepository
import app.ui.util.DispatcherProvider
import app.family.devices.DeviceRepository
import app.family.devices.AccountRepository as FamilyAccountRepository
import app.family.devices.LocalizedRepository

/**
 * View model for Tmobile related actions.
 */
class TmobileAccountViewModel constructor(
        val localizationService: LocalizedRepository,
        val tmobileAccountService: AccountRepository,
        val tmobileAuthService: AuthRepository,
        val deviceService: DeviceRepository,
        val accountService: FamilyAccountRepository,
        val schedulerProvider: DispatcherProvider
) : s2.s.a0() {

    companion object {
        /**
         * Shared by every instance because it lives in the companion object.
         */
        var cache: MutableMap<String, String> = HashMap()
    }
}
