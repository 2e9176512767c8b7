/*
 * Shows the auto-reset permission onboarding screen and, once the app is exempt from Android's
 * automatic permission revocation, sends the user on to the next onboarding step. onCreate injects
 * dependencies, inflates the layout through the lazy binding and attaches click listeners.
 * onResume checks the exemption on Android 11 and later and subscribes to the profile, whose type
 * lets goToNextView pick the next screen. Each exit path in the shown code records through
 * onboardingRouter that this step was checked, then finishes the activity, either through
 * navigateTo or after opening the main activity.
 */
package com.dallenia.safepath.family.core.activity.permission

import android.os.Build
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
import app.ui.binding.ButtonLabelBinding
import app.ui.binding.ToolbarBinding
import app.family.devicetracking.OnboardingRouter
import activitybase.SecureActivity
import app.onboarding.profile.ProfileLoader
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import timber.log.Timber
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import unnamed.AutoResetPermissionClickListener

class AutoResetPermissionActivity : SecureActivity() {

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Picks the first onboarding step the router still requires, checked in a fixed order.
         * Admin and Viewer profiles go through four checks; Child profiles go through six, adding
         * accessibility setup and child education after the overlay check. For example, a Child
         * profile whose router reports no location or battery step but does report an activity
         * recognition step is sent to ActivityRecognitionPermissionActivity. When no check
         * applies, the step is marked checked and the main activity is opened. Any other profile
         * type only logs an error and leaves this screen open.
         */
        fun goToNextView(activity: AutoResetPermissionActivity, profile: Profile) {
            when (profile.type) {
                ProfileType.Admin,
                ProfileType.Viewer -> {
                    if (activity.onboardingRouter.shouldShowLocationPermission()) {
                        activity.navigateTo(StringResources.LocationPermissionActivity)
                    } else if (activity.onboardingRouter.shouldShowBatteryOptimizationSetup()) {
                        activity.navigateTo(StringResources.BatteryPermissionSetupActivity)
                    } else if (activity.onboardingRouter.shouldShowActivityRecognitionPermission()) {
                        activity.navigateTo(StringResources.ActivityRecognitionPermissionActivity)
                    } else if (activity.onboardingRouter.shouldShowOverlayPermission()) {
                        activity.navigateTo(StringResources.OverlayPermissionActivity)
                    } else {
                        // Marked here directly because this branch does not go through navigateTo,
                        // which does the marking on every other branch.
                        activity.onboardingRouter.markAutoResetPermissionChecked()
                        activity.openMainActivity()
                        activity.finish()
                    }
                }
                ProfileType.Child -> {
                    if (activity.onboardingRouter.shouldShowLocationPermission()) {
                        activity.navigateTo(StringResources.LocationPermissionActivity)
                    } else if (activity.onboardingRouter.shouldShowBatteryOptimizationSetup()) {
                        activity.navigateTo(StringResources.BatteryPermissionSetupActivity)
                    } else if (activity.onboardingRouter.shouldShowActivityRecognitionPermission()) {
                        activity.navigateTo(StringResources.ActivityRecognitionPermissionActivity)
                    } else if (activity.onboardingRouter.shouldShowOverlayPermission()) {
                        activity.navigateTo(StringResources.OverlayPermissionActivity)
                    } else if (activity.onboardingRouter.shouldShowAccessibilitySetup()) {
                        activity.navigateTo(StringResources.AccessibilitySetupActivity)
                    } else if (activity.onboardingRouter.shouldShowChildEducation()) {
                        activity.navigateTo(StringResources.ChildEducationActivity)
                    } else {
                        activity.onboardingRouter.markAutoResetPermissionChecked()
                        activity.openMainActivity()
                        activity.finish()
                    }
                }
                else -> Timber.e("Profile type is not available")
            }
        }
    }

    @Inject
    lateinit var onboardingViewModel: ProfileLoader

    @Inject
    lateinit var onboardingRouter: OnboardingRouter

    val disposables = CompositeDisposable()

    // Inflates the layout and binds its views, failing on the first missing one
    private val binding: ButtonLabelBinding by lazy {
        val view = layoutInflater.inflate(LayoutIds.activity_auto_reset_permission, null, false)
        // missingId always holds the ID looked up most recently, so when a lookup returns null the
        // exception names that view. For example, a layout without the description view produces
        // the resource name of auto_reset_permission_description.
        var missingId = ViewIds.auto_reset_permission_allow_now_button
        val button = view.findViewById<Button>(missingId)
        if (button != null) {
            missingId = ViewIds.auto_reset_permission_description
            val description = view.findViewById<TextView>(missingId)
            if (description != null) {
                missingId = ViewIds.auto_reset_permission_image_view
                val image = view.findViewById<ImageView>(missingId)
                if (image != null) {
                    missingId = ViewIds.auto_reset_permission_set_later_button
                    val setLater = view.findViewById<TextView>(missingId)
                    if (setLater != null) {
                        missingId = ViewIds.auto_reset_permission_title
                        val title = view.findViewById<TextView>(missingId)
                        if (title != null) {
                            missingId = ViewIds.button_guideline
                            val guideline = view.findViewById<Guideline>(missingId)
                            if (guideline != null) {
                                missingId = ViewIds.toolbar
                                val toolbarView = view.findViewById<View>(missingId)
                                if (toolbarView != null) {
                                    // The toolbar cast throws ClassCastException, not the
                                    // missing-view exception, if the toolbar ID belongs to a view
                                    // that is not a Toolbar; the root cast below likewise requires
                                    // the inflated top view to be a ConstraintLayout.
                                    val toolbar = toolbarView as Toolbar
                                    val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                    return@lazy ButtonLabelBinding(
                                        view as ConstraintLayout, button, description, image, setLater, title,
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

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are assigned before anything
        // later reads them; reading them unassigned throws UninitializedPropertyAccessException.
        activityComponent.injectAutoResetPermission(this)
        super.onCreate(savedInstanceState)
        // This is the first read of binding, so inflation and the view checks happen here, and a
        // missing view makes onCreate throw.
        setContentView(binding.rootView)
        // The same listener class is built with index 0 for the action button and index 1 for the
        // label, each holding this activity.
        binding.actionButton.setOnClickListener(AutoResetPermissionClickListener(0, this))
        binding.labelText.setOnClickListener(AutoResetPermissionClickListener(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Below Android 11 (API 30) the exemption check is skipped and no automatic routing
        // happens on resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (packageManager.isAutoRevokeWhitelisted) {
                // Each resume that passes both checks adds a new subscription, and all of them are
                // released only in onDestroy. Every profile emission is routed through
                // goToNextView; errors are only logged.
                disposables.add(
                    onboardingViewModel
                        .observeProfile()
                        .subscribe(
                            { goToNextView(this, it) },
                            { Timber.e(it) }
                        )
                )
            }
        }
    }

    /**
     * Left empty; the views are wired in onCreate instead.
     */
    override fun setupViews() {}

    /**
     * Marks the auto-reset step checked before leaving, starts the destination with no extras and
     * -1 as the last argument, then finishes so this screen is removed from the back stack.
     */
    fun navigateTo(destination: Int) {
        onboardingRouter.markAutoResetPermissionChecked()
        startActivityWithExtras(destination, null, -1)
        finish()
    }

}
