/*
 * Takes a Disposable without using it and sets the activity's searchCompleted flag to true.
 * ClearFindHomeBaseFlagAction sets the same flag back to false.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity

class FindHomeBaseStartConsumer(val activity: HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity) : io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    override fun accept(disposable: io.reactivex.disposables.Disposable) {
        activity.searchCompleted = true
    }
}
