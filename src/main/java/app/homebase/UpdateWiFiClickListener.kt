package app.homebase

import android.view.View
import app.R
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsActivity

class UpdateWiFiClickListener(val activity: HomeBaseUpdateWiFiCredentialsActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            // With location on, a dialog comes first. Otherwise the find-home-base screen opens
            // directly with the current extras.
            if (DeviceUtils.isLocationEnabled(this)) {
                showDialog(UpdateWiFiCredentialsDialogBuilder)
            } else {
                val nextActivity = R.string.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity
                startNextActivity(nextActivity, intent.extras, -1)
            }
        }
    }
}
