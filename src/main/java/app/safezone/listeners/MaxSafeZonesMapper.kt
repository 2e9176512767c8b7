/*
 * Reads the maximum number of safe zones allowed by the account's current price plan.
 */
package app.safezone.listeners

import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.functions.Function

object MaxSafeZonesMapper : Function<Account, Int> {
    override fun apply(account: Account): Int {
        return account.pricePlanCurrent.data.maxSafeZones
    }

}
