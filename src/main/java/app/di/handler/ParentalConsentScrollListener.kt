/*
 * Scroll listener for the consent document that records whether the view has reached the bottom,
 * then refreshes the agree button.
 */
package app.di.handler

import android.view.View
import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity

internal class ParentalConsentScrollListener(private val activity: BaseParentalConsentActivity) :
        View.OnScrollChangeListener {

    override fun onScrollChange(
            v: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int) {
        // canScrollVertically(1) is false once nothing is left below, so the flag is true only at
        // the bottom. It is written before updateAgreeButtonState runs.
        activity.requiresTermsCheck = !v.canScrollVertically(1)
        activity.updateAgreeButtonState()
    }
}
