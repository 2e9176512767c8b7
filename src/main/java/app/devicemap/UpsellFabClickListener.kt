package app.devicemap

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.resources.StringResources

internal class UpsellFabClickListener(val activity: FragmentActivity, private val fragment: MapFabFragment) : View.OnClickListener {
    /**
     * Reloads the device list first, then opens the upsell flow with no extras.
     */
    override fun onClick(v: View) {
        fragment.fetchDeviceList()

        fragment.launchActivityById(
            StringResources.FamilyAlertUpsellingFlow,
            null)
    }
}
