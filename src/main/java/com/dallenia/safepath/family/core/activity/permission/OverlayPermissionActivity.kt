/*
 * Shows the overlay permission screen. Once PermissionChecker reports that overlay permission is
 * held, it starts DriveManager if enabled and routes the user on by profile type. The view binding
 * is built lazily, on its first access in onCreate, and two listeners of one shared class are
 * attached to it. Routing subscribes to ProfileLoader's profile stream. The subscription is kept
 * in a CompositeDisposable that is disposed in onDestroy. Errors from that subscription go to
 * ErrorLogger.
 */
package com.dallenia.safepath.family.core.activity.permission

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.safety.family.core.common.R
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.ToolbarBinding
import app.core.PermissionChecker
import app.family.devicetracking.OnboardingRouter
import activitybase.SecureActivity
import app.onboarding.profile.ProfileLoader
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.drive.DriveManager
import timber.log.Timber
import javax.inject.Inject
import io.reactivex.functions.Consumer
import unnamed.OverlayPermissionClickListener

class OverlayPermissionActivity : SecureActivity() {

    companion object {
        /** Request code of this screen's permission step (read by its click listener). */
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var trackerProvider: dagger.Lazy<b.u.a.f>

    @Inject
    lateinit var runtimePermissionsManager: PermissionChecker

    @Inject
    lateinit var onboardingRouter: OnboardingRouter

    @Inject
    lateinit var onboardingViewModel: ProfileLoader

    @Inject
    lateinit var driveManager: DriveManager

    /**
     * Inflated on first access; each required view missing from the layout throws with its
     * resource name.
     */
    val binding: ActionButtonsBinding by lazy {
        val v = layoutInflater.inflate(R.layout.activity_overlay_permission, null, false)

        // Looks up a view of the inflated layout and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        val guidelineEnd = requireView<Guideline>(R.id.guideline_end_vertical)
        val guidelineStart = requireView<Guideline>(R.id.guideline_start_vertical)
        val overlayButton = requireView<Button>(R.id.overlay_permission_button)
        val description = requireView<TextView>(R.id.overlay_permission_description)
        val setLaterButton = requireView<TextView>(R.id.overlay_permission_set_later_button)
        val title = requireView<TextView>(R.id.overlay_permission_title)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        ActionButtonsBinding(
            v as ConstraintLayout,
            guidelineEnd,
            guidelineStart,
            overlayButton,
            description,
            setLaterButton,
            title,
            ToolbarBinding(toolbar, toolbar)
        )
    }
    /**
     * Holds the profile subscription so that onDestroy can cancel it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun setupViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent().injectOverlayPermission(this)
        super.onCreate(savedInstanceState)
        // This first read of binding triggers the lazy inflation.
        setContentView(binding.rootView)
        val appName = getString(R.string.app_name)
        // Both strings are format resources filled with the app name.
        binding.thirdText.text = getString(R.string.overlay_permission_title, appName)
        binding.firstText.text = getString(R.string.overlay_permission_description, appName)
        // One listener class serves both targets, told apart by 0 and 1.
        binding.actionButton.setOnClickListener(OverlayPermissionClickListener(0, this))
        binding.secondText.setOnClickListener(OverlayPermissionClickListener(1, this))
    }

    override fun onDestroy() {
        super<SecureActivity>.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a grant made elsewhere takes effect as soon as this screen
        // returns to the foreground.
        if (runtimePermissionsManager.hasOverlayPermission()) {
            // DriveManager is started only when enabled, and before routing finishes this
            // activity.
            if (driveManager.isEnabled()) {
                driveManager.start()
            }
            routeByProfileType()
        }
    }

    /**
     * Each non-null profile emitted by the stream triggers routing, while null emissions are
     * ignored. Admin and Viewer go straight to the main activity. Child profiles first pass the
     * accessibility and child education checks in that order. Every exit path calls
     * markOverlayPermissionChecked first, and unknown types only log an error.
     */
    fun routeByProfileType() {
        disposables.add(onboardingViewModel.observeProfile().subscribe(Consumer<Profile?> { profile ->
            if (profile != null) {
                when (profile.type) {
                    ProfileType.Admin, ProfileType.Viewer -> {
                        onboardingRouter.markOverlayPermissionChecked()
                        openMainActivity()
                        finish()
                    }
                    ProfileType.Child -> {
                        when {
                            onboardingRouter.shouldShowAccessibilitySetup() -> startActivityAndFinish(R.string.AccessibilitySetupActivity)
                            onboardingRouter.shouldShowChildEducation() -> startActivityAndFinish(R.string.ChildEducationActivity)
                            else -> {
                                onboardingRouter.markOverlayPermissionChecked()
                                openMainActivity()
                                finish()
                            }
                        }
                    }
                    else -> Timber.e("Profile type is not available")
                }
            }
        }, ErrorLogger))
    }

    /**
     * Marks the overlay check as done before starting the target screen, matching the
     * main-activity paths. It then finishes this activity.
     */
    private fun startActivityAndFinish(sceneClass: Int) {
        onboardingRouter.markOverlayPermissionChecked()
        startActivityWithExtras(sceneClass, null, -1)
        finish()
    }
}
