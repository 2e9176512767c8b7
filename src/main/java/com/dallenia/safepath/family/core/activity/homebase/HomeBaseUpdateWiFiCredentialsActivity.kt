package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import activitybase.SecureActivity
import android.widget.Button
import app.R
import app.family.devicetracking.ToolbarBuilder
import app.homebase.UpdateWiFiClickListener
import app.resources.StringResources

/**
 * Start of the home router's Wi-Fi update (from the account settings and a router's Wi-Fi row):
 * explains the step, and its button (UpdateWiFiClickListener) goes on to find the home base with
 * this screen's extras.
 */
class HomeBaseUpdateWiFiCredentialsActivity : SecureActivity() {

    override fun setupViews() {
        with(ToolbarBuilder.from(this)) {
            setTitle(StringResources.home_base_update_wifi_credentials_toolbar_title)
            homeAsUpEnabled = true
            build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_base_update_wifi_credentials)
        findViewById<Button>(R.id.continue_button).setOnClickListener(UpdateWiFiClickListener(this))
    }
}
