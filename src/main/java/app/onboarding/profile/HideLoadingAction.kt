/*
 * An Rx Action that hides the privacy statement activity's progress indicator each time it runs.
 */
package app.onboarding.profile

import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import io.reactivex.functions.Action

class HideLoadingAction(val activity: PrivacyStatementActivity) : Action {
    override fun run() = activity.setProgressVisible(false, null)
}
