/*
 * Click listener that ignores the clicked view and sends every click to the activity's
 * performContinue.
 */
package app.di.provider4

import android.view.View
import com.valsaro.familycontrols.activity.privacy.BasePrivacyStatementActivity

internal class ContinueClickListener(private val activity: BasePrivacyStatementActivity) :
        View.OnClickListener {

    override fun onClick(v: View) {
        activity.performContinue()
    }
}
