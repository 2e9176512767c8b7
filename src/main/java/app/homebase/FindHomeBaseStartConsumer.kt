package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity

class FindHomeBaseStartConsumer(val activity: HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity) : u2.d.e0.f<u2.d.c0.c> {

    /**
     * Receives the subscription's disposable and sets searchCompleted to true.
     * ClearFindHomeBaseFlagAction sets it back.
     */
    override fun accept(disposable: u2.d.c0.c) {
        activity.searchCompleted = true
    }
}
