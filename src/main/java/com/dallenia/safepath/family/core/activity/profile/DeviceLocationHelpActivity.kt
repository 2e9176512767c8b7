package com.dallenia.safepath.family.core.activity.profile

import android.os.Bundle
import activitybase.BaseActivity
import app.family.devicetracking.ToolbarBuilder
import app.resources.R

/**
 * Help for the device location screen (its help menu item): why a device may show no or an old
 * location and what to check.
 */
class DeviceLocationHelpActivity : BaseActivity() {

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setTitle(R.string.device_location_help_toolbar_title)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_location_help)
    }
}
