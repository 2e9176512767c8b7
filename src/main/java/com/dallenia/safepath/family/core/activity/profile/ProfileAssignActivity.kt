/*
 * Lets the user move one device, named by a UDID or an ID from the intent extras, to another
 * profile. onCreate loads the device through DeviceLookupViewModel, builds the adapter and fills
 * it with profiles of the same kind as the device's current profile. Picking a profile either
 * patches that profile's own device list or patches the device record, then refreshes the list. A
 * DEVICE_DELETED event on the EventBus makes it fetch the device again and, on an unknown error,
 * show a no-longer-exists dialog. onDestroy disposes all subscriptions and drops the EventBus
 * registration.
 */
package com.dallenia.safepath.family.core.activity.profile

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.TaggedEvent
import app.core.R
import activitybase.SecureActivity
import app.family.profile.DeviceLookupViewModel
import app.family.profile.ProfileAssignDismissListener
import app.family.profile.ProfileComparator
import app.ui.lists.ProfileAssignAdapter
import app.core.databinding.ActivityProfileAssignBinding
import app.permission.prompts.BatteryDialogFactory
import app.family.devicetracking.ToolbarBuilder
import app.network.api.error.ErrorType
import app.ui.util.DispatcherProvider
import app.utils.createJsonPatch
import extensions.toErrorType
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ProfileAssignActivity : SecureActivity(), ProfileAssignAdapter.ProfileSelectionListener {

    @Inject lateinit var deviceDialogHelper: BatteryDialogFactory
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var schedulerProvider: DispatcherProvider
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var requestManager: RequestManager

    /**
     * Built on first use and scoped to this activity, so viewModelFactory must already be injected
     * when it is first read.
     */
    private val viewModel by lazy {
        ViewModelProvider(this@ProfileAssignActivity, viewModelFactory)
            .get(DeviceLookupViewModel::class.java)
    }

    private lateinit var binding: ActivityProfileAssignBinding
    private lateinit var profileAssignAdapter: ProfileAssignAdapter
    private val disposables = CompositeDisposable()

    /**
     * Either identifier may be null; both are always passed on together to getDevice.
     */
    private var deviceUdid: String? = null
    private var deviceId: String? = null


    /**
     * Cached from the loaded device so the deletion dialog can still name it after the device is
     * gone.
     */
    private var deviceName: String? = null
    private var currentProfileId: Long? = null

    override fun setupViews() {
        ToolbarBuilder
            .create(this)
            .apply {
                setTitle(R.string.profile_assign_title_activity)
                homeAsUpEnabled = true
            }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any
        // base-class setup can read them.
        activityComponent.injectProfileAssign(this)
        super.onCreate(savedInstanceState)

        binding = ActivityProfileAssignBinding.inflate(
            this@ProfileAssignActivity.layoutInflater
        )
        setContentView(binding.root)

        deviceUdid = intent.getStringExtra("EXTRA_DEVICE_UDID")
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID")

        // The screen needs a profile from the view model and at least one non-empty device
        // identifier.
        if (viewModel.getProfile() == null
            || (deviceUdid.isNullOrEmpty() && deviceId.isNullOrEmpty())) {
            Timber.i("Missing activity requirements, finishing")
            finish()
        }

        // The progress indicator stays visible from subscribe until success or failure; a load
        // error shows a dialog whose dismiss listener is built with this activity.
        disposables.add(viewModel.getDevice(deviceUdid, deviceId)
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ioDispatcher())
            .doOnSubscribe { setProgressVisible(true, null) }
            .doFinally { setProgressVisible(false, null) }
            .subscribe(
                { device ->
                    val profile = viewModel.getProfile()
                    if (profile != null) {
                        // The profile this screen was opened for and the device's current profile
                        // are both handed in, so the adapter knows its selected and checked rows.
                        profileAssignAdapter = ProfileAssignAdapter(
                            profile.id,
                            device.profile,
                            requestManager,
                            resources,
                            this@ProfileAssignActivity
                        )
                        // Stable IDs let the RecyclerView keep rows matched across the full
                        // notifyDataSetChanged redraws used here.
                        profileAssignAdapter.setHasStableIds(true)

                        // Cached for the no-longer-exists dialog built in onEvent.
                        deviceName = device.name
                        currentProfileId = device.profile

                        updateAssignableProfiles(device.profile!!, profile.id)

                        binding.profileAssignRecyclerView.apply {
                            context.let {
                                layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                                adapter = profileAssignAdapter
                            }
                        }
                    }
                },
                {
                    showErrorDialog(it.toErrorType(), ProfileAssignDismissListener(this@ProfileAssignActivity))
                }
            ))

        // Registered last, after the device load has started.
        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first so teardown works whether or not registration took place.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        // Disposing stops pending loads and patches, so their callbacks no longer reach the
        // destroyed activity.
        disposables.dispose()
    }

    // Only profiles of the same kind (adult or child-like) as the device's profile can be chosen
    private fun updateAssignableProfiles(deviceProfile: Long, listProfile: Long) {
        // An unknown device profile gives an empty list. Example: if the device profile is Home,
        // the list keeps every Child, Unmanaged and Home profile; if it is adult, only adult
        // profiles remain. Hidden profiles are then dropped, except Unmanaged ones, and the rest
        // are sorted by ProfileComparator.
        profileAssignAdapter.profiles = (viewModel.profileService.getById(deviceProfile)?.let {
            val filteredProfiles = viewModel.profileService.all.filterTo(arrayListOf()) { p ->
                (p.type.isAdult && it.type.isAdult)
                        || (listOf(ProfileType.Child, ProfileType.Unmanaged, ProfileType.Home).contains(p.type)
                        && listOf(ProfileType.Child, ProfileType.Unmanaged, ProfileType.Home).contains(it.type))
            }
            filteredProfiles.filterTo(arrayListOf()) { p ->
                p.isVisible || p.type == ProfileType.Unmanaged
            }.sortedWith(ProfileComparator)
        } ?: listOf()).toMutableList()
        // checkedId marks the device's current profile, and selectedId marks the profile the
        // screen was opened for.
        profileAssignAdapter.checkedId = deviceProfile
        profileAssignAdapter.selectedId = listProfile
        profileAssignAdapter.notifyDataSetChanged()
    }

    /**
     * The device is fetched fresh, changed in memory, and only the difference from the stored copy
     * is sent.
     */
    override fun onProfileSelected(profile: Profile) {
        disposables.add(viewModel.getDevice(deviceUdid, deviceId)
            .flatMapCompletable {
                when (it.type) {
                    DeviceType.ProfileDevice -> {
                        // The old profile ID is kept so that profile can be refreshed once the
                        // patch succeeds.
                        val currentProfileId = it.profile
                        it.profile = profile.id
                        // A profile may have no device list yet; one is created before the device
                        // is added to it.
                        if (profile.data.devices == null) {
                            profile.data.devices = arrayListOf()
                        }
                        val data = it.data as ProfileDeviceData
                        // A profile device is stored in the profile itself, so the profile gets patched
                        profile.data.devices.add(ProfileDevice(it.udid, it.name, data.classification, data.mode))
                        // The patch is the diff between the edited profile and the copy the
                        // service holds under the same ID.
                        viewModel.profileService.patchProfile(
                            profile.id,
                            createJsonPatch(
                                profile,
                                viewModel.profileService.getById(profile.id)
                            )
                        ).ignoreElement()
                            .andThen(viewModel.profileService.refresh(currentProfileId))
                    }
                    else -> {
                        // Other device types keep their profile on the device record, so that
                        // record is patched against the service's cached copy.
                        it.profile = profile.id
                        viewModel.profileDeviceService.patch(
                            it.udid,
                            createJsonPatch(it, viewModel.profileDeviceService[it.udid])
                        ).ignoreElement()
                    }
                }
            }
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ioDispatcher())
            .doOnSubscribe { setProgressVisible(true, null) }
            .doFinally { setProgressVisible(false, null) }
            .subscribe(
                {
                    Timber.d("device:${deviceUdid ?: deviceId} changed to new profile:${profile.id}")
                    // The new profile becomes the checked row, and the list is filtered again for
                    // its kind.
                    viewModel.getProfile()?.let { updateAssignableProfiles(profile.id, it.id) }
                },
                {
                    // checkedId is not updated on failure, and the full redraw shows the list from
                    // the adapter's current state.
                    profileAssignAdapter.notifyDataSetChanged()
                    Timber.e(it)
                    findByRequest(it.toErrorType())
                }
            ))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // A successful fetch means the device still exists, so nothing happens. Only UNKNOWN_ERROR
        // is taken to mean it is gone.
        if ("DEVICE_DELETED" == event.tag) {
            disposables.add(viewModel.getDevice(deviceUdid, deviceId)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(
                    { },
                    {
                        if (it.toErrorType() == ErrorType.UNKNOWN_ERROR) {
                            // Uses the cached name and profile ID, because the device itself can
                            // no longer be loaded.
                            val dialog = deviceDialogHelper.createNoLongerExistDialog(
                                deviceName,
                                currentProfileId,
                                intent.getBooleanExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", false)
                            )
                            // No dialog is shown while the activity is already finishing.
                            if (!isFinishing) {
                                dialog.show()
                            }
                        }
                    }
                ))
        }
    }

    companion object {
        const val ZERO_OFFSET = 0
    }
}
