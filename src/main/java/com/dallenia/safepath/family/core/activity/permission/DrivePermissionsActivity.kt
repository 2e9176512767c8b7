/*
 * Shows a screen of problems that can block drive detection and lets the user act on each one. On
 * each resume it shows whether the drive manager is set up, then asks the event settings SDK for a
 * problem summary. The callback enables only the buttons whose problem is reported, and it stores
 * in the drive manager's shared preferences whether any errors or warnings exist. Every button
 * click goes through one listener class, which switches on a fixed index assigned in onCreate.
 * Depending on the index, it posts a notification, shows a dialog, requests a permission or opens
 * another screen.
 */
package com.dallenia.safepath.family.core.activity.permission

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.mobile.family.core.main.databinding.ActivityDrivePermissionsBinding
import app.permission.prompts.BatteryOptimizationDialog
import app.permission.prompts.LocationPermissionPrompt
import app.notification.ServiceStatusNotification
import app.core.PermissionChecker
import activitybase.BaseActivity
import app.permission.dialogs.ActivityRecognitionGrantedLogger
import app.permission.dialogs.ErrorLogger
import app.ui.util.DeviceUtils
import b.u.a.f
import app.drive.event.GallevoEventSettings
import app.drive.event.ProblemReport
import app.drive.event.ProblemSummary
import app.drive.event.ProblemType
import app.drive.event.SummaryCallback
import com.dallenia.safepath.family.core.data.model.ServiceStatusType
import com.dallenia.safepath.family.core.drive.DriveManager
import com.dallenia.safepath.family.core.notificationbar.BatterySavingActivatedNotificationBar
import com.gallevo.sdk.GallevoResolvableError
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable

class DrivePermissionsActivity : BaseActivity() {

    /**
     * Used only as the argument to the activity recognition request in branch 2.
     */
    @Inject
    lateinit var rxPermissions: f

    @Inject
    lateinit var runtimePermissionsManager: PermissionChecker

    /**
     * Both index 1 and index 7 show this same dialog.
     */
    @Inject
    lateinit var ignoreBatteryOptimizationsDialog: BatteryOptimizationDialog

    @Inject
    lateinit var driveManager: DriveManager

    /**
     * Built in onCreate from the current location permission rather than injected, so it is unset
     * until onCreate runs; indexes 4 and 6 both run it.
     */
    lateinit var locationServicesDialogHelper: LocationPermissionPrompt

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the callback and
     * both listener classes reach the views only through it.
     */
    val binding by lazy {
        ActivityDrivePermissionsBinding.inflate(layoutInflater)
    }
    /**
     * Collects the activity recognition subscriptions so onDestroy can cancel them together;
     * anything added after dispose is disposed at once.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every injected lateinit field is set before
        // onCreate, onResume or a click handler reads it.
        getActivityComponent().injectDrivePermissions(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val currentPermission = runtimePermissionsManager.locationPermission
        locationServicesDialogHelper = LocationPermissionPrompt(this, null, currentPermission)

        // Each integer selects a branch in ButtonClickListener.onClick, so these numbers must stay
        // in step with the when branches there; onePlusButton gets no listener here and is wired
        // only by the settings callback.
        binding.powerSaveModeButton.setOnClickListener(ButtonClickListener(0, this))
        binding.backgroundRestrictionButton.setOnClickListener(ButtonClickListener(1, this))
        binding.activityRecognitionButton.setOnClickListener(ButtonClickListener(2, this))
        binding.overlayButton.setOnClickListener(ButtonClickListener(3, this))
        binding.googlePlaySettingsButton.setOnClickListener(ButtonClickListener(4, this))
        binding.locationPermissionButton.setOnClickListener(ButtonClickListener(5, this))
        binding.locationSettingsButton.setOnClickListener(ButtonClickListener(6, this))
        binding.batteryOptimizationButton.setOnClickListener(ButtonClickListener(7, this))
        binding.wifiScanningButton.setOnClickListener(ButtonClickListener(8, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so the label is refreshed after the user returns from a
        // settings screen.
        binding.enabledTextView.text = if (driveManager.isSetup()) "ENABLED" else "DISABLED"
        // The callback writes straight to this activity's views, so the button states reflect the
        // latest summary fetched.
        GallevoEventSettings.fetchEventSettings(this, ButtonStateListener(this))
    }

    override fun setupViews() { }

    /**
     * A button is enabled exactly when its problem type appears at least once in the reported
     * types; every other reported button is disabled.
     */
    class ButtonStateListener(val activity: DrivePermissionsActivity) : SummaryCallback {

        class ResolvableErrorClickListener(
            private val error: ProblemReport,
            val listener: ButtonStateListener,
            summary: ProblemSummary
        ) : View.OnClickListener {
            /**
             * Opens the SDK-provided intent that leads to the screen fixing this problem.
             */
            override fun onClick(v: View?) {
                // This cast holds because the listener is only attached when the error is a
                // GallevoResolvableError.
                listener.activity.startActivity((error as GallevoResolvableError).navigableIntent)
                // Closing this screen means backing out of the fix screen does not return here;
                // onResume then runs afresh on the next launch.
                listener.activity.finish()
            }
        }

        /**
         * A null summary or null types list changes nothing, so the buttons keep their previous
         * states and neither preference is written.
         */
        override fun onComplete(gallevoSettings: ProblemSummary?) {
            gallevoSettings?.apply {
                types?.let { types ->
                    activity.binding.powerSaveModeButton.isEnabled =
                        types.any { it.type == ProblemType.POWER_SAVER_MODE_ENABLED }
                    activity.binding.backgroundRestrictionButton.isEnabled =
                        types.any { it.type == ProblemType.BACKGROUND_RESTRICTION_ENABLED }
                    activity.binding.locationPermissionButton.isEnabled =
                        types.any { it.type == ProblemType.LOCATION_PERMISSION_DENIED }
                    activity.binding.batteryOptimizationButton.isEnabled =
                        types.any { it.type == ProblemType.BATTERY_OPTIMIZATION_ENABLED }
                    // Only the first matching entry is checked, so a later resolvable entry of the
                    // same type is not considered.
                    val onePlusError = types.firstOrNull {
                        it.type == ProblemType.ONE_PLUS_DEEP_OPTIMIZATION
                    }
                    // Only a resolvable error can send the user to the fixing screen
                    activity.binding.onePlusButton.isEnabled = if (onePlusError is GallevoResolvableError) {
                        // Given a resolvable deep optimization error, the button is enabled and
                        // wired; a plain report or no report leaves it disabled.
                        activity.binding.onePlusButton.setOnClickListener(
                            ResolvableErrorClickListener(onePlusError, this@ButtonStateListener, this)
                        )
                        true
                    } else {
                        false
                    }
                    activity.binding.locationSettingsButton.isEnabled =
                        types.any { it.type == ProblemType.LOCATION_SETTINGS_ERROR }
                    activity.binding.wifiScanningButton.isEnabled =
                        types.any { it.type == ProblemType.WIFI_SCANNING_DISABLED }
                    activity.binding.googlePlaySettingsButton.isEnabled =
                        types.any { it.type == ProblemType.GOOGLE_PLAY_SETTINGS_ERROR }
                    activity.binding.activityRecognitionButton.isEnabled =
                        types.any { it.type == ProblemType.ACTIVITY_RECOGNITION_PERMISSION_DENIED }
                    activity.binding.overlayButton.isEnabled =
                        types.any { it.type == ProblemType.OVERLAY_PERMISSION_DENIED }
                    // Each type is logged at error level and each flag at warning level, under the
                    // "DriveSDK" tag.
                    types.forEach {
                        timber.log.Timber.tag("DriveSDK")
                            .e("error ${it.type}")
                    }
                    flags.forEach {
                        timber.log.Timber.tag("DriveSDK")
                            .w("warning ${it.flag}")
                    }
                    // For example, with types holding only POWER_SAVER_MODE_ENABLED and no flags,
                    // this stores true for errors and false for warnings. The two edits are
                    // committed separately and asynchronously by apply.
                    val hasErrors = types.isNotEmpty()
                    activity.driveManager.sharedPreferences.edit()
                        .putBoolean("SP_DRIVE_HAS_ERRORS", hasErrors)
                        .apply()
                    val hasWarnings = flags.isNotEmpty()
                    activity.driveManager.sharedPreferences.edit()
                        .putBoolean("SP_DRIVE_HAS_WARNINGS", hasWarnings)
                        .apply()
                }
            }
        }
    }

    /**
     * Maps the index given in onCreate to one action; index is fixed at construction.
     */
    internal class ButtonClickListener(
        private val index: Int,
        private val activity: DrivePermissionsActivity
    ) : View.OnClickListener {

        @SuppressLint("CheckResult")
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    // On API 26 and above a notification channel must exist before posting, hence
                    // the version check; a null notification means nothing is posted. Tag and id 1
                    // stay the same, so repeated clicks replace the same notification.
                    val bar = BatterySavingActivatedNotificationBar(activity)
                    val notification = bar.buildNotification()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DeviceUtils.getNotificationManager(bar.context)
                            .createNotificationChannel(bar.channel)
                    }
                    if (notification != null) {
                        DeviceUtils.getNotificationManager(bar.context)
                            .notify(BatterySavingActivatedNotificationBar.TAG, 1, notification)
                    }
                }

                1 -> {
                    activity.ignoreBatteryOptimizationsDialog.show()
                }

                2 -> {
                    // The request's outcome is only logged, by the granted logger or the error
                    // logger; the subscription is kept so onDestroy can dispose it.
                    activity.disposables.add(
                        activity.runtimePermissionsManager.requestActivityRecognition(activity.rxPermissions)
                            .subscribe(ActivityRecognitionGrantedLogger, ErrorLogger)
                    )
                }

                3 -> {
                    // The package: URI scopes the system overlay settings screen to this app.
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${activity.packageName}")
                    )
                    activity.startActivity(intent)
                }

                4 -> {
                    activity.locationServicesDialogHelper.run()
                }

                5 -> {
                    // Opens the location permission screen and closes this one.
                    activity.startActivityWithOptions(LocationPermissionActivity::class.java, null, -1, -1)
                    activity.finish()
                }

                6 -> {
                    activity.locationServicesDialogHelper.run()
                }

                7 -> {
                    activity.ignoreBatteryOptimizationsDialog.show()
                }

                8 -> {
                    // Same posting pattern as index 0, using the notification's own tag and id 1,
                    // with the status set to WIFI before building.
                    val serviceStatusNotification = ServiceStatusNotification(activity)
                        .apply { serviceStatus = ServiceStatusType.WIFI }
                    val notification = serviceStatusNotification.buildNotification()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DeviceUtils.getNotificationManager(serviceStatusNotification.context)
                            .createNotificationChannel(serviceStatusNotification.channel)
                    }
                    if (notification != null) {
                        DeviceUtils.getNotificationManager(serviceStatusNotification.context)
                            .notify(serviceStatusNotification.tag, 1, notification)
                    }
                }

                else -> {
                    throw NullPointerException()
                }

            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
