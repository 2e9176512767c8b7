/*
 * Success screen whose layout is bound by hand rather than through a generated inflate call.
 * onCreate sets the content view, and reading binding.root there forces the lazy inflation. Its
 * action button calls finishAffinity, and setupViews titles the toolbar and enables up navigation.
 */
package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import activitybase.SecureActivity
import app.databinding.ActivityHomebaseUpdateWifiCredentialsSuccessBinding
import app.ui.binding.ToolbarBinding
import app.family.devicetracking.ToolbarBuilder

class HomeBaseUpdateWifiCredentialsSuccessActivity : SecureActivity() {

    // Inflates the layout and binds its views, failing on the first missing one
    private val binding: ActivityHomebaseUpdateWifiCredentialsSuccessBinding by lazy {
        // Inflated with no parent, so the root takes no layout params from a container; it is cast
        // to ConstraintLayout only after every child lookup succeeds.
        val view = layoutInflater.inflate(LayoutIds.activity_homebase_update_wifi_credentials_success, null, false)
        // viewId always holds the ID looked up last, so on failure it names the missing view. For
        // example, if ok_button is absent the checks stop with viewId set to ViewIds.ok_button,
        // and the exception reports that resource's name.
        var viewId = ViewIds.delay_disclaimer_text_view
        val delayDisclaimerTextView = view.findViewById<TextView>(viewId)
        if (delayDisclaimerTextView != null) {
            viewId = ViewIds.description_text_view
            val descriptionTextView = view.findViewById<TextView>(viewId)
            if (descriptionTextView != null) {
                viewId = ViewIds.ok_button
                val okButton = view.findViewById<Button>(viewId)
                if (okButton != null) {
                    viewId = ViewIds.toolbar
                    val toolbarView = view.findViewById<View>(viewId)
                    if (toolbarView != null) {
                        // The toolbar is looked up as a plain View and then cast; the same Toolbar
                        // fills both ToolbarBinding arguments.
                        val toolbar = toolbarView as Toolbar
                        val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                        viewId = ViewIds.wifi_credentials_updated_image
                        val updatedImage = view.findViewById<ImageView>(viewId)
                        if (updatedImage != null) {
                            return@lazy ActivityHomebaseUpdateWifiCredentialsSuccessBinding(
                                    view as ConstraintLayout, delayDisclaimerTextView, descriptionTextView,
                                    okButton, toolbarBinding, updatedImage)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // finishAffinity finishes this activity and those beneath it in the task that share its
        // affinity, instead of only returning to the previous screen.
        binding.actionButton.setOnClickListener { finishAffinity() }
    }

    override fun setupViews() {
        with(ToolbarBuilder.from(this)) {
            setTitle(StringResources.home_base_update_wifi_credentials_toolbar_title)
            homeAsUpEnabled = true
            build()
        }
    }
}
