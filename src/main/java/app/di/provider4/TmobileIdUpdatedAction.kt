/*
 * Success path for the ID update. It logs at info level, marks the privacy statement as checked,
 * opens the screen whose id is R.string.OwnProfileActivity, and finishes this activity.
 */
package app.di.provider4

import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import io.reactivex.functions.Action

internal class TmobileIdUpdatedAction(private val activity: TmobilePrivacyStatementActivity) : Action {

    override fun run() {
        timber.log.Timber.i("Acme ID updated success")
        activity.onboardingRouter.markPrivacyStatementChecked()
        activity.startActivityById(R.string.OwnProfileActivity)
        activity.finish()
    }
}
