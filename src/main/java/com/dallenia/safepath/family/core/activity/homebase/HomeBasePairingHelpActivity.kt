package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import app.family.core.shared.lib.R
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity

/** The home base pairing help: what to check when the phone does not reach the home base. */
class HomeBasePairingHelpActivity : BaseActivity() {

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setTitle(R.string.home_base_help_toolbar_title)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_base_pairing_help)
    }
}
