package app.di.provider4

import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity
import u2.d.e0.a

internal class InviteHideProgressAction(private val activity: TmobilePrivacyStatementInviteActivity) : a {

    override fun run() {
        // Hides the progress shown by InviteShowProgressConsumer.
        activity.setProgressVisible(false, null)
    }
}
