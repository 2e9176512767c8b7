/*
 * Shows whether one device is its profile's default and offers a control to make it so. onCreate
 * reads the udid and flags from the intent and resolves the device through DeviceInfoViewModel,
 * closing at once if it is not found. Otherwise it fills the title, the description and one of two
 * controls according to the device's isDefault flag. Views come from a lazily inflated
 * ContactBinding that fails fast when the layout lacks a required view. After setup the activity
 * listens on the EventBus for deletion events, and onDestroy unregisters and disposes.
 */
package com.dallenia.safepath.family.core.activity.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.family.core.main.common.R
import app.ui.binding.ContactBinding
import app.permission.prompts.BatteryDialogFactory
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.contacts.provision.DeviceInfoViewModel
import app.ui.util.UnsetValues as Constants
import app.ui.util.DeviceUtils
import app.settings.model.TaggedEvent
import com.dallenia.safepath.family.core.data.model.Device
import timber.log.Timber
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.disposables.CompositeDisposable
import unnamed.DefaultDeviceClickListener

class DefaultDeviceActivity : BaseActivity() {

    companion object {
        /**
         * Index passed to DefaultDeviceClickListener when the device is already default; the other
         * branch in onCreate passes DEFAULT_INDEX + 1, so the two controls receive 0 and 1.
         */
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var deviceDialogHelper: BatteryDialogFactory

    /**
     * Built on first access from the injected factory, so it must not be read before
     * injectDefaultDevice runs, or the lateinit factory throws.
     */
    val viewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[DeviceInfoViewModel::class.java]
    }

    /**
     * Inflates without a parent and checks each required view in a fixed order, assigning id
     * before every lookup. Example: if default_device_image is absent, the chain stops there and
     * the exception names that image, not the title after it.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_default_devices, null, false)
        var id = R.id.default_device_description
        val defaultDeviceDescription = view.findViewById<TextView>(id)
        if (defaultDeviceDescription != null) {
            id = R.id.default_device_image
            val defaultDeviceImage = view.findViewById<ImageView>(id)
            if (defaultDeviceImage != null) {
                id = R.id.default_device_list_button
                val defaultDeviceListButton = view.findViewById<TextView>(id)
                if (defaultDeviceListButton != null) {
                    id = R.id.default_device_set_default_button
                    val defaultDeviceSetDefaultButton = view.findViewById<Button>(id)
                    if (defaultDeviceSetDefaultButton != null) {
                        id = R.id.default_device_title
                        val defaultDeviceTitle = view.findViewById<TextView>(id)
                        if (defaultDeviceTitle != null) {
                            return@lazy ContactBinding(
                                view as ConstraintLayout,
                                defaultDeviceDescription,
                                defaultDeviceImage,
                                defaultDeviceListButton,
                                defaultDeviceSetDefaultButton,
                                defaultDeviceTitle,
                            )
                        }
                    }
                }
            }
        }
        // id is the first view the layout lacks
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @JvmField
    var detailsFromMap = false

    @JvmField
    var onlySingleLocationAllowed = false

    @JvmField
    var udid: String = ""

    /**
     * Starts as the unknown marker and is replaced from EXTRA_PROFILE_ID, which falls back to the
     * same marker when the extra is absent.
     */
    var profileId: Long? = Constants.UNKNOWN_PROFILE_ID

    /**
     * Assigned only after the lookup in onCreate succeeds; onEvent can read it because EventBus
     * registration happens after this assignment.
     */
    lateinit var device: Device

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because viewModel, used below, reads the lateinit
        // viewModelFactory.
        activityComponent.injectDefaultDevice(this)
        super.onCreate(savedInstanceState)

        // First access to binding triggers inflation, so a layout missing a required view fails
        // here.
        setContentView(binding.rootLayout)

        // A missing extra becomes an empty string, which findDevice is then asked to resolve.
        udid = intent.getStringExtra("EXTRA_DEVICE_UDID") ?: ""

        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", Constants.UNKNOWN_PROFILE_ID)
        detailsFromMap = intent.getBooleanExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", false)
        onlySingleLocationAllowed = intent.getBooleanExtra("EXTRA_ONLY_SINGLE_LOCATION_ALLOWED", false)
        val device = viewModel.findDevice(udid)
        // On this path the activity finishes before registering with the EventBus, which is why
        // onDestroy checks isRegistered before unregistering.
        if (device == null) {
            Timber.e("Device is null. Closing the activity")
            finish()
            return
        }
        this.device = device

        // Default status comes from the device service rather than from the device found above; an
        // unknown udid counts as not default.
        val isDefault = viewModel.deviceService.findDeviceByUdid(udid)?.isDefault ?: false
        binding.numberText.text = getString(R.string.default_device_button, viewModel.getProfileName(udid))
        // Exactly one control is shown: numberText when the device is default, actionButton
        // otherwise.
        binding.numberText.visibility = if (isDefault) View.VISIBLE else View.GONE
        binding.actionButton.visibility = if (isDefault) View.GONE else View.VISIBLE

        // The single-location mode changes only which title and description strings are used; both
        // branches pass the same isDefault.
        if (onlySingleLocationAllowed) {
            updateDescription(
                getString(R.string.device_details_default_for_profile_location),
                R.string.default_device_description_default_profile_location,
                R.string.not_default_device_description_default_profile_location,
                isDefault,
            )
        } else {
            updateDescription(
                getString(R.string.device_details_default_on_family_map),
                R.string.default_device_description,
                R.string.not_default_device_description,
                isDefault,
            )
        }

        // Only the visible control gets a listener.
        if (isDefault) {
            binding.numberText.setOnClickListener(DefaultDeviceClickListener(DEFAULT_INDEX, this))
        } else {
            binding.actionButton.setOnClickListener(DefaultDeviceClickListener(DEFAULT_INDEX + 1, this))
        }

        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }

        // Ends every subscription added to disposables during the activity's life.
        disposables.dispose()
    }

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        toolbarBuilder.setTitle(R.string.default_device_toolbar)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    /**
     * Shows the title and the description that fits whether the device is the default one.
     */
    private fun updateDescription(title: String, descriptionExtraString1: Int, descriptionExtraString2: Int, isDefault: Boolean) {
        val description = binding.nameText
        binding.labelText.text = title
        // If the device is default, the first string is formatted with this device's name and its
        // profile name. Otherwise the second string is formatted with this device's name and the
        // name of the first device in the same profile flagged isDefault, or an empty string if
        // none is. The result is parsed as HTML before display.
        description.text = DeviceUtils.fromHtml(
            if (isDefault) {
                getString(descriptionExtraString1, viewModel.getDeviceName(udid), viewModel.getProfileName(udid))
            } else {
                getString(
                    descriptionExtraString2,
                    viewModel.getDeviceName(udid),
                    viewModel.deviceService.getDevicesByProfile(viewModel.findDevice(udid)?.profile)
                        .firstOrNull { it.isDefault }?.name ?: "",
                )
            },
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // Only DEVICE_DELETED matters. The device is looked up again, and the dialog uses the
        // device captured in onCreate because the new lookup returns null.
        if ("DEVICE_DELETED" == event.tag) {
            // udid was checked before and then maybe deleted
            if (viewModel.findDevice(udid) == null) {
                deviceDialogHelper.createNoLongerExistDialog(
                    device.name,
                    device.profile,
                    detailsFromMap,
                ).also {
                    // The dialog is not shown if the activity is already finishing.
                    if (!isFinishing) {
                        it.show()
                    }
                }
            }
        }
    }
}
