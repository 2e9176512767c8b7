package app.onboarding.profile

import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import u2.d.e0.f

class ShowLoadingConsumer<T>(val activity: PrivacyStatementActivity) : f<T> {
    /**
     * The emitted value is ignored, and any emission shows the progress indicator.
     * HideLoadingAction reverses this.
     */
    override fun accept(t: T) = activity.setProgressVisible(true, null)
}
