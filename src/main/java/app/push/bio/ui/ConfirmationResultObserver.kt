/*
 * Casts each value to a pair of strings and passes first as push validity, second as push status.
 */
package app.push.bio.ui

import androidx.lifecycle.Observer

class ConfirmationResultObserver<T>(private val fragment: PushBioConfirmationFragment) : Observer<T> {
    override fun onChanged(result: T) {
        result as Pair<*, *>
        PushBioConfirmationFragment.navigateToAuthentication(fragment, result.first as String, result.second as String)
    }
}
