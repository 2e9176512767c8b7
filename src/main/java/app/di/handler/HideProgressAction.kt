package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import u2.d.e0.a

internal class HideProgressAction(private val activity: OverrideParentalConsentActivity) : a {
    override fun run() {
        // Hides the progress indicator that ShowProgressConsumer shows in the consent chain.
        activity.setProgressVisible(false, null)
    }
}
