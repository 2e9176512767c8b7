/*
 * Renders a router device in the home base section: shows its firmware, shows either the paired
 * Wi-Fi view or the pair prompt depending on the SSID, then reveals the section.
 */
package app.account.homebase

import android.view.View
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.RouterData
import io.reactivex.functions.Consumer

class HomeBaseStatusUpdater(
    private val activity: AccountSettingsActivity
) : Consumer<Device> {
    override fun accept(device: Device) {
        // The cast throws when the device data is not RouterData.
        val data = device.data as RouterData
        activity.hbBinding.firmwareVersionTextView.text = data.firmwareVersion
        // Null and empty SSIDs both count as unpaired; each branch opens the same edit dialog from
        // its visible layout.
        if (!data.ssid.isNullOrEmpty()) {
            activity.hbBinding.pairedWifiLayout.visibility = View.VISIBLE
            activity.hbBinding.pairedWifiNameTextView.text = data.ssid
            activity.hbBinding.pairWifiLayout.visibility = View.GONE
            // Clears the pair listener left from an earlier unpaired render, since the layout is
            // only hidden.
            activity.hbBinding.pairWifiLayout.setOnClickListener(null)
            activity.hbBinding.updateWifiLayout.visibility = View.VISIBLE
            activity.hbBinding.updateWifiLayout.setOnClickListener {
                activity.openEditWifiDialog(data, device)
            }
        } else {
            activity.hbBinding.pairedWifiLayout.visibility = View.GONE
            activity.hbBinding.updateWifiLayout.visibility = View.GONE
            activity.hbBinding.pairWifiLayout.visibility = View.VISIBLE
            activity.hbBinding.pairWifiLayout.setOnClickListener {
                activity.openEditWifiDialog(data, device)
            }
        }
        activity.hbBinding.layoutHomeBase.visibility = View.VISIBLE
        activity.binding.layoutPushNotifications.visibility = View.VISIBLE
        // Clicks stay disabled while a toggle is in progress.
        activity.setHomeBaseClickable(AccountSettingsActivity.toggleInProgress.not())
    }
}
