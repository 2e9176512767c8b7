/*
 * Handles a failed account deactivation on the password screen. It hides progress first, logs the
 * throwable as a warning, then maps it through h.k0 and passes the result to findByRequest.
 */
package app.family.settings.deactivate

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountPasswordActivity
import io.reactivex.functions.Consumer

class DeactivateErrorConsumer(
    private val activity: DeactivateAccountPasswordActivity
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        activity.run {
            setProgressVisible(false, null)
            timber.log.Timber.w(throwable)
            findByRequest(h.k0(throwable))
        }
    }
}
