/*
 * Error consumer for the profile reward screen that logs the throwable as a Timber warning and
 * passes the result of h.k0 on it to findByRequest.
 */
package app.family.reward.listeners

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.reward.ProfileRewardTimeLimitActivity
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs the error and shows it on the activity
 */
class ProfileRewardErrorConsumer<T>(
    val activity: ProfileRewardTimeLimitActivity
) : Consumer<Throwable> {

    /**
     * Unlike the edit screen's error consumers, this one leaves the progress indicator as it is.
     */
    override fun accept(throwable: Throwable) {
        Timber.w(throwable)
        activity.findByRequest(h.k0(throwable))
    }
}
