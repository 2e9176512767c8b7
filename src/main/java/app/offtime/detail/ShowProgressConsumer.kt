/*
 * Shows the activity's progress indicator when a stream is subscribed; the Disposable is ignored,
 * and HideProgressAction hides the indicator again.
 */
package app.offtime.detail

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowProgressConsumer<T>(
    private val activity: OffTimeDetailsActivity
) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        activity.setProgressVisible(true, null)
    }
}
