package app.family.profile

import android.view.View

/**
 * A Runnable that re-enables the given View.
 */
class ReEnableViewRunnable(private val view: View) : Runnable {

    /**
     * Undoes the 1000 ms disable set by InternetIconClickListener.
     */
    override fun run() {
        view.isEnabled = true
    }
}
