/*
 * Guides the user onto the home base hotspot Wi-Fi and then polls the connected SSID until it
 * matches the expected hotspot pattern. In the home base flow the default SSID and password are
 * shown, and a match leads to a firmware check. In the other flow the hotspot details are loaded
 * from the account, and a match leads to hotspot setup. Each onResume first checks for a VPN, then
 * location permission, then requests one location fix whose success starts the SSID check.
 * checkSsid reschedules itself every two seconds through a single Runnable while the activity is
 * started. onPause cancels the pending check, and onDestroy disposes every subscription.
 */
package com.dallenia.safepath.family.core.activity.homebase

import activitybase.SecureActivity
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.core.LocationPermissionHelper
import app.family.devicetracking.ToolbarBuilder
import app.homebase.ConnectCancelAction
import app.homebase.ConnectFailureHandler
import app.homebase.ConnectHotspotErrorConsumer
import app.homebase.ConnectRetryPredicate
import app.homebase.ConnectingStateConsumer
import app.homebase.DisableVpnDialogBuilder
import app.homebase.FindErrorReference
import app.homebase.FirmwareUpgradeFinishedDialog
import app.homebase.HomeBaseSetupViewModel
import app.homebase.HostVersionMapper
import app.homebase.HotspotInfoConsumer
import app.homebase.HotspotSetupConsumer
import app.homebase.LocationAllowedReference
import app.homebase.LocationDeniedReference
import app.homebase.RetryPredicate
import app.permission.dialog.BackgroundLocationPermissionDialog
import app.resources.StringResources
import app.ui.binding.ActivityHomeBaseUpdateWifiCredentialsHotspotBinding
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.location.LocationRequest
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class HomeBaseConnectHotspotActivity : SecureActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Lazy, so the binding is inflated on first use in onCreate and then shared by every method
     * that touches the views.
     */
    internal val binding by lazy {
        ActivityHomeBaseUpdateWifiCredentialsHotspotBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var viewModel: HomeBaseSetupViewModel

    @Inject
    lateinit var locationPermissionManager: LocationPermissionHelper

    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    private var snackbar: Snackbar? = null

    /**
     * Receives the subscription from onCreate and one from each checkSsid call that passes its
     * checks. All are disposed together in onDestroy.
     */
    internal val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())

    // One instance for posting and removing, so a pending check can be cancelled
    private val checkSsidRunnable = Runnable { checkSsid() }

    /**
     * Defaults to true when the extra is absent. It selects the branch both in onCreate and in
     * checkSsid.
     */
    private var homeBaseFlow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before the base
        // class's onCreate and the code below use them.
        activityComponent.injectHomeBaseConnectHotspot(this)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        homeBaseFlow = intent.getBooleanExtra("EXTRA_HOME_BASE_FLOW", true)
        // Loads the hotspot details off the main thread and handles them on the main thread. The
        // connecting state is applied on subscribe, and ConnectCancelAction runs on success, error
        // or disposal.
        if (!homeBaseFlow) {
            disposables.add(
                viewModel
                    .parentalControlsService
                    .circleAccount
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.mainThread())
                    .doOnSubscribe(ConnectingStateConsumer(this))
                    .doFinally(ConnectCancelAction(this))
                    .subscribe(
                        HotspotInfoConsumer(this),
                        ConnectHotspotErrorConsumer(this)
                    )
            )
        } else {
            // The title is formatted with the default SSID string.
            binding.hotspotTextView.text = getString(StringResources.home_base_connect_hotspot_default_password)
            binding.titleTextView.text = getString(
                StringResources.home_base_connect_hotspot_title,
                getString(StringResources.home_base_connect_hotspot_default_ssid)
            )
        }

        with(binding) {
            helpTextView.setOnClickListener {
                startActivityById(StringResources.HomeBasePairingHelpActivity)
            }
            copyTextView.setOnClickListener {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever hotspotTextView currently shows, with no clip label.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, hotspotTextView.text))
            }
        }
    }

    override fun setupViews() {
        ToolbarBuilder.create(this).run {
            homeAsUpEnabled = true
            build()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Stops the polling loop while paused; onResume restarts it through the permission and
        // location steps.
        handler.removeCallbacks(checkSsidRunnable)
    }

    override fun onResume() {
        super.onResume()

        // While a VPN is active only the dialog is shown. Nothing polls until a later onResume
        // finds the VPN off.
        if (DeviceUtils.isVpnActive(this)) {
            dialog(DisableVpnDialogBuilder)
        } else {
            val locationPermission = viewModel.runtimePermissionsManager.locationPermission
            if (locationPermission.isForegroundLocationGranted) {
                requestLocationUpdates()
            } else {
                // On Android R and later the permission dialog is shown directly. Older versions
                // first show the disclosure dialog when the permission manager says it is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    showLocationPermissionDialog()
                } else {
                    if (viewModel
                            .runtimePermissionsManager
                            .shouldShowLocationDisclosure(viewModel.activity, viewModel.rxPermissions.get())
                    ) {
                        locationPermissionManager.showLocationDisclosureDialog(
                            LocationAllowedReference(this),
                            LocationDeniedReference(this)
                        )
                    } else {
                        showLocationPermissionDialog()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one used in onFirmwareUpgradeChecked. Only RESULT_OK shows the
        // finished dialog.
        if (requestCode == 1 &&
            resultCode == Activity.RESULT_OK
        ) {
            showDialog { FirmwareUpgradeFinishedDialog(it as MaterialDialog) }
        }
    }

    /**
     * If location is enabled the SSID is checked at once; otherwise the user is sent to choose
     * Wi-Fi with the denied flag set.
     */
    override fun onLocationSettingsChanged(enabled: Boolean) =
        if (enabled) checkSsid()
        else openChooseWifi(true)

    private fun showLocationPermissionDialog() =
        BackgroundLocationPermissionDialog()
            .apply {
                dismissListener = object : BackgroundLocationPermissionDialog.DismissListener {
                    // Reads the permission again after dismissal, because the user may have
                    // granted it in the dialog.
                    override fun onDismissed() =
                        if (viewModel
                                .runtimePermissionsManager
                                .locationPermission.isForegroundLocationGranted
                        ) {
                            requestLocationUpdates()
                        } else {
                            openChooseWifi(true)
                        }
                }
            }
            .show(supportFragmentManager, BackgroundLocationPermissionDialog.TAG)

    /**
     * A successful fix starts checkSsid. A failure goes to resolveApiException.
     */
    internal fun requestLocationUpdates() {
        viewModel
            .locationManager
            .requestSingleLocation(
                LocationRequest().apply {
                    F0(TimeUnit.SECONDS.toMillis(5))
                    G0(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }
            )
            .addOnSuccessListener {
                checkSsid()
            }
            .addOnFailureListener(::resolveApiException)
    }

    internal fun isStarted() =
        (lifecycle.currentState >= Lifecycle.State.STARTED).also {
            Timber.i("isStarted: %s", it)
        }

    private fun checkSsid() {
        Timber.i("checkSsid")
        val ssid = DeviceUtils.getWifiSsid(this)

        // The SSID of the connected Wi-Fi network must match
        // ".*(?i)(c)ircle-\\p{XDigit}{4}.*" (case insensitive)
        // and be at least 11 characters long, the length of the shortest possible match
        val isValidCircleSsid = if (ssid != null) {
            Timber.i("SSID=%s", ssid)
            // For example, "MyCircle-AB12-5G" lowercases to "mycircle-ab12-5g" and matches,
            // because the pattern allows any text around it. "Circle-12" has only two hex digits
            // and fails. A null SSID is treated as invalid, so polling continues.
            ssid.lowercase(Locale.ROOT)
                .matches(".*(?i)(c)ircle-\\p{XDigit}{4}.*".toRegex()) && ssid.length >= 11
        } else {
            false
        }

        Timber.i("isValidCircleSsid=%s", isValidCircleSsid)

        // If any check fails, control goes to scheduleSsidCheck, which retries in two seconds
        // while started.
        if (isValidCircleSsid &&
            DeviceUtils.isWifiReady(this) &&
            isStarted()
        ) {
            if (homeBaseFlow) {
                Timber.i("checkFirmwareUpgrade")
                // The client name result goes through HostVersionMapper, and the resulting Boolean
                // reaches onFirmwareUpgradeChecked. RetryPredicate decides whether a failure
                // resubscribes; a final error goes to FindErrorReference.
                viewModel
                    .fetchClientName()
                    .flatMap(
                        HostVersionMapper(viewModel)
                    )
                    .retry(RetryPredicate(this))
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(
                        ::onFirmwareUpgradeChecked,
                        FindErrorReference(this)
                    )
                    .also(disposables::add)
            } else {
                Timber.i("findHomeBase")
                // This branch has no version step: the client name goes straight to
                // HotspotSetupConsumer, with retries decided by ConnectRetryPredicate.
                viewModel
                    .fetchClientName()
                    .retry(
                        ConnectRetryPredicate(this)
                    )
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(
                        HotspotSetupConsumer(this),
                        ConnectFailureHandler(this)
                    )
                    .also(disposables::add)
            }
        } else {
            scheduleSsidCheck()
        }
    }

    internal fun onFirmwareUpgradeChecked(upgradeRequired: Boolean) {
        if (upgradeRequired) {
            // EXTRA_WIFI is forwarded only when this activity received it as true. The result
            // returns with request code 1 to onActivityResult.
            val findIntent = Intent(this, HomeBaseFindActivity::class.java)
            findIntent.putExtra("EXTRA_FIRMWARE_UPGRADE", true)
            if (intent.getBooleanExtra("EXTRA_WIFI", false)) {
                findIntent.putExtra("EXTRA_WIFI", true)
            }
            startActivityForResult(findIntent, 1)
        } else {
            openChooseWifi(false)
        }
    }

    internal fun scheduleSsidCheck() {
        Timber.i("checkDelayedSsid")
        if (isStarted()) {
            // Posting the same Runnable instance lets onPause and the branch below remove any
            // pending check.
            handler.postDelayed(checkSsidRunnable, 2000L)
        } else {
            handler.removeCallbacks(checkSsidRunnable)
        }
    }

    internal fun openChooseWifi(deniedPermission: Boolean) =
        startActivityWithExtras(
            StringResources.HomeBaseChooseWiFiActivity,
            (intent.extras ?: Bundle()).apply {
                putBoolean("EXTRA_HOME_BASE_LOCATION_PERMISSION_DENIED", deniedPermission)
            },
            -1
        )
}
