/*
 * Shows an introduction screen for off times of one profile and sends the user on from there.
 * onCreate injects dependencies, builds the view binding and wires the single button. The button
 * logs an analytics event and opens the off-times list if off times are already set up for the
 * profile, or the off-time details screen if they are not. The profile id comes from the launching
 * intent and is passed on under the same extra key. Back navigation can jump straight to the
 * profile details screen instead of the previous one.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import activitybase.ProfileBaseActivity
import app.analytics.userprops.AnalyticsTracker
import app.family.devicetracking.ToolbarBuilder
import app.provider.single.OffTimesViewModel
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.ui.binding.ActivityOffTimeOnboardingBinding
import app.ui.binding.ToolbarBinding
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import javax.inject.Inject

class OffTimeOnboardingActivity : ProfileBaseActivity() {
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, which happens only inside the button's click listener, so the
     * injected factory is already set by then.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[OffTimesViewModel::class.java] }

    // Inflates the layout and binds its required views
    private val binding by lazy<ActivityOffTimeOnboardingBinding> {
        val view = layoutInflater.inflate(LayoutIds.activity_off_time_onboarding, null, false)
        // missingId always holds the id just looked up, so when a lookup returns null the
        // exception below names the first view the layout lacks; for example, if the toolbar is
        // absent the message carries the toolbar's resource name.
        var missingId = ViewIds.set_now_button
        val button = view.findViewById<Button>(missingId)
        if (button != null) {
            missingId = ViewIds.toolbar
            val toolbarView = view.findViewById<View>(missingId)
            if (toolbarView != null) {
                val toolbar = toolbarView as Toolbar
                val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                return@lazy ActivityOffTimeOnboardingBinding(view as ConstraintLayout, button, toolbarBinding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the injected fields are set before anything later in this
        // method touches them.
        activityComponent.injectOffTimeOnboarding(this)
        super.onCreate(savedInstanceState)
        binding.run {
            setContentView(rootView)
            setNowButton.setOnClickListener {
                analytics.logEvent("OffTimeBtn")
                // The listener reads profileId at click time, so it sees the value taken from the
                // intent at the end of onCreate, or the unknown-profile default when the extra is
                // absent.
                if (viewModel.offTimesHelper.isSetup(profileId)) {
                    val offTimesIntent = Intent(this@OffTimeOnboardingActivity, OffTimesActivity::class.java)
                    offTimesIntent.putExtra("EXTRA_PROFILE_ID", profileId)
                    startActivity(offTimesIntent)
                } else {
                    val detailsIntent = Intent(this@OffTimeOnboardingActivity, OffTimeDetailsActivity::class.java)
                    detailsIntent.putExtra("EXTRA_PROFILE_ID", profileId)
                    startActivity(detailsIntent)
                }
            }
        }
        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNKNOWN_PROFILE_ID)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this screen from either target screen counts
        // as a new screen view.
        analytics.trackScreen(this, "OffTimeExplanationPgView", null)
    }

    override fun setupViews() {
        ToolbarBuilder.with(this).run {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
            build()
        }
    }

    override fun onBackPressed() {
        // Only a launch with this flag set gets the redirect; any other launch keeps normal back
        // handling.
        if (intent.getBooleanExtra("EXTRA_FROM_OFF_TIME", false)) {
            val profileIntent = Intent(this, ProfileDetailsActivity::class.java)
            profileIntent.putExtra("EXTRA_PROFILE_ID", profileId)
            // CLEAR_TOP with SINGLE_TOP reuses a profile details instance already in the task and
            // removes the activities above it; super is not called here, so this activity is not
            // finished directly.
            profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(profileIntent)
        } else {
            super.onBackPressed()
        }
    }
}
