/*
 * Consumer that ignores the value it receives and shows the activity's progress indicator each
 * time it is called.
 */
package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import io.reactivex.functions.Consumer

internal class ShowLoadingConsumer<T>(private val activity: OverrideParentalConsentActivity) : Consumer<T> {
    override fun accept(t: T) {
        activity.setProgressVisible(true, null)
    }
}
