/*
 * Ignores the value and shows progress. RegisterProfileConsumer uses it as the doOnSubscribe hook
 * paired with HideProgressAction.
 */
package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import io.reactivex.functions.Consumer

internal class ShowProgressConsumer<T>(private val activity: OverrideParentalConsentActivity) : Consumer<T> {
    override fun accept(t: T) {
        activity.setProgressVisible(true, null)
    }
}
