/*
 * Subscription hook that shows the activity's progress indicator when a chain is subscribed,
 * ignoring the disposable itself.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LoadingStarter(
    private val activity: AccountSettingsActivity
) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        activity.setProgressVisible(true, null)
    }
}
