/*
 * Shows the location permission prompt and, once PermissionChecker reports location access as
 * Always, sends the user to the next onboarding screen chosen by profile type. onCreate injects
 * the dependencies, builds the views into a ButtonTitleBinding and attaches two listeners of one
 * shared class. onResume runs each time the screen comes back to the foreground, so a grant made
 * elsewhere triggers routing on return. Routing asks OnboardingRouter a fixed series of questions
 * and leaves for the first screen that is needed, or for the main activity. Each path that
 * finishes first calls d.f with the same key.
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
import app.safety.family.core.common.R
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.EventParams
import app.family.devices.ProfileRepository
import app.ui.binding.ButtonTitleBinding
import app.ui.binding.ToolbarBinding
import app.core.LocationPermissionHelper
import app.core.PermissionChecker
import app.family.devicetracking.OnboardingRouter
import activitybase.SecureActivity
import b.u.a.f
import com.dallenia.safepath.family.core.data.model.LocationPermission
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.drive.DriveManager
import timber.log.Timber
import javax.inject.Inject
import unnamed.LocationPermissionClickListener
import w2.a.d

open class LocationPermissionActivity : SecureActivity() {

    @Inject
    lateinit var trackerProvider: dagger.Lazy<f>

    @Inject
    lateinit var runtimePermissionsManager: PermissionChecker

    @Inject
    lateinit var onboardingRouter: OnboardingRouter

    @Inject
    lateinit var driveManager: DriveManager

    @Inject
    lateinit var profileService: ProfileRepository

    @Inject
    lateinit var locationHelper: LocationPermissionHelper

    @Inject
    lateinit var analytics: AnalyticsTracker

    val disposables = io.reactivex.disposables.CompositeDisposable()

    private lateinit var binding: ButtonTitleBinding

    override fun setupViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, because reading any lateinit field before it is
        // set throws UninitializedPropertyAccessException.
        getActivityComponent().injectLocationPermission(this)
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and is not attached; it only becomes visible
        // through setContentView below.
        val v = layoutInflater.inflate(R.layout.activity_location_permission, null, false)

        // Looks up a view of the inflated layout and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        val buttonGuideline = requireView<Guideline>(R.id.button_guideline)
        val allowNowButton = requireView<Button>(R.id.location_permission_allow_now_button)
        val description = requireView<TextView>(R.id.location_permission_description)
        val imageView = requireView<ImageView>(R.id.location_permission_image_view)
        val setLaterButton = requireView<TextView>(R.id.location_permission_set_later_button)
        val title = requireView<TextView>(R.id.location_permission_title)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        // The toolbar view is passed twice to ToolbarBinding, once as its root and once as the
        // toolbar itself.
        binding = ButtonTitleBinding(
            v as ConstraintLayout,
            buttonGuideline,
            allowNowButton,
            description,
            imageView,
            setLaterButton,
            title,
            ToolbarBinding(toolbar, toolbar)
        )
        setContentView(binding.root)

        // Both listeners share one class and hold this activity; the integer 0 or 1 tells the
        // click targets apart.
        binding.button.setOnClickListener(LocationPermissionClickListener(0, this))

        binding.title.setOnClickListener(LocationPermissionClickListener(1, this))
    }

    override fun onDestroy() {
        // The base class is torn down before the pending Rx subscriptions are disposed.
        super<SecureActivity>.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The event is logged on every resume, not only on the first display.
        analytics.logEvent("LocationPermissionPrompt")
        // Only Always leads to routing; any other permission value keeps the prompt on screen.
        if (runtimePermissionsManager.getLocationPermission() == LocationPermission.Always) {
            routeAfterPermission()
        }
    }

    /**
     * Picks the next screen from the stored profile. The OnboardingRouter checks run in order and
     * the first true one wins. For example, if both battery optimization and overlay setup are
     * pending, only the battery screen starts.
     */
    fun routeAfterPermission() {
        val profile = profileService.get()
        // Without a profile nothing is started and this screen stays open.
        if (profile == null) {
            Timber.e("Profile is null")
            return
        }
        // Profile types other than Admin, Viewer and Child fall to the empty branch, which leaves
        // the user on this screen.
        when (profile.type) {
            ProfileType.Admin, ProfileType.Viewer -> {
                when {
                    onboardingRouter.shouldShowBatteryOptimizationSetup() -> startActivityAndFinish(R.string.BatteryPermissionSetupActivity)
                    onboardingRouter.shouldShowActivityRecognitionPermission() -> startActivityAndFinish(R.string.ActivityRecognitionPermissionActivity)
                    onboardingRouter.shouldShowOverlayPermission() -> startActivityAndFinish(R.string.OverlayPermissionActivity)
                    else -> {
                        d.f("ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW")
                        openMainActivity()
                        finish()
                    }
                }
            }
            // Child profiles get the same three checks as Admin and Viewer, followed by the
            // accessibility and child education steps.
            ProfileType.Child -> {
                when {
                    onboardingRouter.shouldShowBatteryOptimizationSetup() -> startActivityAndFinish(R.string.BatteryPermissionSetupActivity)
                    onboardingRouter.shouldShowActivityRecognitionPermission() -> startActivityAndFinish(R.string.ActivityRecognitionPermissionActivity)
                    onboardingRouter.shouldShowOverlayPermission() -> startActivityAndFinish(R.string.OverlayPermissionActivity)
                    onboardingRouter.shouldShowAccessibilitySetup() -> startActivityAndFinish(R.string.AccessibilitySetupActivity)
                    onboardingRouter.shouldShowChildEducation() -> startActivityAndFinish(R.string.ChildEducationActivity)
                    else -> {
                        d.f("ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW")
                        openMainActivity()
                        finish()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Calls d.f with the same key as the main-activity paths. Then it passes a string resource id
     * naming the target, no extras and -1 to startActivityWithExtras, and finishes so that back
     * navigation does not return here.
     */
    private fun startActivityAndFinish(sceneClass: Int) {
        d.f("ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW")
        startActivityWithExtras(sceneClass, null, -1)
        finish()
    }

    /**
     * Builds analytics parameters holding one string. It is "Post-Onboarding" when
     * d.c("ONCE_ONBOARDING") returns true and "Onboarding" otherwise.
     */
    fun createPromptFragment(): EventParams {
        val promptDisplayed = if (d.c("ONCE_ONBOARDING")) {
            "Post-Onboarding"
        } else {
            "Onboarding"
        }
        return EventParams().apply {
            bundle.putString("LocationPermissionsPromptDisplayed", promptDisplayed)
        }
    }
}
