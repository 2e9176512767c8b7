package app.account.sync

import api.AccountApi
import app.network.api.CircleTokenApi
import app.family.devices.AccountAuthService
import app.family.devices.AccountRepository
import app.family.devices.DeviceRepository
import app.device.MivaFenAgent
import b.l.e.x.h
import com.dallenia.safepath.family.core.exception.RepositoryException

class AccountSyncService(val circleAuthApi: CircleTokenApi,
                         val authService: AccountAuthService,
                         val accountService: AccountRepository,
                         val deviceService: DeviceRepository,
                         val accountApi: AccountApi,
                         val smartPhoneDataBuilder: MivaFenAgent) : AccountSyncApi {

    /**
     * Logs the original error, wraps it in a new RepositoryException, and logs that too. Callers
     * receive the wrapper, never the original.
     */
    fun logAndWrap(error: Throwable): Throwable {
        d3.a.a.d.e(error)
        val throwable = RepositoryException(h.k0(error))
        d3.a.a.d.p(throwable)
        return throwable
    }
}
