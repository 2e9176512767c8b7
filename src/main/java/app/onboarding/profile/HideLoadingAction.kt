package app.onboarding.profile

import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import u2.d.e0.a

class HideLoadingAction(val activity: PrivacyStatementActivity) : a {
    /**
     * Hides the progress indicator that ShowLoadingConsumer shows, passing null the same way.
     */
    override fun run() = activity.setProgressVisible(false, null)
}
