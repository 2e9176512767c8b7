/*
 * Checkbox listener that ignores both the button and the new checked state. On every change it
 * only asks the activity to recompute its agree button state.
 */
package app.di.handler

import android.widget.CompoundButton
import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity

internal class ParentalConsentCheckListener(private val activity: BaseParentalConsentActivity) :
        CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
            compoundButton: CompoundButton,
            checked: Boolean) {
        activity.updateAgreeButtonState()
    }
}
