package app.family.reward.listeners

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Hides the progress indicator, logs the error and shows it on the activity
 */
class EditProfileLoadErrorConsumer<T>(
    val activity: EditProfileRewardTimeLimitActivity
) : Consumer<Throwable> {

    /**
     * Progress is hidden before logging, so a failed load does not leave the indicator showing.
     */
    override fun accept(throwable: Throwable) {
        activity.setProgressVisible(false, null)
        Timber.w(throwable)
        activity.findByRequest(h.k0(throwable))
    }
}
