/*
 * Explains bedtime before it is set, and offers a skip during onboarding. onCreate injects
 * dependencies before super.onCreate, inflates the layout through the lazy binding, reads three
 * intent extras into public fields, and connects the accept button to
 * BedTimeExplanationClickListener. The skip text is shown and clickable only when the onboarding
 * extra is true. Each onResume logs a screen view.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.analytics.userprops.AnalyticsTracker
import app.ui.binding.ButtonTextBinding
import app.ui.binding.ToolbarBinding
import app.ui.util.DispatcherProvider
import activitybase.ProfileBaseActivity
import app.family.parentalcontrol.BedTimeExplanationClickListener
import app.family.parentalcontrol.BedTimeManager
import app.family.parentalcontrol.SkipClickListener
import app.family.devicetracking.ToolbarBuilder
import javax.inject.Inject

class SetBedTimeActivity : ProfileBaseActivity() {
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    @JvmField var provisionIdentifier : String? = null
    /**
     * Set from EXTRA_ONBOARDING_FLOW; false when the extra is missing.
     */
    @JvmField var onboardingFlow : Boolean = false
    /**
     * Set from EXTRA_FROM_MAIN; false when the extra is missing.
     */
    @JvmField var fromMain : Boolean = false

    // Inflates the layout and binds its views, failing on the first missing one
    val binding : ButtonTextBinding by lazy {
        val view = layoutInflater.inflate(LayoutIds.activity_set_bed_time, null, false)
        // Holds the id being looked up, so the exception names the first missing view.
        var missingId = ViewIds.set_bed_time_description
        val descriptionTextView = view.findViewById<TextView>(missingId)
        if (descriptionTextView != null) {
            missingId = ViewIds.set_bed_time_image
            val imageView = view.findViewById<ImageView>(missingId)
            if (imageView != null) {
                missingId = ViewIds.set_bed_time_title
                val titleTextView = view.findViewById<TextView>(missingId)
                if (titleTextView != null) {
                    missingId = ViewIds.set_now_button
                    val setNowButton = view.findViewById<Button>(missingId)
                    if (setNowButton != null) {
                        missingId = ViewIds.skip_setting_bed_time_button
                        val skipTextView = view.findViewById<TextView>(missingId)
                        if (skipTextView != null) {
                            missingId = ViewIds.toolbar
                            val toolbarView = view.findViewById<View>(missingId)
                            if (toolbarView != null) {
                                // A non-Toolbar view with this id fails the cast with
                                // ClassCastException.
                                val toolbar = toolbarView as Toolbar
                                return@lazy ButtonTextBinding(view as ConstraintLayout, descriptionTextView, imageView,
                                        titleTextView, setNowButton, skipTextView, ToolbarBinding(toolbar, toolbar))
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    @Inject lateinit var viewModel : BedTimeManager
    @Inject lateinit var schedulerProvider : DispatcherProvider
    @Inject lateinit var analytics : AnalyticsTracker

    /**
     * Builds a styled toolbar with up navigation and no title or menu.
     */
    override fun setupViews() {
        val toolbarHelper = ToolbarBuilder.with(this)
        toolbarHelper.setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
        toolbarHelper.homeAsUpEnabled = true
        toolbarHelper.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate so the fields are ready when the base class
        // starts.
        activityComponent.injectSetBedTime(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The extras are read after setContentView, so the click listeners can read these fields
        // only once onCreate has finished.
        provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMain = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        binding.acceptButton.setOnClickListener(BedTimeExplanationClickListener(this))
        // GONE takes the skip text out of the layout outside onboarding, rather than just hiding
        // it.
        if(onboardingFlow) {
            binding.message.visibility = View.VISIBLE
            binding.message.setOnClickListener(SkipClickListener(this))
        } else {
            binding.message.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, including when the user returns from another
        // screen.
        analytics.trackScreen(this, "BedtimeExplanationPgView", null)
    }
}
