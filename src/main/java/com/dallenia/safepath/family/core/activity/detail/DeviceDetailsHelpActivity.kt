/*
 * Shows a help screen about device details under a toolbar with an up arrow. The layout is
 * inflated lazily into a ScrollBinding, which throws with the missing view's resource name if a
 * required view is absent. onCreate injects the settings service and sets the content view. It
 * then fills one text view with an HTML string that embeds the dashboard base URL from the
 * parental control configuration.
 */
package com.dallenia.safepath.family.core.activity.detail

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.family.core.main.common.R
import app.family.devices.AppSettings
import app.ui.binding.ScrollBinding
import app.ui.binding.ToolbarBinding
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.ui.util.DeviceUtils
import javax.inject.Inject

class DeviceDetailsHelpActivity : BaseActivity() {

    @Inject
    lateinit var clientConfigurationService: AppSettings

    /**
     * id is assigned before every lookup, so on failure it names the first absent view. The
     * toolbar is looked up as a plain View and then cast, so a view with that ID that is not a
     * Toolbar fails with a cast exception rather than the missing-view message. The same Toolbar
     * is passed as both ToolbarBinding arguments.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_device_details_help, null, false)
        var id = R.id.about_scrollview
        val aboutScrollview = view.findViewById<ScrollView>(id)
        if (aboutScrollview != null) {
            id = R.id.description_1_text_view
            val description1TextView = view.findViewById<TextView>(id)
            if (description1TextView != null) {
                id = R.id.description_2_text_view
                val description2TextView = view.findViewById<TextView>(id)
                if (description2TextView != null) {
                    id = R.id.question_text_view
                    val questionTextView = view.findViewById<TextView>(id)
                    if (questionTextView != null) {
                        id = R.id.toolbar
                        val toolbarView = view.findViewById<View>(id)
                        if (toolbarView != null) {
                            val toolbar = toolbarView as Toolbar
                            val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                            return@lazy ScrollBinding(
                                view as ConstraintLayout,
                                aboutScrollview,
                                description1TextView,
                                description2TextView,
                                questionTextView,
                                toolbarBinding,
                            )
                        }
                    }
                }
            }
        }
        // id is the first view the layout lacks
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        toolbarBuilder.setTitle(R.string.device_details_help_toolbar_title)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before anything reads the lateinit clientConfigurationService.
        activityComponent.injectDeviceDetailsHelp(this)
        super.onCreate(savedInstanceState)

        // First access to binding inflates the layout, so a missing required view fails here.
        setContentView(binding.rootView)

        // getString substitutes dashboardBaseUrl into the second description string, and
        // setHtmlText renders the result as HTML in textViewPrivacy.
        DeviceUtils.setHtmlText(binding.textViewPrivacy, getString(R.string.device_details_help_description_2, clientConfigurationService.getParentalControlConfiguration().dashboardBaseUrl))
    }
}
