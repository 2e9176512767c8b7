/*
 * Shows a scrolling help screen: a view binding is built lazily from an inflated layout, the
 * toolbar gets a title and an up button, and one text view is filled with HTML that embeds the
 * dashboard base URL from the injected settings. Order matters in onCreate. Injection runs first
 * so the settings field is set. The first read of binding, inside setContentView, then triggers
 * the inflation and view lookups, which fail at once if the layout lacks any required view.
 */
package com.dallenia.safepath.family.core.activity.profile.device

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.ui.util.DeviceUtils
import app.family.devices.AppSettings
import app.family.devicetracking.ToolbarBuilder
import app.ui.binding.ScrollFormBinding3
import app.ui.binding.ToolbarBinding
import activitybase.BaseActivity
import javax.inject.Inject

class ProfileDevicesHelpActivity : BaseActivity() {

    /**
     * Built on first access, which is the setContentView call in onCreate; every lookup below must
     * succeed, in the order written, before the binding is created.
     */
    private val binding: ScrollFormBinding3 by lazy {
        // Inflated with no parent; the root is later cast to ConstraintLayout and passed to
        // setContentView as is.
        val root = layoutInflater.inflate(R.layout.activity_profile_devices_help, null, false)

        // Views are looked up in turn; the id of the first missing one is reported below.
        var viewId = R.id.about_scrollview
        val aboutScrollview = root.findViewById<ScrollView>(viewId)
        if (aboutScrollview != null) {
            viewId = R.id.description_1
            val description1 = root.findViewById<TextView>(viewId)
            if (description1 != null) {
                viewId = R.id.description_2
                val description2 = root.findViewById<TextView>(viewId)
                if (description2 != null) {
                    viewId = R.id.ios_app_deletion_description
                    val iosAppDeletionDescription = root.findViewById<TextView>(viewId)
                    if (iosAppDeletionDescription != null) {
                        viewId = R.id.ios_app_deletion_title
                        val iosAppDeletionTitle = root.findViewById<TextView>(viewId)
                        if (iosAppDeletionTitle != null) {
                            viewId = R.id.question
                            val question = root.findViewById<TextView>(viewId)
                            if (question != null) {
                                viewId = R.id.toolbar
                                val toolbarView = root.findViewById<View>(viewId)
                                if (toolbarView != null) {
                                    // The view under this id must really be a Toolbar, otherwise
                                    // this cast throws ClassCastException instead of the
                                    // missing-view error below.
                                    val toolbar = toolbarView as Toolbar
                                    val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                    viewId = R.id.unknown_devices_description
                                    val unknownDevicesDescription = root.findViewById<TextView>(viewId)
                                    if (unknownDevicesDescription != null) {
                                        viewId = R.id.unknown_devices_title
                                        val unknownDevicesTitle = root.findViewById<TextView>(viewId)
                                        if (unknownDevicesTitle != null) {
                                            // Reached only when all nine lookups returned non-null
                                            // views; the root cast still fails if the layout's top
                                            // element is not a ConstraintLayout.
                                            return@lazy ScrollFormBinding3(
                                                    root as ConstraintLayout,
                                                    aboutScrollview,
                                                    description1,
                                                    description2,
                                                    iosAppDeletionDescription,
                                                    iosAppDeletionTitle,
                                                    question,
                                                    toolbarBinding,
                                                    unknownDevicesDescription,
                                                    unknownDevicesTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the lookup that returned null; for example, if
        // description_2 is absent the message names that resource and the later ids are never
        // tried.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Filled by the injection call at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var clientConfigurationService: AppSettings

    /**
     * Sets the toolbar title from a string resource and enables the up button, then builds the
     * toolbar.
     */
    override fun setupViews() {
        val builder = ToolbarBuilder.from(this)
        builder.setTitle(R.string.profile_devices_help_toolbar_title)
        builder.homeAsUpEnabled = true
        builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields are already set when the base
        // class's onCreate runs and when the settings are read below.
        activityComponent.injectProfileDevicesHelp(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The string resource is a format string whose argument is the dashboard base URL; the
        // formatted text goes to DeviceUtils.setHtmlText together with this view.
        binding.titleText.apply {
            DeviceUtils.setHtmlText(this,
                    getString(
                        R.string.profile_devices_help_description_2,
                            clientConfigurationService.parentalControlConfiguration.dashboardBaseUrl))
        }
    }
}
