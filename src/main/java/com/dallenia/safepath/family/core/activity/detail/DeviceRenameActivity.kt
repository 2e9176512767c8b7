/*
 * Lets the user rename one device: it loads the device named by the intent extras, fills the name
 * field with it, and on save sends the new name down one of two paths chosen by the device type.
 * Profile devices go through a zipped profile lookup that DeviceRenameMapper turns into a
 * Completable, while other devices are renamed in place and sent as a JSON patch keyed by udid.
 * The loaded device is shared state read by the save click and by the deletion event handler, so
 * both need the load to have finished first. Subscriptions are kept in disposables, and the event
 * bus registration is dropped in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.settings.model.TaggedEvent
import com.app.safe.family.core.R
import com.app.safe.family.core.databinding.ActivityDeviceRenameBinding
import app.permission.prompts.BatteryDialogFactory
import app.family.devicetracking.ToolbarBuilder
import activitybase.SecureActivity
import app.contacts.provision.ActionRunnable
import app.contacts.provision.CallbackConsumer
import app.contacts.provision.DeviceByUdidMapper
import app.contacts.provision.DeviceRenameMapper
import app.contacts.provision.OnErrorAction
import app.contacts.provision.OnSuccessAction
import app.contacts.provision.ProfilePairCombiner
import app.contacts.provision.ProfileServices
import app.contacts.provision.ShowProgressConsumer
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import app.util.DateFormatter
import extensions.toErrorType
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceRenameActivity : SecureActivity() {

    companion object {
        /**
         * Read in onCreate; when both the udid and id extras are non-empty, the udid wins.
         */
        const val EXTRA_DEVICE_UDID = "EXTRA_DEVICE_UDID"
        const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"
        const val EXTRA_DEVICE_DETAILS_FROM_MAP = "EXTRA_DEVICE_DETAILS_FROM_MAP"
    }

    /**
     * Collects the load and save subscriptions.
     */
    private val disposables = CompositeDisposable()

    private val binding by lazy {
        ActivityDeviceRenameBinding.inflate(layoutInflater)
    }

    /**
     * Supplies profileService and profileDeviceService, the back ends used to load, rename and
     * check whether the device still exists.
     */
    @Inject
    lateinit var deviceRenameViewModel: ProfileServices

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var deviceDialogHelper: BatteryDialogFactory

    @Inject
    lateinit var eventBus: EventBus

    private lateinit var device: Device
    /**
     * Taken from EXTRA_DEVICE_DETAILS_FROM_MAP, defaulting to false, and used only when building
     * the no-longer-exists dialog.
     */
    private var detailsFromMap = false

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setTitle(R.string.device_rename_title_activity)
            setStyle(R.style.SafePath_Toolbar_Transparent_ColorC)
            dynamicToolbar = true
            build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means the injected fields are already set when the base
        // class's onCreate runs.
        activityComponent.injectDeviceRename(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.saveButton.setOnClickListener {
            // Read at click time; the text watcher below keeps the button disabled while the field
            // is blank.
            val name = binding.nameTextInputEditText.text.toString()

            // For profile devices, the two profile lookups are combined by ProfilePairCombiner and
            // the pair is mapped to a Completable built from the service, the device and the new
            // name.
            val onDeviceName = if (device.type == DeviceType.ProfileDevice) {
                Single
                    .zip(
                        deviceRenameViewModel.profileService.getAsync(device.profile),
                        deviceRenameViewModel.profileService.getAsync(device.profile),
                        ProfilePairCombiner
                    )
                    .flatMapCompletable(DeviceRenameMapper(deviceRenameViewModel, device, name))
            } else {
                // The name is set on the loaded device before the patch is built, so
                // createJsonPatch compares the renamed device against the stored copy found by the
                // same udid.
                device.name = name
                val udid = device.udid
                val jsonPatch = DeviceUtils.createJsonPatch(
                    device,
                    deviceRenameViewModel.profileDeviceService.findDeviceByUdid(udid)
                )
                // ignoreElement drops the patched value so both branches yield a Completable for
                // the one subscription below.
                deviceRenameViewModel.profileDeviceService
                    .patchDevice(udid, jsonPatch)
                    .ignoreElement()
            }

            // Progress is shown on subscribe; completion goes to OnSuccessAction and any error to
            // OnErrorAction.
            onDeviceName
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .doOnSubscribe(ShowProgressConsumer(this))
                .subscribe(ActionRunnable(OnSuccessAction(this)), CallbackConsumer { OnErrorAction(this)(it as Throwable) })
                .also {
                    disposables.add(it)
                }
        }

        binding.nameTextInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // For example, "  " leaves the button disabled, while " a" enables it.
                    binding.saveButton.isEnabled = !editable.isNullOrBlank()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
        detailsFromMap = intent.getBooleanExtra(EXTRA_DEVICE_DETAILS_FROM_MAP, false)
        val udid = intent.getStringExtra(EXTRA_DEVICE_UDID)
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        // Picks the load source: a non-empty udid uses fetchDevice, otherwise a non-empty id takes
        // the first device-list emission and maps it with DeviceByUdidMapper, and with neither the
        // screen closes.
        val observable = when {
            !udid.isNullOrEmpty() -> {
                deviceRenameViewModel.profileDeviceService.fetchDevice(udid)
            }
            !deviceId.isNullOrEmpty() -> {
                deviceRenameViewModel.profileDeviceService.observeDevices()
                    .firstOrError()
                    .map(DeviceByUdidMapper(deviceId))
            }
            else -> {
                finish()
                // Returning here skips both the load and the event bus registration.
                return
            }
        }

        // doFinally hides the progress indicator after success, error or disposal alike.
        observable.subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ioDispatcher())
            .doOnSubscribe { setProgressVisible(true, null) }
            .doFinally { setProgressVisible(false, null) }
            .subscribe({ device ->
                this.device = device
                // This assignment is what initializes the lateinit device read by the save click
                // and onEvent.
                binding.nameTextInputEditText.setText(device.name)
            }, CallbackConsumer { onError(it as Throwable) }).also { disposables.add(it) }

        // Registered last, so the early-return path above never registers.
        eventBus.register(this)
    }

    /**
     * Hides progress, logs the error as a warning, then shows a dialog chosen from the mapped
     * error type.
     */
    private fun onError(error: Throwable) {
        setProgressVisible(false, null)
        Timber.w(error)
        showErrorDialog(error.toErrorType(), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because the early-return path in onCreate finishes without registering.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // Only the DEVICE_DELETED tag is handled; any other tag is ignored.
        when (event.tag) {
            "DEVICE_DELETED" -> {
                // Reading device here requires the load to have completed, since the field is
                // lateinit.
                val udid = device.udid
                // The dialog is shown only when the device can no longer be found.
                if (deviceRenameViewModel.profileDeviceService.findDeviceByUdid(udid) == null) {
                    val deviceName = device.name
                    val dialog = deviceDialogHelper.createNoLongerExistDialog(deviceName, device.profile, detailsFromMap)
                    // The dialog is built in any case but only shown while the activity is not
                    // finishing.
                    if (!isFinishing) {
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden only when the activity is closing, not on an ordinary pause.
        if (isFinishing) {
            DateFormatter.hideKeyboard(this)
        }
    }
}
