/*
 * Help screen for assigning devices to the home base, with a titled toolbar and an up button.
 * After injection, the third description is built from a string resource formatted with the
 * dashboard base URL from the parental control configuration. That text is rendered as HTML and
 * only then set as content.
 */
package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import app.family.core.shared.lib.R
import app.family.devices.AppSettings
import app.family.core.shared.lib.databinding.ActivityHomeBaseAssignDevicesHelpBinding
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import com.dallenia.safepath.family.core.util.setHtmlText
import javax.inject.Inject

class HomeBaseAssignDevicesHelpActivity : BaseActivity() {

    @Inject lateinit var clientConfigurationService: AppSettings

    private val binding: ActivityHomeBaseAssignDevicesHelpBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_home_base_assign_devices_help, null, false)
        ActivityHomeBaseAssignDevicesHelpBinding.bind(view)
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setTitle(R.string.home_base_help_toolbar_title)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseAssignDevicesHelp(this)
        super.onCreate(savedInstanceState)

        // Filling the view before setContentView works because the lazy binding inflates the
        // layout on first access. This line needs clientConfigurationService, so it must stay
        // after injection.
        binding.description3TextView.setHtmlText(getString(R.string.assign_devices_help_description_3,
                clientConfigurationService.parentalControlConfiguration.dashboardBaseUrl))

        setContentView(binding.root)
    }
}
