/*
 * Success callback for the linked-account check: true opens the first-run parental consent screen
 * on top of this one, while false opens the primary account holder screen instead.
 */
package app.coppa.consent

import android.content.Intent
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity
import com.valsaro.familycontrols.activity.coppa.FirstRunParentalConsentActivity
import io.reactivex.functions.Consumer

class CoppaIntroductionResultConsumer<T>(private val activity: CoppaIntroductionActivity) : Consumer<T> {
    override fun accept(t: T?) {
        (t as Boolean).let {
            if (it) {
                activity.startActivity(Intent(activity, FirstRunParentalConsentActivity::class.java))
            } else {
                val intent = Intent(activity, TmobilePrimaryAccountHolderActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the current task, so back navigation
                // cannot return to the introduction screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
        }

    }
}
