/*
 * Handles a failed save. It hides the progress indicator, passes the throwable through h.k0 to the
 * activity's findByRequest, then logs it.
 */
package app.timelimit.intro

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity
import timber.log.Timber

class OnSaveErrorFunction(private val activity: TimeLimitsSinglePlatformActivity) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.setProgressVisible(false, null)
        activity.findByRequest(h.k0(throwable))
        Timber.e(throwable)
    }
}
