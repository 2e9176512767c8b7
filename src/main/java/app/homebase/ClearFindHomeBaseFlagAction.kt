/*
 * Rx action that sets the activity's searchCompleted flag back to false, undoing what
 * FindHomeBaseStartConsumer sets.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity

class ClearFindHomeBaseFlagAction(val activity: HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity) : io.reactivex.functions.Action {

    override fun run() {
        activity.searchCompleted = false
    }
}
