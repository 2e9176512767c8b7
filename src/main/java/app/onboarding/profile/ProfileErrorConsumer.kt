/*
 * Treats each value it receives as a Throwable, passes the result of h.k0 on it to findByRequest,
 * then logs the error. A value that is not a Throwable makes the cast fail.
 */
package app.onboarding.profile

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import io.reactivex.functions.Consumer

class ProfileErrorConsumer<T>(val activity: PrivacyStatementActivity) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        activity.findByRequest(h.k0(error))
        timber.log.Timber.e(error)
    }
}
