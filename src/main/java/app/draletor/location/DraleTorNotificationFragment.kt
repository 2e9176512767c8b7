/*
 * Displays one pickup notification as a banner, whose notification object comes from the fragment
 * arguments and whose provider and requester devices are looked up by udid in the injected
 * repository. Injection runs in onAttach, lookups in onCreate, view binding and inset handling in
 * onCreateView, and button listeners in onStart. The avatar, address, date and status views are
 * filled in onResume and again in refreshData. Close and open taps go straight to the host's
 * OnNotificationListener, while cancel first builds a dialog through the base fragment's listener.
 */
package app.draletor.location

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.family.devicetracking.AvatarHelper
import app.family.devices.DeviceRepository
import app.resources.LayoutIds
import app.resources.StringResources
import app.ui.binding.FragmentDraleTorNotificationBinding
import app.util.DateFormatter
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DraleTorNotification
import com.dallenia.safepath.family.core.data.model.DraleTorStatus
import javax.inject.Inject

class DraleTorNotificationFragment : BaseFragment() {
    /**
     * Set by the host, and it must be assigned before the close or open button is tapped, because
     * reading an unassigned lateinit property throws.
     */
    lateinit var onNotificationListener: OnNotificationListener

    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var deviceService: DeviceRepository
    @Inject
    lateinit var requestManager: RequestManager

    private lateinit var binding: FragmentDraleTorNotificationBinding
    lateinit var notification: DraleTorNotification
    private lateinit var ownUdid: String
    /**
     * Stays null when the repository has no device with that udid, and then any avatar URL taken
     * from it is null too.
     */
    private var providerDevice: Device? = null
    private var requesterDevice: Device? = null

    interface OnNotificationListener {
        fun onNotificationUpdated(notificationId: Long, status: DraleTorStatus)
        fun onOpenRequested(notification: DraleTorNotification)
        fun onClose()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that deviceService is ready by the time onCreate
        // queries it.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present and hold a DraleTorNotification, otherwise the non-null
        // cast throws.
        notification = arguments?.get("EXTRA_PICK_ME_UP_NOTIFICATION") as DraleTorNotification
        providerDevice = deviceService.findDeviceByUdid(notification.providerUdid)
        requesterDevice = deviceService.findDeviceByUdid(notification.requesterUdid)
        ownUdid = deviceService.get().udid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_pick_me_up_notification, container, false)
        binding = FragmentDraleTorNotificationBinding.bind(view)
        // Setting even a no-op listener makes the avatar clickable, so taps on it are consumed
        // there.
        binding.avatarImageView.setOnClickListener(EmptyClickListener)

        // Push the icon below the status bar when the window reports a top inset
        binding.iconImageView.setOnApplyWindowInsetsListener { v, insets ->
            val layoutParams =
                binding.iconImageView.layoutParams as ViewGroup.MarginLayoutParams

            // The margin is recomputed from the inset on each pass rather than added to, so an
            // inset of 63 gives a top margin of 88. A zero inset leaves the margin as it was.
            if (insets.systemWindowInsetTop != 0) {
                layoutParams.topMargin = insets.systemWindowInsetTop + 25
                binding.iconImageView.layoutParams = layoutParams
            }
            insets.consumeSystemWindowInsets()
        }
        binding.root.apply {
            // Insets can only be requested once the view is in a window, so a detached root defers
            // to an attach-state listener.
            if (isAttachedToWindow) {
                requestApplyInsets()
            } else {
                addOnAttachStateChangeListener(ApplyInsetsOnAttachListener())
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateViews()
    }

    override fun onStart() {
        super.onStart()
        // Each listener holds its button's action and a reference to this fragment.
        binding.quitImageView.setOnClickListener(ButtonClickListener(ClickAction.Close, this))
        binding.cancelButton.setOnClickListener(ButtonClickListener(ClickAction.Cancel, this))
        binding.openButton.setOnClickListener(ButtonClickListener(ClickAction.Open, this))
    }

    override fun setupContent() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Redraws the banner after the host replaced notification. */
    fun refreshData() {
        providerDevice = deviceService.findDeviceByUdid(notification.providerUdid)
        requesterDevice = deviceService.findDeviceByUdid(notification.requesterUdid)
        updateViews()
    }

    private fun updateViews() {
        // The avatar shows the other party: if this device is the provider, the requester's image
        // is used, otherwise the provider's. With no provider device found, the comparison fails
        // and the null provider URL is passed on.
        val avatarBitmap = if (ownUdid == providerDevice?.udid) {
            requesterDevice?.imageUrl
        } else {
            providerDevice?.imageUrl
        }
        AvatarHelper.loadAvatarFromUrl(requestManager as? b.g.a.j, binding.avatarImageView, avatarBitmap)
        binding.addressTextView.text = notification.pickupAddress
        // A missing pickup date shows the ASAP text, and with no context both branches yield null.
        val date = notification.pickupDate?.let { DateFormatter.formatDate(context, it) }
            ?: context?.getString(StringResources.pick_me_up_asap)
        binding.dateTextView.text = date

        // Only Pending and Scheduled change the views, so any other status keeps the button
        // visibility and status text from before.
        if (notification.status == DraleTorStatus.Pending) {
            binding.openButton.visibility = View.GONE
            binding.cancelButton.visibility = View.VISIBLE
            binding.statusTextView.setText(StringResources.pick_me_up_notification_pending)
        } else if (notification.status == DraleTorStatus.Scheduled) {
            binding.openButton.visibility = View.VISIBLE
            binding.cancelButton.visibility = View.VISIBLE
            binding.statusTextView.setText(StringResources.pick_me_up_notification_scheduled)
        }
    }

    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //no actions
        }
    }

    private class ButtonClickListener(
        private val action: ClickAction,
        private val fragment: DraleTorNotificationFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                ClickAction.Close -> {
                    fragment.onNotificationListener.onClose()
                }
                ClickAction.Cancel -> {
                    // Nothing happens when the notification has no id or the base listener is
                    // null. Otherwise the dialog builder receives the id.
                    fragment.notification.id?.toLong()?.let {
                        val cancelDialogBuilder = CancelDialogBuilder(fragment, it)
                        fragment.listener?.transform(x2.o.b.l<MaterialDialog, MaterialDialog> { cancelDialogBuilder(it as MaterialDialog) })
                    }
                }
                ClickAction.Open -> {
                    fragment.onNotificationListener.onOpenRequested(fragment.notification)
                }
            }
        }
    }

    enum class ClickAction {
        Close, Cancel, Open
    }
}
