/*
 * Reacts to each push request result by showing the success icon, toasting a redirect message in
 * the two-factor flow, and closing the host activity four seconds later through
 * FinishActivityTask. A "default" status is the one case that leaves the screen unchanged.
 */
package app.push.bio.ui

import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.sdk.selrovo.R
import app.model.PushRequest

class AuthenticationResultObserver<T>(private val fragment: PushBioAuthenticationFragment) : Observer<T> {
    override fun onChanged(result: T) {
        // A null result gives a null status, which matches neither string and takes the else
        // branch, so it is handled like any non-default status.
        when ((result as PushRequest?)?.status) {
            "success" -> {
                fragment.binding.successIcon.visibility = View.VISIBLE
                if (fragment.isTwoFactorFlow) {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.redirect_to_home), Toast.LENGTH_SHORT).show()
                }
                // The 4000 ms delay keeps the icon and toast visible before the activity closes.
                Handler().postDelayed(
                    FinishActivityTask(fragment),
                    4000
                )
            }
            "default" -> { }
            else -> {
                fragment.binding.successIcon.visibility = View.VISIBLE
                if (fragment.isTwoFactorFlow) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.redirect_to_home), Toast.LENGTH_SHORT).show()
                }
                Handler().postDelayed(
                    FinishActivityTask(fragment),
                    4000
                )
            }
        }
    }
}
