package app.di.handler

import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity
import u2.d.e0.f

internal class LoadUrlConsumer<T>(private val activity: BaseParentalConsentActivity) : f<T> {
    override fun accept(t: T) {
        // The value must be a String; anything else throws ClassCastException here.
        activity.binding.webView.loadUrl(t as String)
    }
}
