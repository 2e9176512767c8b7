/*
 * Explains how to turn on an accessibility service, sends the user to the system accessibility
 * settings, and leaves onboarding once the service is on. onCreate injects dependencies, shows the
 * lazily built binding, fills three text views with the app name and wires two click handlers. One
 * handler opens settings, the other shows a skip dialog. onResume checks the service each time the
 * screen returns, so coming back from settings with it enabled calls proceedToNext, which marks
 * the step checked and opens the next screen before finishing.
 */
package com.dallenia.safepath.family.core.activity.permission

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.util.DateFormatter
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.analytics.userprops.AnalyticsTracker
import app.ui.binding.SettingsBinding
import app.ui.binding.ToolbarBinding
import app.accessibility.overlay.PermissionOverlayService
import app.family.devicetracking.OnboardingRouter
import activitybase.SecureActivity
import app.permission.dialogs.AccessibilitySetupDialogBuilder
import com.afollestad.materialdialogs.MaterialDialog
import com.family.safety.app.core.util.IntentUtils
import javax.inject.Inject

class AccessibilitySetupActivity : SecureActivity() {

  @Inject
  internal lateinit var analytics: AnalyticsTracker

  @Inject
  internal lateinit var onboardingRouter: OnboardingRouter
  lateinit var appName: String
  /**
   * Built on first access from the inflated layout. Each required view is looked up in a fixed
   * order, and id is updated before each lookup. The labelled run exits on the first null and
   * falls through to the throw, so the error always names the first missing view.
   */
  val binding: SettingsBinding by lazy {
    val view = layoutInflater.inflate(LayoutIds.activity_accessibility_setup, null, false)
    // Id of the view being looked up, reported when it is missing
    var id = ViewIds.nestedScrollView2
    run lookup@{
      val nestedScrollView = view.findViewById<NestedScrollView>(id) ?: return@lookup
      id = ViewIds.number_four_constraint_layout
      val numberFourLayout = view.findViewById<ConstraintLayout>(id) ?: return@lookup
      id = ViewIds.number_four_description_text_view
      val numberFourDescriptionText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.number_four_text_view
      val numberFourText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.number_one_constraint_layout
      val numberOneLayout = view.findViewById<ConstraintLayout>(id) ?: return@lookup
      id = ViewIds.number_one_description_text_view
      val numberOneDescriptionText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.number_one_text_view
      val numberOneText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.number_three_constraint_layout
      val numberThreeLayout = view.findViewById<ConstraintLayout>(id) ?: return@lookup
      id = ViewIds.number_three_description_text_view
      val numberThreeDescriptionText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.number_three_text_view
      val numberThreeText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.number_two_constraint_layout
      val numberTwoLayout = view.findViewById<ConstraintLayout>(id) ?: return@lookup
      id = ViewIds.number_two_description_text_view
      val numberTwoDescriptionText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.number_two_text_view
      val numberTwoText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.open_settings_button
      val openSettingsButton = view.findViewById<Button>(id) ?: return@lookup
      id = ViewIds.skip_text_view
      val skipText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.title_text_view
      val titleText = view.findViewById<TextView>(id) ?: return@lookup
      id = ViewIds.toolbar
      val toolbarView = view.findViewById<View>(id) ?: return@lookup
      // A view with the toolbar id that is not a Toolbar fails here with a ClassCastException
      // instead of the missing-view message.
      val toolbar = toolbarView as Toolbar
      return@lazy SettingsBinding(view as ConstraintLayout, nestedScrollView,
          numberFourLayout, numberFourDescriptionText, numberFourText, numberOneLayout,
          numberOneDescriptionText, numberOneText, numberThreeLayout,
          numberThreeDescriptionText, numberThreeText, numberTwoLayout,
          numberTwoDescriptionText, numberTwoText, openSettingsButton, skipText, titleText,
          ToolbarBinding(toolbar, toolbar))
    }
    // Reached only when a lookup returned null. For example, if skip_text_view is absent, id still
    // holds ViewIds.skip_text_view and the message names that resource.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    activityComponent.injectAccessibilitySetup(this)
    // Reading binding here triggers the lazy inflation, so every required view must exist before
    // anything else in onCreate runs.
    setContentView(binding.rootView)

    appName = getString(StringResources.app_name)

    binding.nextButton.setOnClickListener(View.OnClickListener {
      analytics.logEvent("DeviceAccessibilityBtn")
      // Settings open only when some activity resolves the accessibility settings intent and the
      // service is not already enabled. In any other case the click only logs the analytics event.
      if (IntentUtils.isResolvable(this, Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) &&
          !DateFormatter.isAccessibilityServiceEnabled(this)) {
        // The overlay service is started only when drawing over other apps is allowed. Without
        // that permission the settings screen still opens, just without the service.
        if (Settings.canDrawOverlays(this)) {
          val intent = Intent(this, PermissionOverlayService::class.java)
          intent.action = "SHOW"
          startService(intent)
        }
        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))

      }
    })

    binding.notice.setOnClickListener(View.OnClickListener {
      analytics.logEvent("SkipBtn")
      val skipDialog = AccessibilitySetupDialogBuilder(this)
      // The dialog builder is applied to the dialog that showDialog supplies, cast to
      // MaterialDialog.
      showDialog(x2.o.b.l<MaterialDialog, MaterialDialog> { dialog -> skipDialog(dialog as MaterialDialog) })
    })

    // The app name fills the placeholder in each format string, so the same text resources work
    // for any app name.
    binding.error.text = getString(StringResources.accessibility_setup_title,
        appName)
    binding.input.text = getString(
        StringResources.accessibility_setup_info_two,
        appName)
    binding.description.text = getString(StringResources.accessibility_setup_info_three,
        appName)
  }

  override fun onResume() {
    super.onResume()
    analytics.trackScreen(this,
        "DeviceAccessibilityExplanationPgView", null)
    // onResume also runs after the user returns from the settings screen, so enabling the service
    // there advances onboarding without another tap.
    if (DateFormatter.isAccessibilityServiceEnabled(this)) {
      proceedToNext()
    }
  }

  /**
   * Both branches mark the accessibility step checked before navigating. Both then call finish, so
   * Back does not return to this screen.
   */
  fun proceedToNext() {
    if (onboardingRouter.shouldShowChildEducation()) {
      val nextActivity = StringResources.ChildEducationActivity
      
      onboardingRouter.markAccessibilitySetupChecked()
      startActivityWithExtras(nextActivity, null, -1)
      finish()
    } else {
      onboardingRouter.markAccessibilitySetupChecked()
      openMainActivity()
      finish()
    }
  }

  override fun setupViews() {}
}
