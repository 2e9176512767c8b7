/*
 * Whatever value arrives, reopens authentication with validity "cancelled" and status "failure".
 */
package app.push.bio.ui

import androidx.lifecycle.Observer

class CancelledObserver<T>(private val fragment: PushBioConfirmationFragment) : Observer<T> {
    override fun onChanged(result: T) {
        PushBioConfirmationFragment.navigateToAuthentication(fragment, "cancelled", "failure")
    }
}
