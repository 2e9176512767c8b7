/*
 * Handles the update-Wi-Fi click. With location services on, it shows the credentials dialog.
 * Otherwise it starts the activity named by a string resource.
 */
package app.homebase

import android.view.View
import app.R
import app.location.LocationUtils
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsActivity

class UpdateWiFiClickListener(val activity: HomeBaseUpdateWiFiCredentialsActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            if (LocationUtils.isLocationEnabled(this)) {
                showDialog(UpdateWiFiCredentialsDialogBuilder)
            } else {
                val nextActivity = R.string.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity
                // The current intent's extras are forwarded unchanged to the next screen.
                startActivityWithExtras(nextActivity, intent.extras, -1)
            }
        }
    }
}
