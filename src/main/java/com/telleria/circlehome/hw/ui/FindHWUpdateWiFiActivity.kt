/*
 * Decides where the Wi-Fi update flow goes once the inherited hub search reports back. A CUUID
 * match leads to ChooseWiFiActivity. A CUUID query error or a ping-pong error both lead to
 * ConnectHotspotActivity. In each case the next screen receives the cuuid and an update-Wi-Fi flag
 * of true, and this activity finishes.
 */
package com.telleria.circlehome.hw.ui

import android.content.Intent
import com.telleria.circlehome.hw.ui.wifibackup.FindHWActivityWB
import com.telleria.circlehome.utils.Logger2

class FindHWUpdateWiFiActivity : FindHWActivityWB() {
    override fun handleCUUIDMatch() {
        Logger2.d(TAG, "handleCUUIDMatch")
        continueUpdateWifiFlow(true)
    }

    override fun onQueryCUUIDError() {
        Logger2.d(TAG, "onQueryCUUIDError")
        handleCircleNotFound()
    }

    override fun onPingPongError() {
        Logger2.d(TAG, "onPingPongError")
        handleCircleNotFound()
    }

    private fun handleCircleNotFound() {
        continueUpdateWifiFlow(false)
    }

    private fun continueUpdateWifiFlow(isCircleFound: Boolean) {
        val nextFlow: Class<*> =
            if (isCircleFound) com.telleria.circlehome.hw.ui.ChooseWiFiActivity::class.java else com.telleria.circlehome.hw.ui.ConnectHotspotActivity::class.java

        // SINGLE_TOP reuses the target activity if it is already at the top of the stack, instead
        // of stacking a copy.
        startActivity(
            Intent(applicationContext, nextFlow).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid).putExtra("com.telleria.circlehome.EXTRA_UPDATEWIFI",true)
        )
        // Finishing removes the search screen, so pressing back skips it.
        finish()
    }

    companion object {
        val TAG = FindHWUpdateWiFiActivity::class.java.canonicalName
    }
}
