/*
 * Dialog click listener that retries by calling the splash activity's checkAdminProfileOrProceed,
 * whichever button fired it.
 */
package app.splash

import android.content.DialogInterface
import com.valsaro.familycontrols.TmobileSplashActivity

class SplashRetryListener(val activity: TmobileSplashActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.checkAdminProfileOrProceed()
    }
}
