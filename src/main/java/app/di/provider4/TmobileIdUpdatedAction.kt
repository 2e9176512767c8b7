package app.di.provider4

import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import u2.d.e0.a

internal class TmobileIdUpdatedAction(private val activity: TmobilePrivacyStatementActivity) : a {

    override fun run() {
        timber.log.Timber.i("Acme ID updated success")
        // Onboarding is marked finished before the profile screen opens and this activity closes.
        activity.onboardingRouter.markPrivacyStatementChecked()
        activity.startActivityById(R.string.OwnProfileActivity)
        activity.finish()
    }
}
