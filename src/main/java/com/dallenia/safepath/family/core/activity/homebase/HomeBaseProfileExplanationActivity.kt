package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.widget.Button
import activitybase.SecureActivity
import app.resources.R
import app.resources.StringResources

/**
 * Explains the home profile that the home base was set up for (its name and description); Continue
 * opens that profile's content filter with the same extras, marked as coming from the home base.
 */
class HomeBaseProfileExplanationActivity : SecureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_base_profile_explanation)
        findViewById<Button>(R.id.continue_button).setOnClickListener {
            val extras = intent.extras ?: Bundle()
            extras.putBoolean("EXTRA_FROM_HOME_BASE", true)
            startActivityWithExtras(StringResources.ParentalControlCategoryListActivity, extras, -1)
        }
    }

    override fun setupViews() {
    }
}
