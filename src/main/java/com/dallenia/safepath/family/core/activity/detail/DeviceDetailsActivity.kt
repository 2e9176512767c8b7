/*
 * Shows one device's details and the profile that owns it, and lets the user act on that device.
 * onCreate reads the device UDID, the device id and the from-map flag from the intent and wires
 * eight click regions. Each onResume loads the device and then its profile through the view model,
 * stores them in device and profile, and calls updateViews, which fills in values and then toggles
 * controls by role and price plan. A DEVICE_DELETED bus event fetches the device again to decide
 * whether to show a no-longer-exists dialog, and pauseInternet sends a new internet mode and then
 * reloads the device and profile the same way onResume does. Every subscription goes into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import app.settings.model.TaggedEvent
import app.family.core.common.main.R
import activitybase.SecureActivity
import app.contacts.provision.DeviceDetailViewModel
import app.contacts.provision.DeviceProfilePairer
import app.contacts.provision.DeviceProfileTupler
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.analytics.userprops.EventParams
import app.family.core.common.main.databinding.DeviceDetailsBinding
import app.permission.prompts.BatteryDialogFactory
import app.network.api.error.ErrorType
import app.apptentive.ApptentiveHelper
import app.family.devicetracking.ToolbarBuilder
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.util.nullIfBlank
import extensions.toErrorType

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DevicePlatform
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.InternetMode
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.SmartPhoneData

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

import unnamed.DeviceDetailsClickListener

class DeviceDetailsActivity: SecureActivity() {

    /**
     * Assigned only by the success handlers in onResume and pauseInternet. Reading it before the
     * first fetch succeeds throws UninitializedPropertyAccessException; the DEVICE_DELETED
     * handler, for example, reads device.name.
     */
    lateinit var device: Device
    lateinit var profile: Profile
    /**
     * Created on first access from the injected factory, so nothing may touch it before injection
     * in onCreate. ViewModelProvider hands back the same instance for this activity across
     * configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(DeviceDetailViewModel::class.java) }
    /**
     * Inflated without a parent and bound on first access. setContentView in onCreate is that
     * first access, so every later binding reference uses the same view tree.
     */
    val binding by lazy {
        val binding = layoutInflater.inflate(R.layout.activity_device_details, null, false)
        DeviceDetailsBinding.bind(binding)
    }
    /**
     * Either key may be null. Both keys are passed unchanged to viewModel.fetchDevice on every
     * reload.
     */
    var deviceUdid: String? = null
    var deviceId: String? = null
    /**
     * Defaults to false when the extra is absent, and is only forwarded to the no-longer-exists
     * dialog.
     */
    var detailsFromMap: Boolean = false
    /**
     * Holds every Rx subscription this screen starts. Once it is disposed in onDestroy,
     * CompositeDisposable disposes anything added later right away.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper

    @Inject
    lateinit var deviceDialogHelper: BatteryDialogFactory

    @Inject
    lateinit var pendingName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate and before any lazy access, because the lazy
        // viewModel reads viewModelFactory and eventBus is registered below.
        activityComponent.injectDeviceDetails(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        deviceUdid = intent.getStringExtra("EXTRA_DEVICE_UDID")
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID")
        detailsFromMap = intent.getBooleanExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", false)

        // Each of the eight regions gets the same listener type, with its own index from 0 to 7
        // and a reference back to this activity.
        binding.fabLocateNow.setOnClickListener(DeviceDetailsClickListener(0, this))
        binding.fabPauseInternet.setOnClickListener(DeviceDetailsClickListener(1, this))
        binding.layoutAssignedTo.setOnClickListener(DeviceDetailsClickListener(2, this))
        binding.layoutDeviceName.setOnClickListener(DeviceDetailsClickListener(3, this))
        binding.layoutDefaultOnFamilyMap.setOnClickListener(DeviceDetailsClickListener(4, this))
        binding.layoutRemoveDevice.setOnClickListener(DeviceDetailsClickListener(5, this))
        binding.layoutWipeDevice.setOnClickListener(DeviceDetailsClickListener(6, this))
        binding.layoutRestrict.setOnClickListener(DeviceDetailsClickListener(7, this))

        // Paired with the unregister in onDestroy. onEvent is then delivered on the main thread,
        // as its Subscribe annotation asks.
        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from running for a subscriber that was never
        // registered, for example if onCreate stopped before reaching register.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "DeviceDetailsPgView", null)
        apptentiveRatingEngine.sendEvent(this, "DeviceDetailsPgView")
        // Reloads on every resume, so changes made on other screens show up when the user returns.
        // The progress indicator is shown on subscribe and hidden in doFinally, which runs on
        // success, on error or on disposal.
        disposables.add(fetchDeviceAndProfile()
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe({ (device, profile) ->
                    this.device = device
                    this.profile = profile
                    updateViews()
                }, {
                    // Any failure in either fetch closes the screen, because updateViews and the
                    // handlers need both lateinit fields.
                    Timber.d("Invalid state, no required data available. Closing the activity")
                    finish()
                }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // Only the DEVICE_DELETED tag is handled, and other TaggedEvents are ignored. The result
        // of a successful fetch is thrown away by IgnoreResultConsumer, so a device that still
        // loads changes nothing.
        if ("DEVICE_DELETED" == event.tag) {
            disposables.add(viewModel.fetchDevice(deviceUdid, deviceId)
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.ioDispatcher())
                    .subscribe(IgnoreResultConsumer()) { error ->
                        if (error.toErrorType() == ErrorType.UNKNOWN_ERROR) {
                            // Only an error mapped to ErrorType.UNKNOWN_ERROR reaches this dialog,
                            // and other error types are dropped. The dialog uses the device stored
                            // by the last successful fetch for its name and profile.
                            val deviceDeletedDialog = deviceDialogHelper.createNoLongerExistDialog(device.name, device.profile, detailsFromMap)
                            // The dialog is skipped while the activity is finishing, so it is
                            // never attached to a window that is going away.
                            if (!isFinishing) deviceDeletedDialog.show()
                        }
                    }
            )
        }
    }

    /**
     * Values are filled in first and visibility is set second. Both read device and profile, so
     * call this only after a successful fetch.
     */
    fun updateViews() {
        updateValues()
        updateVisibility()
    }

    fun updateValues() {
        val isDeviceBlocked = viewModel.isDeviceBlocked(device)

        // ProfileDevice maps to the name other_device, and every other type uses its toString in
        // lower case. A type printing Tablet, for example, looks up ic_detail_tablet_large.
        val deviceTypeName = if(device.type == DeviceType.ProfileDevice) "other_device" else device.type.toString().lowercase()

        // getIdentifier resolves the drawable by name at run time and returns 0 when no drawable
        // matches. The -1 branch applies only to an empty name.
        binding.imageViewDevice.setImageResource(
                if(!TextUtils.isEmpty(deviceTypeName))
                    getResources().getIdentifier("ic_detail_${deviceTypeName}_large", "drawable", getPackageName())
                else -1)
        binding.imageViewDevice.setBackground(getDrawable(DeviceUtils.getDeviceTypeIcon(device)))
        binding.imageViewDevice.visibility = View.VISIBLE
        binding.textViewAssignedToValue.text = profile.name
        binding.textViewDeviceName.text = device.name
        binding.textViewDeviceNameValue.text = device.name
        // The row only matters when the profile owns more than one device. With a single device
        // the row is hidden without querying the price plan at all.
        if (viewModel.deviceService.getDevicesForProfile(device.profile).size > 1) {
            val isDefaultVisible = viewModel.pricePlanService.run {
                // Each allows call blocks the calling thread on a Single. The || chain stops at
                // the first true, so at most six blocking calls are made.
                allowsCustomAccess(device.type).blockingGet()
                        || allowsSchedules(device.type).blockingGet()
                        || allowsPauseInternet(device.type).blockingGet()
                        || allowsGeofencing(device.type).blockingGet()
                        || allowsContentFiltering(device.type).blockingGet()
                        || allowsBlocking(device.type).blockingGet()
            }

            if(isDefaultVisible) {
                // Being blocked only swaps the title text. The value text below depends on
                // device.isDefault alone.
                if(isDeviceBlocked)
                    binding.textViewDefaultOnFamilyMapTitle.text =
                            getString(R.string.device_details_default_for_profile_location)

                with(binding.textViewDefaultOnFamilyMapValue) {
                    text = if (device.isDefault()) {
                        getString(R.string.device_details_default_on_family_map_enabled)
                    } else {
                        getString(R.string.device_details_default_on_family_map_disabled)
                    }
                }
                binding.layoutDefaultOnFamilyMap.visibility = View.VISIBLE
            } else {
                binding.layoutDefaultOnFamilyMap.visibility = View.GONE
            }
        } else {
            // The profile has no other devices
            binding.layoutDefaultOnFamilyMap.visibility = View.GONE
        }

        // Only the device types at these ordinals expose an identifier
        val deviceId = when (device.type?.ordinal) {
            2 -> device.getData(SmartPhoneData::class.java)?.deviceId?.nullIfBlank()
            9 -> device.udid.nullIfBlank()
            else -> null
        }
        // Any other ordinal, or a null identifier from either branch, hides the identifier row.
        if (deviceId != null) {
            binding.textViewDeviceIdValue.text = deviceId
            binding.layoutDeviceId.visibility = View.VISIBLE
        } else
            binding.layoutDeviceId.visibility = View.GONE

        if (device.type != DeviceType.ProfileDevice) {
            binding.layoutLastSeen.visibility = View.VISIBLE
            val lastSeenDate = device.lastAccessDate
            binding.textViewLastSeenValue.text = if (lastSeenDate != null) {
                // The date part uses a day, short month and four-digit year pattern in the default
                // locale. The time part comes from DateUtils, which follows the system clock
                // format, and both parts fill the last-seen string resource.
                val lastSeenDatePart = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(lastSeenDate)
                val lastSeenTimePart = DateUtils.formatDateTime(this, lastSeenDate.time,
                        DateUtils.FORMAT_SHOW_TIME)
                getString(R.string.device_details_last_seen_date_format, lastSeenDatePart, lastSeenTimePart)
            } else {
                getString(R.string.device_details_last_seen_empty)
            }
        } else {
            binding.layoutLastSeen.visibility = View.GONE
        }
        // The VPN row needs a Child or Home profile and a device that is not a ProfileDevice. Its
        // indicator switches between two circle drawables according to isVpnEnabled2.
        val profileShowVpnStatus = listOf(ProfileType.Child, ProfileType.Home).contains(profile.type)
        val deviceShowVpnStatus = device.type != DeviceType.ProfileDevice
        if (profileShowVpnStatus && deviceShowVpnStatus) {
            binding.layoutVpnStatus.visibility = View.VISIBLE
            if (viewModel.isVpnEnabled2(device)) {
                binding.textViewVpnStatusValue.text = getString(R.string.device_details_status_active)
                binding.viewVpnStatusColor.background = getDrawable(R.drawable.shape_circle_solid_m)
            } else {
                binding.textViewVpnStatusValue.text = getString(R.string.device_details_status_inactive)
                binding.viewVpnStatusColor.background = getDrawable(R.drawable.shape_circle_solid_l)
            }
        } else {
            binding.layoutVpnStatus.visibility = View.GONE
        }
    }

    fun updateVisibility() {
        // Both flags require SmartPhoneData, so any other data class makes both false, which hides
        // the wipe and restrict rows.
        val isDeviceIos = device.data is SmartPhoneData && (device.data as SmartPhoneData?)?.platform == DevicePlatform.iOS
        val isDeviceAndroid = device.data is SmartPhoneData && (device.data as SmartPhoneData?)?.platform == DevicePlatform.Android
        // canLocate is evaluated twice here, so each update queries the price plan twice, blocking
        // each time.
        binding.fabLocateNow.visibility = if (canLocate(device)) View.VISIBLE else View.GONE
        binding.textViewFabLocateNow.visibility = if (canLocate(device)) View.VISIBLE else View.GONE
        val deviceType = device.type
        // Permission to wipe comes from allowsPauseInternet for the device type, and a null type
        // means no wipe.
        val isWipeAllowed = if (deviceType != null) {
            viewModel.pricePlanService.allowsPauseInternet(deviceType).blockingGet()
        } else
            false
        val canWipeDevice = if (isWipeAllowed) {
            if (viewModel.isAdminProfile() || viewModel.isViewerProfile(profile)) {
                // Wiping also needs an admin or viewer role, an Android platform and a udid that
                // differs from deviceService.get().udid. An Android device whose udid matches that
                // one still hides the row.
                device.udid != viewModel.deviceService.get().udid && isDeviceAndroid
            } else
                false
        } else
            false
        binding.layoutWipeDevice.visibility = if (canWipeDevice) View.VISIBLE else View.GONE
        // Removal needs the admin or viewer role and any device type except ProfileDevice.
        val canRemoveDevice =
                if (viewModel.isAdminProfile() || viewModel.isViewerProfile(profile)) {
                    device.type != DeviceType.ProfileDevice
                } else {
                    false
                }
        binding.layoutRemoveDevice.visibility = if (canRemoveDevice) View.VISIBLE else View.GONE
        // The restrict row needs all three: an iOS platform, an admin and a Child profile.
        binding.layoutRestrict.visibility = if (isDeviceIos && viewModel.isAdminProfile() && profile.type == ProfileType.Child) View.VISIBLE else View.GONE
        // ProfileDeviceData always qualifies and SmartPhoneData qualifies only when parental
        // controls are available for the type. Any other data hides the pause controls even for an
        // admin.
        val showPauseInternet = viewModel.isAdminProfile() && (profile.type == ProfileType.Child || profile.type == ProfileType.Home) &&
                (if(device.data is ProfileDeviceData) {
                    true
                } else if(device.data is SmartPhoneData) {
                    viewModel.pricePlanService.isParentalControlsAvailable(device.type).blockingGet()
                } else {
                    false
                })

        if(showPauseInternet) {
            binding.fabPauseInternet.visibility = View.VISIBLE
            binding.textViewFabPauseInternetTitle.visibility = View.VISIBLE
            // Comparing with true treats a null result as not enabled, so null shows the resume
            // icon with the background visible.
            if (viewModel.isInternetEnabled(device) == true) {
                binding.fabPauseInternet.setImageResource(R.drawable.ic_detail_pause_internet)
                binding.fabPauseInternet.contentDescription = getString(R.string.device_details_fab_internet_pause_description)
                binding.textViewFabPauseInternetTitle.text = getString(R.string.device_details_fab_internet)
                binding.fabPauseInternetBackground.visibility = View.INVISIBLE
            } else {
                binding.fabPauseInternet.setImageResource(R.drawable.ic_detail_pause_internet_on)
                binding.fabPauseInternet.contentDescription = getString(R.string.device_details_fab_internet_resume_description)
                binding.textViewFabPauseInternetTitle.text = getString(R.string.device_details_fab_internet_enabled)
                binding.fabPauseInternetBackground.visibility = View.VISIBLE
            }
        } else {
            binding.fabPauseInternet.visibility = View.GONE
            binding.textViewFabPauseInternetTitle.visibility = View.GONE
            binding.fabPauseInternetBackground.visibility = View.GONE
        }

        val isDeviceProfileDevice = device.type == DeviceType.ProfileDevice

        // For a ProfileDevice, the rename arrow needs ProfileDeviceData and an entry in the
        // profile's device list whose id equals this udid, with a null list counting as empty.
        // Other device types need only the admin or viewer role.
        val visibility = if(viewModel.isAdminProfile() || viewModel.isViewerProfile(profile)) {
            if(isDeviceProfileDevice) {
                val isProfileDevice = device.data is ProfileDeviceData
                val devices = profile.data.devices ?: emptyList()
                devices.any { isProfileDevice && it.id == device.udid }
            } else true
        } else false

        binding.imageViewDefaultOnFamilyMapArrow.visibility = if (viewModel.isAdminProfile()) View.VISIBLE else View.GONE
        binding.imageViewAssignedToArrow.visibility = if (viewModel.isAdminProfile()) View.VISIBLE else View.GONE
        binding.imageViewDeviceNameArrow.visibility = if (visibility) View.VISIBLE else View.GONE
        // Each row is enabled exactly when its arrow is visible, so the arrow visibility set above
        // alone decides both clickability and text style.
        binding.layoutDeviceName.isEnabled = (binding.imageViewDeviceNameArrow.visibility == View.VISIBLE)
        binding.layoutAssignedTo.isEnabled = (binding.imageViewAssignedToArrow.visibility == View.VISIBLE)
        binding.layoutDefaultOnFamilyMap.isEnabled = (binding.imageViewDefaultOnFamilyMapArrow.visibility == View.VISIBLE)
        binding.textViewDefaultOnFamilyMapValue.setTextAppearance(getTextAppearance(binding.imageViewDefaultOnFamilyMapArrow.visibility == View.VISIBLE))
        binding.textViewAssignedToValue.setTextAppearance(getTextAppearance(binding.imageViewAssignedToArrow.visibility == View.VISIBLE))
        binding.textViewDeviceNameValue.setTextAppearance(getTextAppearance(binding.imageViewDeviceNameArrow.visibility == View.VISIBLE))

        // Hide device management header if all views under it are hidden
        binding.layoutDeviceManagement.visibility =
                if(binding.layoutRestrict.visibility == View.VISIBLE
                    || binding.layoutWipeDevice.visibility == View.VISIBLE
                    || binding.layoutRemoveDevice.visibility == View.VISIBLE)
                    View.VISIBLE
                else
                    View.GONE
    }

    /**
     * Takes the same arrow-visible flag that sets isEnabled, so the text colour always matches
     * whether the row can be clicked.
     */
    fun getTextAppearance(enabled: Boolean) : Int {
        return if(enabled) R.style.SafePath_Text_Body1_ColorE else R.style.SafePath_Text_Body1_ColorC
    }

    fun pauseInternet(pause: Boolean) {
        // The mode is written into the in-memory device's data before anything is sent. For
        // SmartPhoneData the JSON patch is built by comparing that changed device with the copy
        // from findDeviceByUdid. For ProfileDeviceData the new mode goes straight to
        // updateInternetMode, and any other data yields an error that is handled like a failed
        // request.
        val completable: Completable = when (device.data) {
            is SmartPhoneData -> {
                device.getData(SmartPhoneData::class.java).mode = if (pause) InternetMode.Filter else InternetMode.Pause
                viewModel.profileDeviceService.patch(device.udid,
                    DeviceUtils.createJsonPatch(device, viewModel.profileDeviceService.findDeviceByUdid(device.udid))).ignoreElement()
            }
            is ProfileDeviceData -> {
                device.getData(ProfileDeviceData::class.java).mode = if (pause) InternetMode.Filter else InternetMode.Pause
                viewModel.parentalControlsService.updateInternetMode(device.udid, device.getData(ProfileDeviceData::class.java).mode)
            }
            else -> Completable.error(UnsupportedOperationException("Unknown DeviceType provided"))
        }

        // Analytics runs only after the change completes. Then the device and profile are fetched
        // again and replace the fields, so the screen shows what the services return rather than
        // the local edit.
        disposables.add(completable
                .doOnComplete {
                    val params = EventParams()
                    if(pause) {
                        params.bundle.putString("PauseType", "Device")
                        analytics.ensureInitialized()
                        (analytics.delegate as? FirebaseEventLogger)?.logEvent("UnPauseSuccess", params)
                    }
                    else {
                        params.bundle.putString("PauseType", "Device")
                        analytics.ensureInitialized()
                        (analytics.delegate as? FirebaseEventLogger)?.logEvent("PauseSuccess", params)
                        apptentiveRatingEngine.sendEvent(this, "PauseSuccess")
                    }
                }
                .andThen(viewModel.fetchDevice(deviceUdid, deviceId).flatMap { device ->
                    viewModel.fetchProfile(device).map(DeviceProfileTupler(device))
                })
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe({ (device, profile) ->
                    this.device = device
                    this.profile = profile
                    updateViews()
                }, { error -> findByRequest(error.toErrorType()) }))
    }

    /**
     * The profile fetch needs the loaded device, and DeviceProfilePairer joins the two into the
     * Pair that onResume destructures. A failure in either step fails the whole Single.
     */
    fun fetchDeviceAndProfile(): Single<Pair<Device, Profile>> {
        return viewModel.fetchDevice(deviceUdid, deviceId).flatMap {
            device -> viewModel.fetchProfile(device).map(DeviceProfilePairer(device))
        }
    }

    fun canLocate(device: Device): Boolean {
        // Blocks the caller until the price plan's Single for this device type emits.
        return viewModel.pricePlanService.isSingleDeviceAllowed(device.type).blockingGet()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Discards the fetched device. It is used where only the error path of a fetch matters, as in
     * onEvent.
     */
    class IgnoreResultConsumer : Consumer<Device> {
        override fun accept(device: Device) {}
    }

    /**
     * Builds the toolbar with up navigation, a title and a menu. Only menu_help is handled, by
     * logging an event and opening DeviceDetailsHelpActivity; other items return false and are
     * left unhandled here.
     */
    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.create(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.title = getString(R.string.device_details_toolbar_title)
        toolbarBuilder.menuResId = R.menu.menu_activity_device_details
        toolbarBuilder.menuItemListener = Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_help -> {
                    analytics.logEvent("DeviceDetailsHelpBtn")
                    startActivity(Intent(this, DeviceDetailsHelpActivity::class.java))
                    true
                }
                else -> false
            }
        }
        toolbarBuilder.build()
    }
}
