package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.widget.Button
import activitybase.SecureActivity
import app.family.devicetracking.ToolbarBuilder
import app.homebase.ReconnectDialogBuilder
import app.resources.R
import app.resources.StringResources
import app.resources.StyleIds
import app.ui.util.DeviceUtils
import com.afollestad.materialdialogs.MaterialDialog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * After the home base joined the home Wi-Fi (EXTRA_SSID), the phone has to leave the home base's
 * hotspot and join that network again. Continue checks the phone's network: on the home Wi-Fi the
 * flow goes on to the success screen, otherwise ReconnectDialogBuilder offers to retry or go back.
 */
class HomeBaseReconnectToWiFiActivity : SecureActivity() {

    companion object {
        const val REQUEST_CODE = 1

        /** The user says the phone is back on the home Wi-Fi. */
        const val COMPLETE_NETWORK_CHANGE = 1

        /** The user goes back to enter the Wi-Fi password again. */
        const val GO_BACK = 2
    }

    var desiredAction = COMPLETE_NETWORK_CHANGE

    /** Set while the reconnect dialog shows (ErrorDialogDismissListener clears it), so one shows at a time. */
    val errorDialogVisible = AtomicBoolean(false)

    private val ssid: String? by lazy { intent.getStringExtra("EXTRA_SSID") }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseReconnectToWiFi(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_base_reconnect_to_wifi)
        findViewById<Button>(R.id.continue_button).setOnClickListener { retryConnection() }
    }

    /** Checks the phone's Wi-Fi again, as if the user chose to complete the network change. */
    fun retryConnection() {
        desiredAction = COMPLETE_NETWORK_CHANGE
        nextStep()
    }

    fun nextStep() {
        if (desiredAction == GO_BACK) {
            finish()
            return
        }
        val current = DeviceUtils.getWifiSsid(this)?.trim('"')
        if (DeviceUtils.isWifiReady(this) && current != null && current == ssid) {
            startActivityWithExtras(StringResources.HomeBasePairWifiSuccessActivity, intent.extras, -1)
            finish()
        } else if (errorDialogVisible.compareAndSet(false, true)) {
            ReconnectDialogBuilder(this).invoke(MaterialDialog(this)).show()
        }
    }
}
