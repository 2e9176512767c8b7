/*
 * Runnable that sets the given view back to enabled when it runs.
 */
package app.contacts.provision

import android.view.View

class EnableViewRunnable(private val view: View?) : Runnable {

    override fun run() {
        view!!.isEnabled = true
    }
}
