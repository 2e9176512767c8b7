/*
 * Keeps the continue button enabled only while the scrolled view cannot scroll further down.
 */
package app.di.provider4

import android.view.View
import com.valsaro.familycontrols.activity.privacy.BasePrivacyStatementActivity

internal class PrivacyScrollListener(private val activity: BasePrivacyStatementActivity) :
        View.OnScrollChangeListener {

    override fun onScrollChange(
            v: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int) {
        // If the user scrolls back up from the bottom, the button is disabled again.
        activity.binding.continueButton.isEnabled = !v.canScrollVertically(1)
    }
}
