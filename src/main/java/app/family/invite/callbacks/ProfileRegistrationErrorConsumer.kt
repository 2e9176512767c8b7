/*
 * Handles a failed profile registration. accept logs the error event, hides progress and logs the
 * value, which must be a Throwable. When h.k0 yields SUBSCRIPTION_FEATURE_NOT_ALLOWED, it starts
 * the add-member upselling flow. Every other result is passed to onIllegalError.
 */
package app.family.invite.callbacks

import app.network.api.error.ErrorType
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentActivity
import b.l.e.x.h
import timber.log.Timber
import io.reactivex.functions.Consumer

class ProfileRegistrationErrorConsumer<T> (private val activity: ParentalConsentActivity) : Consumer<T> {
    override fun accept(e: T) {
        activity.analytics.logEvent("ProfileRegistrationError")
        activity.setProgressVisible(false, null)
        Timber.w(e as Throwable)

        if (h.k0(e) == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED)
            activity.startActivityById(StringResources.AddMemberProfileUpsellingFlow)
        else
            activity.onIllegalError(h.k0(e))
    }
}
