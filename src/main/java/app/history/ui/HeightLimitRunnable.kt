/*
 * Caps a view's height at half the display height and changes its layout params only when the
 * measured height is above that cap. It reads measuredHeight, so it must run after the view has
 * been measured.
 */
package app.history.ui

import android.content.res.Resources
import android.view.View

class HeightLimitRunnable(private val view: View) : Runnable {

    override fun run() {
        val displayMetrics = Resources.getSystem().displayMetrics
        val maxHeight = displayMetrics.heightPixels / 2
        if (view.measuredHeight > maxHeight) {
            val params = view.layoutParams
            params.height = maxHeight
            view.layoutParams = params
        }
    }

}
