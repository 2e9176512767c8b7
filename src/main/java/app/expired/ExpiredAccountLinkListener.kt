/*
 * Handles a click on the expired-account screen by opening a view intent. It opens the account's
 * recovery URL when one is set, and otherwise the price plans URL from resources.
 */
package app.expired

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import app.R
import app.network.api2.ApiClient
import com.dallenia.safepath.family.core.activity.ExpiredAccountActivity
import app.network.api.error.ErrorType
import b.l.e.x.h

class ExpiredAccountLinkListener(private val activity: ExpiredAccountActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both the expirationInfo and recoveryUrl reads use safe calls, so a null in either one
        // sends the click to the price plans branch.
        if (activity.expirationInfo?.recoveryUrl != null) {
            activity.expirationInfo?.let {
                it.recoveryUrl?.let { recoveryUrl ->
                    if (Patterns.WEB_URL.matcher(recoveryUrl).matches()) {
                        // The recovery URL is opened only when it matches the platform's web URL
                        // pattern. Anything else is passed to h.j0, and that result goes to
                        // activity.findById.
                        val playStoreLink = Intent(Intent.ACTION_VIEW)
                        playStoreLink.data = Uri.parse(recoveryUrl)
                        activity.startActivity(playStoreLink)
                    } else {
                        // With no error type given, the generic error message is shown.
                        val message = h.j0(activity, ErrorType.UNKNOWN_ERROR)
                        activity.findById(message)
                    }
                }
            }
        } else {
            var url = activity.getString(R.string.PRICE_PLANS_INFO_URL)
            if (url.isNotEmpty() && !url.startsWith("http")) {
                url = ApiClient.buildUrl(activity.getString(R.string.PRICE_PLANS_INFO_URL))
            }
            // An empty resource string opens nothing, so the click has no effect.
            if (url.isNotEmpty()) {
                val plansLink = Intent(Intent.ACTION_VIEW)
                plansLink.data = Uri.parse(url)
                activity.startActivity(plansLink)
            }
        }
    }
}
