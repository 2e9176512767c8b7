/*
 * Shows the progress indicator when it receives a Disposable. The Disposable itself is ignored and
 * may be null.
 */
package app.timelimit.intro

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowLoadingConsumer(private val activity: TimeLimitsSinglePlatformActivity) :
    Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        activity.setProgressVisible(true, null)
    }
}
