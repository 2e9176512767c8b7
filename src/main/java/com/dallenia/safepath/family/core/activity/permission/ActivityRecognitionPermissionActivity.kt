/*
 * Requests the ACTIVITY_RECOGNITION runtime permission during onboarding, then routes to the next
 * onboarding screen based on the user's profile type. The allow button requests the permission
 * with request code 0. The set-later button, and any onResume in which the permission is already
 * held, call observeProfileAndRoute. That method subscribes to the profile stream and picks the
 * next screen from the profile type's ordinal and the router's checks. Subscriptions are collected
 * in one CompositeDisposable that onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.permission

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import b.u.a.f
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.CaptionCardBinding
import app.ui.binding.ToolbarBinding
import app.core.PermissionChecker
import app.family.devicetracking.OnboardingRouter
import activitybase.SecureActivity
import app.onboarding.profile.ProfileLoader
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.drive.DriveManager
import timber.log.Timber
import javax.inject.Inject

class ActivityRecognitionPermissionActivity : SecureActivity() {

  /**
   * Every call to observeProfileAndRoute adds one subscription here. Repeated resumes with the
   * permission held can therefore hold several at once until onDestroy.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  @Inject
  lateinit var permissionsProvider: dagger.Lazy<f>
  @Inject
  internal lateinit var runtimePermissionsManager: PermissionChecker
  @Inject
  internal lateinit var onboardingRouter: OnboardingRouter
  @Inject
  internal lateinit var onboardingViewModel: ProfileLoader
  @Inject
  internal lateinit var driveManager: DriveManager
  /**
   * Uses the same ordered lookup as a missing-view guard. id always names the view whose lookup
   * failed when the NullPointerException is thrown.
   */
  val binding: CaptionCardBinding by lazy {
    val view = layoutInflater.inflate(LayoutIds.activity_recognition_permission, null, false)
    // Id of the view being looked up, reported when it is missing
    var id = ViewIds.activity_recognition_permission_allow_now_button
    run lookup@{
      val allowNowButton = view.findViewById<Button>(id) ?: return@lookup
      id = ViewIds.activity_recognition_permission_description_view
      val descriptionView = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.activity_recognition_permission_image_view
      val imageView = view.findViewById<ImageView>(id) ?: return@lookup
      id = ViewIds.activity_recognition_permission_set_later_button
      val setLaterButton = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.activity_recognition_permission_title_text_view
      val titleTextView = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.button_guideline
      val guideline = view.findViewById<Guideline>(id) ?: return@lookup
      id = ViewIds.toolbar
      val toolbarView = view.findViewById<View>(id) ?: return@lookup
      val toolbar = toolbarView as Toolbar
      return@lazy CaptionCardBinding(view as ConstraintLayout, allowNowButton, descriptionView,
          imageView, setLaterButton, titleTextView, guideline, ToolbarBinding(toolbar, toolbar))
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    activityComponent.injectActivityRecognitionPermission(this)
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    val appName = getString(StringResources.app_name)
    binding.drawerCaption.text =
        getString(StringResources.activity_recognition_permission_title, appName)
    binding.caption.text =
        getString(StringResources.activity_recognition_permission_description, appName)

    // No result callback is handled here. The system permission dialog pauses the activity, so
    // onResume rechecks the grant once the dialog closes.
    binding.button3.setOnClickListener {
      ActivityCompat.requestPermissions(this,
          arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 0)
    }
    // Skips the request and routes onward immediately, just as if the permission had been granted.
    binding.description.setOnClickListener {
      observeProfileAndRoute()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun onResume() {
    super.onResume()
    if (runtimePermissionsManager.hasActivityRecognitionPermission()) {
      observeProfileAndRoute()
    }
  }

  override fun setupViews() { /* noop */ }

  /**
   * A null profile is ignored, and stream errors are only logged. Ordinal 1 tries the overlay,
   * accessibility and education screens in that order before opening the main activity. Ordinals 0
   * and 4 check only the overlay step. Any other ordinal, or a null type, just logs an error.
   * Example: ordinal 1 with no overlay step needed but accessibility setup needed routes to
   * AccessibilitySetupActivity.
   */
  fun observeProfileAndRoute() {

    disposables.add(onboardingViewModel.observeProfile()
        .subscribe({ profile: Profile? ->
          if (profile != null) {
            // Profile types at ordinals 0 and 4 skip the accessibility and education steps
            when (profile.type?.ordinal) {
              1 -> {
                if (onboardingRouter.shouldShowOverlayPermission()) {
                  routeTo(StringResources.OverlayPermissionActivity)
                } else {
                  if (onboardingRouter.shouldShowAccessibilitySetup()) {
                    routeTo(StringResources.AccessibilitySetupActivity)
                  } else {
                    if (onboardingRouter.shouldShowChildEducation()) {
                      routeTo(StringResources.ChildEducationActivity)
                    } else {
                      // This path marks the step itself because it opens the main activity
                      // directly instead of going through routeTo.
                      onboardingRouter.markActivityRecognitionPermissionChecked()
                      openMainActivity()
                      finish()
                    }
                  }
                }
              }
              0, 4 -> {
                if (onboardingRouter.shouldShowOverlayPermission()) {
                  routeTo(StringResources.OverlayPermissionActivity)
                } else {
                  onboardingRouter.markActivityRecognitionPermissionChecked()
                  openMainActivity()
                  finish()
                }
              }
              else -> Timber.e("Profile type is not available")
            }
          }
        }, { throwable: Throwable -> Timber.e(throwable) }))
  }

  /**
   * Marks this step checked before starting the given screen, then finishes so Back does not
   * return here. nextActivity is the identifier that startActivityWithExtras takes.
   */
  fun routeTo(nextActivity: Int) {
    onboardingRouter.markActivityRecognitionPermissionChecked()
    startActivityWithExtras(nextActivity, null, -1)
    finish()
  }
}
