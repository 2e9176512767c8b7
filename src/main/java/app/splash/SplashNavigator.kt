/*
 * Routes the splash screen on a boolean. True starts CoppaIntroductionActivity and finishes the
 * splash activity, so Back does not return to it. False goes to navigateToPrimaryAccountHolder.
 */
package app.splash

import android.content.Intent
import com.valsaro.familycontrols.TmobileSplashActivity
import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity
import io.reactivex.functions.Consumer

class SplashNavigator<T: Boolean>(val activity: TmobileSplashActivity): Consumer<T> {

    override fun accept(shouldShowCoppa: T) {
        if (shouldShowCoppa) {
            activity.run {
                startActivity(Intent(this, CoppaIntroductionActivity::class.java))
                finish()
            }
        } else {
            TmobileSplashActivity.navigateToPrimaryAccountHolder(activity)
        }
    }
}
