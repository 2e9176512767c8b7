/*
 * Loads each received value into the activity's web view. The value is cast to String, so a value
 * of any other type throws ClassCastException.
 */
package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity
import io.reactivex.functions.Consumer

internal class LoadUrlConsumer<T>(private val activity: BaseParentalConsentActivity) : Consumer<T> {
    override fun accept(t: T) {
        activity.binding.webView.loadUrl(t as String)
    }
}
