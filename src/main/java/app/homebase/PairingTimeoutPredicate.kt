package app.homebase

import com.dallenia.safepath.homebase.data.model.Wifi
import com.dallenia.safepath.homebase.data.model.WifiStatus
import kotlin.jvm.internal.Ref

/** Stops polling once the counter passes 15 or the Home Base is no longer pairing. */
class PairingTimeoutPredicate(val counter: Ref.IntRef) : io.reactivex.functions.Predicate<Wifi> {

    override fun test(wifi: Wifi): Boolean {
        // The value before incrementing is compared. Starting from 0, the 17th call is the first
        // to see 16 and stop.
        return counter.element++ > 15 || wifi.status != WifiStatus.PAIRING
    }
}
