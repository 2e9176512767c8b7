/*
 * Shows the devices of one profile, or the unassigned devices when profileId equals
 * UNKNOWN_PROFILE_ID, in two vertical lists with a search filter, a collapsible "see all" list
 * and, for admins viewing unassigned devices, an auto-assign switch. onCreate inflates the views
 * and wires their listeners. onResume either refreshes all devices through the view model's
 * profileDeviceService and then calls loadDevices, or relaunches the screen for a profile id that
 * arrived through onNewIntent. loadDevices maps the device streams and hands the results to
 * bindDeviceList and updateEmptyState. Every Rx subscription goes into one CompositeDisposable
 * that onDestroy clears.
 */
package com.dallenia.safepath.family.core.activity.profile.device

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.family.core.main.app.R
import activitybase.ProfileBaseActivity
import app.family.profile.device.NonRouterDeviceMapper
import app.family.profile.device.AutoAssignLogRunnable
import app.family.profile.device.AutoAssignErrorConsumer
import app.family.profile.device.DefaultProfileMapper
import app.family.profile.device.DeviceFilterMapper
import app.family.profile.device.DeviceProfileViewModel
import app.family.profile.device.HideProgressAction
import app.family.profile.device.ProfilePairZip
import app.family.profile.device.ShowProgressConsumer
import app.family.profile.device.UnassignedDeviceMapper
import app.ui.lists.DeviceListAdapter2
import app.analytics.userprops.AnalyticsTracker
import app.family.devices.DeviceRepository
import com.family.core.main.app.databinding.ActivityProfileDevicesBinding
import com.family.core.main.app.databinding.DialogUnknownDevicesBinding
import app.ui.binding.ToolbarBinding
import app.permission.prompts.DialogFactory
import app.family.devicetracking.ToolbarBuilder
import app.ui.util.UnsetValues as Constants
import app.ui.util.DispatcherProvider
import app.settings.model.TaggedEvent

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsActivity
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import jonathanfinerty.once.Once

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Acts as the click listener for both list adapters, so a tap in either list goes to
 * onDeviceClick. Tapping a pending invitation opens a bottom sheet; the dialog field and
 * selectedDeviceUdid are later checked by isPendingDialogShowing on resume and on DEVICE_DELETED
 * events.
 */
class ProfileDevicesActivity : ProfileBaseActivity(), DeviceListAdapter2.OnDeviceClickListener {
    companion object {
        /**
         * With SINGLE_TOP plus CLEAR_TOP, if the target activity already sits in the task, the
         * activities above it are cleared and that instance receives onNewIntent instead of a new
         * one being created. Only the add-device intent uses these flags.
         */
        private const val DEFAULT_FLAGS = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    /**
     * Builds the binding by hand. Each required view is looked up in order, and missingId always
     * holds the id being searched. When a lookup returns null, the run block yields null and the
     * thrown NullPointerException names that exact resource. The root must be a ConstraintLayout
     * or the cast fails. Because it is lazy, the layout is inflated on first access, which is
     * setContentView in onCreate.
     */
    val binding: ActivityProfileDevicesBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_profile_devices, null, false)
        var missingId = R.id.add_device_button
        run bind@{
            val addDeviceButton = view.findViewById<Button>(missingId) ?: return@bind null
            missingId = R.id.all_devices_recycler_view
            val allDevicesRecyclerView = view.findViewById<RecyclerView>(missingId) ?: return@bind null
            missingId = R.id.arrow_image_view
            val arrowImageView = view.findViewById<ImageView>(missingId) ?: return@bind null
            missingId = R.id.auto_assign_switch
            val autoAssignSwitch = view.findViewById<SwitchCompat>(missingId) ?: return@bind null
            missingId = R.id.constraint_top
            val constraintTop = view.findViewById<ConstraintLayout>(missingId) ?: return@bind null
            missingId = R.id.empty_image_view
            val emptyImageView = view.findViewById<ImageView>(missingId) ?: return@bind null
            missingId = R.id.empty_list_group
            val emptyListGroup = view.findViewById<Group>(missingId) ?: return@bind null
            missingId = R.id.empty_text_view
            val emptyTextView = view.findViewById<TextView>(missingId) ?: return@bind null
            missingId = R.id.profile_devices_recycler_view
            val profileDevicesRecyclerView = view.findViewById<RecyclerView>(missingId) ?: return@bind null
            missingId = R.id.search_text_input_edit_text
            val searchTextInputEditText = view.findViewById<TextInputEditText>(missingId) ?: return@bind null
            missingId = R.id.search_text_input_layout
            val searchTextInputLayout = view.findViewById<TextInputLayout>(missingId) ?: return@bind null
            missingId = R.id.see_all_constraint_layout
            val seeAllConstraintLayout = view.findViewById<ConstraintLayout>(missingId) ?: return@bind null
            missingId = R.id.see_all_text_view
            val seeAllTextView = view.findViewById<TextView>(missingId) ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = view.findViewById<Toolbar>(missingId) ?: return@bind null
            ActivityProfileDevicesBinding(
                view as ConstraintLayout,
                addDeviceButton,
                allDevicesRecyclerView,
                arrowImageView,
                autoAssignSwitch,
                constraintTop,
                emptyImageView,
                emptyListGroup,
                emptyTextView,
                profileDevicesRecyclerView,
                searchTextInputEditText,
                searchTextInputLayout,
                seeAllConstraintLayout,
                seeAllTextView,
                ToolbarBinding(toolbar, toolbar)
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Both lateinit fields are read without checks. Reading one before it is assigned throws
     * UninitializedPropertyAccessException, and viewModel needs viewModelFactory on its first
     * access.
     */
    lateinit var deviceRepository: DeviceRepository
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained from this activity's viewModelStore, so ViewModelProvider returns the same instance
     * for repeated calls on the same store.
     */
    val viewModel: DeviceProfileViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(DeviceProfileViewModel::class.java)
    }
    lateinit var schedulerProvider: DispatcherProvider
    lateinit var analytics: AnalyticsTracker
    /**
     * Set only by onNewIntent while unassigned devices are shown. The next onResume consumes it
     * instead of refreshing.
     */
    var pendingIntent: Intent? = null
    /**
     * Adapter of the main list. It is null until the first successful load and is replaced on
     * every bindDeviceList, so the search watcher filters whichever adapter is current.
     */
    var adapter: DeviceListAdapter2? = null
    /**
     * Adapter of the "see all" list. It is only assigned in the real-profile branch of
     * loadDevices.
     */
    var allDevicesAdapter: DeviceListAdapter2? = null
    val disposable = CompositeDisposable()
    /**
     * Remembers whether the "see all" list was expanded, so clearing the search text can restore
     * that state.
     */
    var isShowingAllDevices = false
    /**
     * Udid of the last tapped device. isPendingDialogShowing uses it to tell whether that device
     * has since disappeared.
     */
    var selectedDeviceUdid: String? = null
    /**
     * The pending-invitation bottom sheet. A new one replaces this on every pending tap, and the
     * reference stays after dismissal.
     */
    var dialog: BottomSheetDialog? = null

    /**
     * The list is made VISIBLE when the fade starts so the 250 ms fade-in can be seen. Being lazy,
     * the animation and its listener are created once and reused on every expand.
     */
    val fadeInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.fade_in_balloon_library).also {
            it.duration = 250
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.allDevicesRecyclerView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }
    }

    /**
     * Mirror of the fade-in: the list becomes GONE only when the 250 ms fade ends, so it stays
     * visible while fading out.
     */
    val fadeOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.fade_out_balloon_library).also {
            it.duration = 250
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit

                override fun onAnimationEnd(animation: Animation?) {
                    binding.allDevicesRecyclerView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }
    }

    override fun onDeviceClick(device: Device) {
        analytics.logEvent("DeviceListDeviceSelectedBtn")
        selectedDeviceUdid = device.udid
        val status = device.status
        // Status ordinal 1 marks a device whose invitation is still pending
        if (status == null || status.ordinal != 1) {
            val intent = Intent(this, DeviceDetailsActivity::class.java)
            // Both branches send the same udid; only the extra key differs. ProfileDevice types
            // use EXTRA_DEVICE_ID, and every other type uses EXTRA_DEVICE_UDID.
            if (device.type == DeviceType.ProfileDevice) {
                intent.putExtra("EXTRA_DEVICE_ID", device.udid)
            } else {
                intent.putExtra("EXTRA_DEVICE_UDID", device.udid)
            }
            startActivity(intent)
        } else if (viewModel.isAdminProfile()) {
            dialog = BottomSheetDialog(this, 0)
            val view = layoutInflater.inflate(R.layout.dialog_pending_invitation_device, null, false)
            var missingId = R.id.cancel_invite_action
            // The do-while(false) runs once. A missing view breaks out to the throw below, while
            // the normal path returns from inside the block.
            bind@ do {
                val cancelInviteAction = view.findViewById<TextView>(missingId) ?: break@bind
                missingId = R.id.resend_invite_action
                val resendInviteAction = view.findViewById<TextView>(missingId) ?: break@bind
                missingId = R.id.show_qr_code_action
                val showQrCodeAction = view.findViewById<TextView>(missingId) ?: break@bind
                val dialogRoot = view as ConstraintLayout
                // The device is looked up again before the sheet is shown. If it is gone,
                // DeviceRemovedDialog is shown and the new sheet is left without content and never
                // shown.
                if (viewModel.getDevice(device.udid) == null) {
                    showDialog(DeviceRemovedDialog.INSTANCE)
                    return
                }
                dialog?.setContentView(dialogRoot)
                // Resend and "show QR code" open the same invite screen and differ only in the
                // pendingInviteQrCode flag.
                resendInviteAction.setOnClickListener {
                    dialog?.dismiss()
                    openInviteSmartphone(device, false)
                }
                showQrCodeAction.setOnClickListener {
                    dialog?.dismiss()
                    openInviteSmartphone(device, true)
                }
                cancelInviteAction.setOnClickListener {
                    dialog?.dismiss()
                }
                dialog?.show()
                return
            } while (false)
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pair requestCode 3 and resultCode 3 triggers a reload with progress; any other
        // result is ignored.
        if (requestCode == 3 && resultCode == 3) {
            loadDevices(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before binding or viewModel are first touched,
        // so the lateinit fields are assigned by the time the lazy viewModel needs
        // viewModelFactory.
        getActivityComponent().injectProfileDevices(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The "see all" section only makes sense for a real profile, because in unassigned mode
        // the main list already holds every unassigned device.
        binding.seeAllConstraintLayout.visibility = when (profileId == Constants.UNKNOWN_PROFILE_ID) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        binding.seeAllConstraintLayout.setOnClickListener {
            analytics.logEvent("DeviceListAllDevicesSelectedBtn")
            // This flag is true when the list is currently not visible, meaning the tap expands
            // it. For example, if the list is GONE, the arrow turns counter-clockwise 180°, the
            // list fades in and isShowingAllDevices becomes true.
            val isShowAllDevicesDialogVisible = binding.allDevicesRecyclerView.visibility != View.VISIBLE
            binding.arrowImageView.startAnimation(
                AnimationUtils.loadAnimation(
                    this@ProfileDevicesActivity,
                    if (isShowAllDevicesDialogVisible) R.anim.rotate_ccw_180 else R.anim.rotate_cw_180
                )
                    .apply {
                        // fillAfter keeps the arrow at its rotated angle after the animation ends
                        // instead of snapping back.
                        fillAfter = true
                    }
            )
            binding.allDevicesRecyclerView.startAnimation(if (isShowAllDevicesDialogVisible) fadeInAnimation else fadeOutAnimation)
            isShowingAllDevices = isShowAllDevicesDialogVisible
        }

        binding.addDeviceButton.visibility = when {
            // The button is shown only for a real profile, an admin user, and a known profile type
            // that is not home. An unknown profile type gives null == false, which is false, so
            // the button stays GONE.
            profileId != Constants.UNKNOWN_PROFILE_ID && viewModel.isAdminProfile() && viewModel.getProfileType(profileId)?.isHome() == false -> View.VISIBLE
            else -> View.GONE
        }

        binding.addDeviceButton.setOnClickListener {
            analytics.logEvent("DeviceListAddBtn")
            Intent(this@ProfileDevicesActivity, InviteSmartphoneActivity::class.java).also {
                it.putExtra("EXTRA_HIDE_SKIP_BUTTON", true)
                it.putExtra("EXTRA_ONBOARDING_FLOW", true)
                it.putExtra("EXTRA_IS_TEMP_INVITE", true)
                it.putExtra("EXTRA_PROFILE_ID", profileId)
                it.putExtra("EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES", true)
                it.flags = DEFAULT_FLAGS
                startActivity(it)
            }
        }

        binding.searchTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The top section is hidden when there is no list to search. The blank-text branch
                // below makes it visible again, so the hiding only lasts while text is entered.
                if (adapter == null || adapter?.itemCount == 0) binding.constraintTop.visibility = View.GONE
                val isTextBlank = s.isNullOrBlank()
                when {
                    // Blank text restores the "see all" row and reloads with progress. Non-blank
                    // text uses INVISIBLE, which keeps the row's space so the layout does not jump
                    // while typing.
                    isTextBlank -> {
                        binding.seeAllConstraintLayout.visibility = when (profileId == Constants.UNKNOWN_PROFILE_ID) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                        binding.constraintTop.visibility = View.VISIBLE
                        loadDevices(true)
                    }
                    else -> {
                        binding.seeAllConstraintLayout.visibility = when (profileId == Constants.UNKNOWN_PROFILE_ID) {
                            true -> View.GONE
                            else -> View.INVISIBLE
                        }
                    }
                }
                // While searching in a real profile, the "see all" list is forced visible so
                // matches among other devices also appear. For example, with isShowingAllDevices
                // false, typing "a" shows the list and clearing the text hides it again.
                binding.allDevicesRecyclerView.visibility = when {
                    isTextBlank -> if (isShowingAllDevices) View.VISIBLE else View.GONE
                    else -> if (profileId == Constants.UNKNOWN_PROFILE_ID) View.GONE else View.VISIBLE
                }
                // Android's Filter runs the filtering asynchronously and publishes the results to
                // the adapter afterwards.
                adapter?.filter?.filter(s)
                if (profileId != Constants.UNKNOWN_PROFILE_ID) {
                    allDevicesAdapter?.filter?.filter(s)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.profileDevicesRecyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
        }

        binding.allDevicesRecyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
        }

        // The unknown devices explanation is shown only once
        if (viewModel.profileDeviceService.hasUnknownDevices() && !Once.beenDone("ONCE_SHOW_UNKNOWN_DEVICES_DIALOG")) {
            // Same manual-binding pattern as the activity binding: missingId tracks the current
            // lookup, so the exception names the missing view.
            val view = layoutInflater.inflate(R.layout.dialog_unknown_devices, null, false)
            var missingId = R.id.description_1_text_view
            val dialogBinding = run bind@{
                val description1TextView = view.findViewById<TextView>(missingId) ?: return@bind null
                missingId = R.id.description_2_text_view
                val description2TextView = view.findViewById<TextView>(missingId) ?: return@bind null
                missingId = R.id.image_view
                val imageView = view.findViewById<ImageView>(missingId) ?: return@bind null
                missingId = R.id.learn_more_button
                val learnMoreButton = view.findViewById<Button>(missingId) ?: return@bind null
                missingId = R.id.ok_button
                val okButton = view.findViewById<Button>(missingId) ?: return@bind null
                missingId = R.id.title_text_View
                val titleTextView = view.findViewById<TextView>(missingId) ?: return@bind null
                DialogUnknownDevicesBinding(
                    view as ConstraintLayout,
                    description1TextView,
                    description2TextView,
                    imageView,
                    learnMoreButton,
                    okButton,
                    titleTextView
                )
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            val unknownDevicesDialog = DialogFactory.createDialogForView(this, dialogBinding.root, false, null)
            // Tapping outside does not close the dialog, so it is closed only through OK or "learn
            // more".
            unknownDevicesDialog.cancelOnTouchOutside(false)
            unknownDevicesDialog.getCustomView()
            dialogBinding.okButton.setOnClickListener {
                unknownDevicesDialog.dismiss()
            }
            dialogBinding.learnMoreButton.setOnClickListener {
                unknownDevicesDialog.dismiss()
                startActivity(Intent(this, ProfileDevicesHelpActivity::class.java))
            }
            if (!isFinishing) {
                unknownDevicesDialog.show()
            }
            Once.markDone("ONCE_SHOW_UNKNOWN_DEVICES_DIALOG")
        }

        // The auto-assign switch only appears in unassigned mode, for admins, and when the feature
        // is enabled.
        if (profileId == Constants.UNKNOWN_PROFILE_ID && viewModel.isAdminProfile() && viewModel.isFeatureEnabled()) {
            binding.autoAssignSwitch.visibility = View.VISIBLE
            // The switch is read synchronously with blockingGet on the main thread. It is checked
            // when the home profile's data is marked default; missing data or an error gives
            // false. It is set before the listener is attached, so this initial value does not
            // call setAutoAssign.
            binding.autoAssignSwitch.isChecked =
                viewModel.getHomeProfiles().map { it.data?.isDefault ?: false }.onErrorReturnItem(false).blockingGet()
            binding.autoAssignSwitch.setOnCheckedChangeListener { _, isChecked ->
                when {
                    // Enabling needs confirmation, and setAutoAssign(true) runs only from the
                    // dialog's positive button.
                    isChecked -> showDialog {
                        val dialog = it as MaterialDialog
                        dialog.title(R.string.home_base_auto_assign_enabled_title)
                        dialog.message(R.string.home_base_auto_assign_enabled_message)
                        dialog.positiveButton(R.string.ok) { setAutoAssign(true) }
                        dialog
                    }
                    else -> setAutoAssign(false)
                }
            }
        } else {
            binding.autoAssignSwitch.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Clearing disposes every pending load and refresh, so no callback touches the views after
        // destroy. clear, unlike dispose, leaves the container usable.
        disposable.clear()
        super.onDestroy()
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setTitle(R.string.profile_device_title_activity)
            setStyle(R.style.SafePath_Toolbar_Transparent_ColorC)
            homeAsUpEnabled = true
            titleEnabled = true
            menuRes = R.menu.menu_activity_profile_device
            // Returning true marks the help item as handled; every other item returns false.
            menuListener = Toolbar.OnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_help -> {
                        analytics.logEvent("DeviceListHelpBtn")
                        startActivity(Intent(this@ProfileDevicesActivity, ProfileDevicesHelpActivity::class.java))
                        true
                    }
                    else -> false
                }
            }

            build()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new profile id is only taken while unassigned devices are shown. Bundle.getLong
        // returns 0 for a missing key, so the value is non-null whenever the intent has any
        // extras.
        if (profileId == Constants.UNKNOWN_PROFILE_ID) {
            val newProfileId = intent?.extras?.getLong("EXTRA_PROFILE_ID")
            if (newProfileId != null) {
                pendingIntent = intent
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pendingIntent.let {
            when (it) {
                null -> {
                    analytics.trackScreen(this, "DeviceListPgView", null)
                    when {
                        // The refresh starts at once only if the root has been laid out and no
                        // layout is pending; otherwise it waits for the next layout pass. On
                        // subscribe the progress is shown. doOnTerminate calls loadDevices(true)
                        // after success or failure, and that load hides the progress. The empty
                        // error handler keeps the already logged error from reaching RxJava's
                        // global handler.
                        binding.root.isLaidOut && !binding.root.isLayoutRequested -> {
                            disposable.add(
                                viewModel.profileDeviceService.refreshAllDevices()
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .doOnSubscribe { setProgressVisible(true, null) }
                                    .doOnTerminate { loadDevices(true) }
                                    .doOnError { error -> Timber.w(error) }
                                    .subscribe({ }, { })
                            )
                            // If the open pending-invitation sheet refers to a device that no
                            // longer exists, it is swapped for DeviceRemovedDialog.
                            if (isPendingDialogShowing()) {
                                dialog?.dismiss()
                                showDialog(DeviceRemovedDialog.INSTANCE)
                            }
                        }
                        else -> {
                            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // The listener removes itself first, so the refresh runs only
                                    // once for this resume.
                                    v.removeOnLayoutChangeListener(this)
                                    disposable.add(
                                        viewModel.profileDeviceService.refreshAllDevices()
                                            .subscribeOn(schedulerProvider.io())
                                            .observeOn(schedulerProvider.ui())
                                            .doOnSubscribe { setProgressVisible(true, null) }
                                            .doOnTerminate { loadDevices(true) }
                                            .doOnError { error -> Timber.w(error) }
                                            .subscribe({ }, { })
                                    )
                                    if (isPendingDialogShowing()) {
                                        dialog?.dismiss()
                                        showDialog(DeviceRemovedDialog.INSTANCE)
                                    }
                                }
                            })
                        }
                    }
                }
                else -> {
                    // pendingIntent is cleared here whether or not a real profile id is found, so
                    // later resumes refresh again.
                    pendingIntent = null
                    val newProfileId = it.getLongExtra("EXTRA_PROFILE_ID", Constants.UNKNOWN_PROFILE_ID)
                    // Only a real profile id relaunches the screen for that profile. The new
                    // intent carries no extra flags, so it starts a new instance.
                    if (newProfileId != Constants.UNKNOWN_PROFILE_ID) {
                        val intent = Intent(this, ProfileDevicesActivity::class.java)
                        intent.putExtra("EXTRA_PROFILE_ID", newProfileId)
                        startActivity(intent)
                        pendingIntent = null
                    }
                }
            }
        }
    }

    /**
     * Loads the lists once from the first emission of each device stream. showProgress is false
     * for silent reloads after DEVICES_REFRESHED events. The subscription is kept in disposable
     * until onDestroy.
     */
    fun loadDevices(showProgress: Boolean) {
        val subscription: Disposable = when (profileId) {
            Constants.UNKNOWN_PROFILE_ID -> {
                // Unassigned mode: all devices pass through UnassignedDeviceMapper and are bound
                // with the generic empty text. The "see all" row is always hidden here.
                viewModel.profileDeviceService.observeDevices().firstOrError()
                    .map(UnassignedDeviceMapper(viewModel))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe {
                        if (showProgress) {
                            setProgressVisible(true, null)
                        }
                    }
                    .doAfterTerminate {
                        if (showProgress) {
                            setProgressVisible(false, null)
                        }
                    }
                    .subscribe({
                        bindDeviceList(it, true)
                        binding.seeAllConstraintLayout.visibility = View.GONE
                    }, ::onError)
            }
            else -> {
                // Profile mode: two independent single-shot loads. One fills the main list through
                // DeviceFilterMapper and bindDeviceList(false); the other fills the "see all" list
                // through NonRouterDeviceMapper.
                val profileDevices = viewModel.profileDeviceService.observeDevicesByProfile(profileId).firstOrError()
                    .map(DeviceFilterMapper(viewModel, profileId))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSuccess { bindDeviceList(it, false) }
                val allDevices = viewModel.profileDeviceService.observeDevices().firstOrError()
                    .map(NonRouterDeviceMapper(viewModel, profileId))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSuccess {
                        // The "see all" row is shown only when at least one device is left for
                        // that list. For example, an empty mapped list hides the row entirely.
                        binding.seeAllConstraintLayout.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                        // A fresh adapter is built on every load with the activity as listener, so
                        // taps there also reach onDeviceClick. Unlike the main adapter,
                        // showTopLine is not set.
                        allDevicesAdapter = DeviceListAdapter2(it.toMutableList(), viewModel.profileService, viewModel.isFeatureEnabled())
                            .apply { listener = this@ProfileDevicesActivity }
                        binding.allDevicesRecyclerView.adapter = allDevicesAdapter
                    }
                // merge subscribes to both loads. The progress is shown once on subscribe and
                // hidden once, after both finish or after the first error. Errors go to onError
                // through doOnError, and the empty handler stops them from reaching RxJava's
                // global error handler.
                Single.merge(profileDevices, allDevices)
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe {
                        if (showProgress) {
                            setProgressVisible(true, null)
                        }
                    }
                    .doAfterTerminate {
                        if (showProgress) {
                            setProgressVisible(false, null)
                        }
                    }
                    .doOnError(::onError)
                    .subscribe({ }, { })
            }
        }
        disposable.add(subscription)
    }

    /**
     * Shared error path of loadDevices: it logs the throwable and then passes the result of
     * b.l.e.x.h.k0 to showErrorDialog.
     */
    private fun onError(throwable: Throwable) {
        Timber.w(throwable)
        showErrorDialog(b.l.e.x.h.k0(throwable), null)
    }

    /**
     * Events are delivered on the main thread. They are ignored unless the activity is at least
     * RESUMED, because onResume already refreshes on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        // The silent reload only happens with an empty search box. loadDevices builds new,
        // unfiltered adapters, which would drop the results of an active search.
        if ("DEVICES_REFRESHED" == event.tag && binding.searchTextInputEditText.text.isNullOrBlank()) {
            loadDevices(false)
        }
        if ("DEVICE_DELETED" == event.tag && isPendingDialogShowing()) {
            dialog?.dismiss()
            showDialog(DeviceRemovedDialog.INSTANCE)
        }
    }

    /**
     * Returns true only when a device was tapped, its bottom sheet exists and is showing, and that
     * udid no longer resolves in the view model. A null udid returns false at once.
     */
    fun isPendingDialogShowing(): Boolean {
        val udid = selectedDeviceUdid ?: return false
        val pendingDialog = dialog
        return pendingDialog != null && pendingDialog.isShowing && viewModel.getDevice(udid) == null
    }

    fun openInviteSmartphone(device: Device, pendingInviteQrCode: Boolean) {
        val intent = Intent(this, InviteSmartphoneActivity::class.java)
        // The provision identifier is the profile type's name, or an empty string when the type is
        // unknown. The device udid travels as EXTRA_OTP_CODE.
        intent.putExtra("EXTRA_PROVISION_IDENTIFIER", viewModel.getProfileType(device.profile)?.name ?: "")
        intent.putExtra("EXTRA_PROFILE_ID", device.profile)
        intent.putExtra("EXTRA_OTP_CODE", device.udid)
        intent.putExtra("EXTRA_HIDE_SKIP_BUTTON", true)
        intent.putExtra("EXTRA_ONBOARDING_FLOW", true)
        intent.putExtra("EXTRA_PENDING_INVITE_QR_CODE", pendingInviteQrCode)
        // This path passes EXTRA_IS_TEMP_INVITE false and the device's own profile. The add-device
        // button passes true, the current profileId and DEFAULT_FLAGS.
        intent.putExtra("EXTRA_IS_TEMP_INVITE", false)
        intent.putExtra("EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES", true)
        startActivity(intent)
    }

    /**
     * Two home-profile loads are zipped with ProfilePairZip and passed to DefaultProfileMapper
     * with the requested state, which yields the Completable that runs on the io scheduler.
     * ShowProgressConsumer and HideProgressAction bracket the work. AutoAssignLogRunnable and
     * AutoAssignErrorConsumer receive the same on flag.
     */
    fun setAutoAssign(on: Boolean) {
        disposable.add(
            Single.zip(viewModel.getHomeProfiles(), viewModel.getHomeProfiles(), ProfilePairZip)
                .flatMapCompletable(DefaultProfileMapper(viewModel, on))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe(ShowProgressConsumer(this))
                .doOnTerminate(HideProgressAction(this))
                .subscribe(AutoAssignLogRunnable(on), AutoAssignErrorConsumer(this, on))
        )
    }

    /**
     * announceError picks the message: true gives the generic "no devices assigned" text used in
     * unassigned mode. false formats the current profile's name into the text, using an empty
     * string when the profile is not found.
     */
    fun bindDeviceList(devices: List<Device>, announceError: Boolean) {
        val isListEmpty = devices.isEmpty()
        when (announceError) {
            true -> updateEmptyState(isListEmpty, getString(R.string.profile_device_no_devices_assigned))
            else -> updateEmptyState(isListEmpty, getString(R.string.profile_device_no_devices_assigned_to_profile, (viewModel.profileService.getProfile(profileId)?.name ?: "")))
        }
        // The main adapter is rebuilt on every bind with showTopLine set, so any filter applied to
        // the previous adapter is gone.
        adapter = DeviceListAdapter2(devices.toMutableList(), viewModel.profileService, viewModel.isFeatureEnabled()).apply {
            showTopLine = true
            listener = this@ProfileDevicesActivity
        }
        binding.profileDevicesRecyclerView.adapter = adapter
        // The button label depends on whether the list is empty. For example, zero devices gives
        // the "add device" text and one or more gives "add new device".
        binding.addDeviceButton.text = when {
            devices.isEmpty() -> getString(R.string.profile_device_add_device)
            else -> getString(R.string.profile_device_add_new_device)
        }
    }

    /**
     * Switches between the empty-state group and the list. The text is written only when the list
     * is empty, so a non-empty list keeps the old text while its group is hidden.
     */
    fun updateEmptyState(isListEmpty: Boolean, emptyText: String) {
        binding.emptyListGroup.visibility = when {
            isListEmpty -> View.VISIBLE
            else -> View.GONE
        }
        binding.profileDevicesRecyclerView.visibility = when {
            isListEmpty -> View.GONE
            else -> View.VISIBLE
        }
        when {
            isListEmpty -> binding.emptyTextView.text = emptyText
        }
    }
}
