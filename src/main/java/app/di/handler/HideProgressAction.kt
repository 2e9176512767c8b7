/*
 * RxJava Action that, when run, hides the activity's progress indicator, passing null as the
 * second argument.
 */
package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import io.reactivex.functions.Action

internal class HideProgressAction(private val activity: OverrideParentalConsentActivity) : Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
