/*
 * Shows the battery optimization onboarding screen and moves the user to the next remaining
 * onboarding step once the prompt has been handled. onCreate injects dependencies, inflates the
 * view through the lazy binding and attaches click listeners. onResume logs a screen view and,
 * when promptSeen is set, calls proceedToNextStep, which reads the stored profile and chooses a
 * destination by its type. Each exit path goes through rememberPromptSeen, so the router records
 * the battery step as checked before the activity opens the next screen or the main activity and
 * finishes.
 */
package com.dallenia.safepath.family.core.activity.permission

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.analytics.userprops.AnalyticsTracker
import app.family.devices.ProfileRepository
import app.ui.binding.ActionDialogBinding
import app.ui.binding.ToolbarBinding
import app.core.BatteryOptimizationHelper
import app.family.devicetracking.OnboardingRouter
import activitybase.SecureActivity
import com.dallenia.safepath.family.core.data.model.ProfileType
import timber.log.Timber
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import unnamed.BatteryPermissionClickListener
import w2.a.d

class BatteryPermissionSetupActivity : SecureActivity() {

    /**
     * Set only in rememberPromptSeen and read in onResume. It is not saved to the Bundle, so an
     * activity recreated by the system starts with it false.
     */
    private var promptSeen = false

    @Inject
    lateinit var onboardingRouter: OnboardingRouter

    @Inject
    lateinit var profileService: ProfileRepository

    @Inject
    lateinit var batteryOptimizationHelper: BatteryOptimizationHelper

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val disposables = CompositeDisposable()

    // Inflates the layout and binds its views, failing on the first missing one
    private val binding: ActionDialogBinding by lazy {
        val view = layoutInflater.inflate(LayoutIds.activity_battery_permission_setup, null, false)
        // missingId always holds the ID looked up most recently, so the exception names the view
        // that returned null. For example, a layout without the skip view reports the resource
        // name of battery_permission_setup_skip.
        var missingId = ViewIds.battery_permission_setup_change_now
        val button = view.findViewById<Button>(missingId)
        if (button != null) {
            missingId = ViewIds.battery_permission_setup_desc
            val description = view.findViewById<TextView>(missingId)
            if (description != null) {
                missingId = ViewIds.battery_permission_setup_logo
                val logo = view.findViewById<ImageView>(missingId)
                if (logo != null) {
                    missingId = ViewIds.battery_permission_setup_skip
                    val skip = view.findViewById<TextView>(missingId)
                    if (skip != null) {
                        missingId = ViewIds.battery_permission_setup_title
                        val title = view.findViewById<TextView>(missingId)
                        if (title != null) {
                            missingId = ViewIds.button_guideline
                            val guideline = view.findViewById<Guideline>(missingId)
                            if (guideline != null) {
                                missingId = ViewIds.toolbar
                                val toolbarView = view.findViewById<View>(missingId)
                                if (toolbarView != null) {
                                    // The toolbar cast throws ClassCastException if the ID belongs
                                    // to a view that is not a Toolbar; the root must likewise be a
                                    // ConstraintLayout.
                                    val toolbar = toolbarView as Toolbar
                                    val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                    return@lazy ActionDialogBinding(
                                        view as ConstraintLayout, button, description, logo, skip, title,
                                        guideline, toolbarBinding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Used when no later onboarding step remains; it marks this step before opening the main
     * activity.
     */
    fun exitToMain() {
        rememberPromptSeen()
        openMainActivity()
        finish()
    }

    /**
     * Marks this step, starts the chosen screen with no extras and -1 as the last argument, then
     * finishes so back navigation does not return here.
     */
    fun navigateTo(destination: Int) {
        rememberPromptSeen()
        startActivityWithExtras(destination, null, -1)
        finish()
    }

    /**
     * Records the battery step as checked with the router, then sets promptSeen, which makes the
     * next onResume of this instance route onward.
     */
    fun rememberPromptSeen() {
        onboardingRouter.markBatteryOptimizationChecked()
        d.f("ONCE_REMEMBER_LAST_SEEN_IGNORE_BATTERY_OPTIMIZATIONS_DIALOG")
        promptSeen = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate and any use of the lateinit fields; reading them
        // unassigned throws UninitializedPropertyAccessException.
        activityComponent.injectBatteryPermissionSetup(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The same listener class is built with index 0 for the confirm button and index 1 for the
        // message text, each holding this activity.
        binding.confirmButton.setOnClickListener(BatteryPermissionClickListener(0, this))
        binding.messageText.setOnClickListener(BatteryPermissionClickListener(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns to this screen from elsewhere.
        analytics.trackScreen(this, "BatteryOptimizationPgView", null)
        // Without promptSeen the screen just stays up, waiting for the user.
        if (promptSeen) {
            proceedToNextStep()
        }
    }

    /**
     * The onboarding step after this one, by profile type (after the prompt was seen, or when the
     * user skips it).
     */
    fun proceedToNextStep() {
        // A null profile logs an error and leaves the user on this screen.
        val profile = profileService.get()
        if (profile == null) {
            Timber.e("Profile is null")
            return
        }

        // The checks start after the battery step, in the same order the auto-reset screen uses.
        // Admin and Viewer check two later steps; Child checks four, in the order activity
        // recognition, overlay, accessibility, then child education. For example, a Child with
        // only accessibility setup pending goes to AccessibilitySetupActivity.
        when (profile.type) {
            ProfileType.Admin, ProfileType.Viewer -> {
                if (onboardingRouter.shouldShowActivityRecognitionPermission()) {
                    navigateTo(StringResources.ActivityRecognitionPermissionActivity)
                } else if (onboardingRouter.shouldShowOverlayPermission()) {
                    navigateTo(StringResources.OverlayPermissionActivity)
                } else {
                    exitToMain()
                }
            }
            ProfileType.Child -> {
                if (onboardingRouter.shouldShowActivityRecognitionPermission()) {
                    navigateTo(StringResources.ActivityRecognitionPermissionActivity)
                } else if (onboardingRouter.shouldShowOverlayPermission()) {
                    navigateTo(StringResources.OverlayPermissionActivity)
                } else if (onboardingRouter.shouldShowAccessibilitySetup()) {
                    navigateTo(StringResources.AccessibilitySetupActivity)
                } else if (onboardingRouter.shouldShowChildEducation()) {
                    navigateTo(StringResources.ChildEducationActivity)
                } else {
                    exitToMain()
                }
            }
            else -> {}
        }
    }

    /**
     * Left empty; the views are wired in onCreate instead.
     */
    override fun setupViews() {}

}
