/*
 * Shows a wearable device's contacts as a primary contact card plus a name-sorted list of the
 * other contacts, with actions to add, open and delete contacts. onCreate binds the views, reads
 * the device udid and an add-contact flag from the intent, and subscribes to the device load. The
 * loaded device goes through bindDevice, which stores wearableSubDevice, updatedDevice and
 * otherContacts for the add and delete actions to read later. Adding compares the contact count
 * with the device's limit before asking for contact permissions. Deleting removes the contact and
 * patches the whole device. Subscriptions go into one CompositeDisposable that onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.detail.contactlist

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activitybase.BaseActivity
import app.analytics.userprops.AnalyticsTracker
import app.contactlist.actions.ContactDeviceRepository
import app.contactlist.actions.ContactPermissionConsumer
import app.contactlist.actions.ContactRemovedRunnable
import app.contactlist.actions.EditPrimaryContactClickListener
import app.contactlist.actions.PatchErrorConsumer2
import app.contactlist.actions.ThrowableLogger
import app.core.PermissionChecker
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.DeviceRepository
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.ActivityContactListBinding
import app.ui.binding.ContactCardBinding2
import app.ui.lists.ContactDiffCallback
import app.ui.lists.ContactListAdapter
import app.ui.util.DispatcherProvider
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Contact
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceRole
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.WearableSubDevice
import com.google.android.material.snackbar.Snackbar
import com.google.i18n.phonenumbers.PhoneNumberUtil
import javax.inject.Inject

class ContactListActivity : BaseActivity(), ContactListAdapter.ContactClickListener {
    // Inflates the layout and binds its views, failing on the first missing one.
    private val binding: ActivityContactListBinding by lazy {
        val view = layoutInflater.inflate(LayoutIds.activity_contact_list, null, false)
        // id is reassigned before each lookup, so when a lookup returns null and control falls
        // through, id still names the view that was not found.
        var id = ViewIds.contact_list_add_contact_button
        val addButton = view.findViewById<Button>(id)
        if (addButton != null) {
            id = ViewIds.contact_list_other_contacts_empty_degraded_text_view
            val emptyDegradedText = view.findViewById<TextView>(id)
            if (emptyDegradedText != null) {
                id = ViewIds.contact_list_other_contacts_recycler_view
                val recyclerView = view.findViewById<RecyclerView>(id)
                if (recyclerView != null) {
                    id = ViewIds.contact_list_other_contacts_title_text_view
                    val otherContactsTitleText = view.findViewById<TextView>(id)
                    if (otherContactsTitleText != null) {
                        id = ViewIds.contact_list_primary_contact_container
                        val primaryContainerView = view.findViewById<View>(id)
                        if (primaryContainerView != null) {
                            val primaryContactBinding = ContactCardBinding2.bind(primaryContainerView)
                            id = ViewIds.contact_list_primary_contact_degraded_text_view
                            val primaryDegradedText = view.findViewById<TextView>(id)
                            if (primaryDegradedText != null) {
                                id = ViewIds.contact_list_primary_contact_title_text_view
                                val primaryTitleText = view.findViewById<TextView>(id)
                                if (primaryTitleText != null) {
                                    // The layout's root view must be a ConstraintLayout, or this
                                    // cast throws.
                                    return@lazy ActivityContactListBinding(view as ConstraintLayout, addButton,
                                        emptyDegradedText, recyclerView, otherContactsTitleText,
                                        primaryContactBinding, primaryDegradedText, primaryTitleText)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @Inject
    lateinit var requestManager: b.g.a.j

    @Inject
    lateinit var runtimePermissionsManager: PermissionChecker

    @Inject
    lateinit var rxPermissions: dagger.Lazy<b.u.a.f>

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var deviceService: DeviceRepository

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var contactListViewModel: ContactDeviceRepository

    /**
     * These fields are copied out of the binding in onCreate and must not be used before it runs.
     */
    private lateinit var primaryContactContainer: View
    private lateinit var canMessageImageView: ImageView
    private lateinit var contactImageView: CircularImageView
    private lateinit var contactNameTextView: TextView
    private lateinit var contactNumberTextView: TextView
    private lateinit var editPrimaryContactTextView: TextView

    private lateinit var contactsRecyclerView: RecyclerView

    private lateinit var emptyDegradedTextView: TextView
    private lateinit var primaryContactDegradedTextView: TextView
    private lateinit var addContactButton: Button

    /**
     * Holds the device load, permission and patch subscriptions so that onDestroy can cancel them
     * together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Alpha applied to the messaging icon when the primary contact has no messaging.
     */
    private val dimmedAlpha = .3f
    private var enableAddContact: Boolean = false
    private lateinit var contactListAdapter: ContactListAdapter
    /**
     * Set only when the intent carries a non-empty udid; every later use of it depends on that.
     */
    internal lateinit var udid: String

    private lateinit var wearableSubDevice: WearableSubDevice
    /**
     * Holds all of the device's contacts, including the primary contact, keyed by contact id.
     */
    private lateinit var otherContacts: Map<String, Contact>
    internal lateinit var updatedDevice: Device

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // base class sets itself up.
        activityComponent.injectContactList(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.contactListPrimaryContactContainer.also {
            primaryContactContainer = it.root
            canMessageImageView = it.canMessageImage
            contactImageView = it.contactImage
            contactNameTextView = it.contactNameText
            contactNumberTextView = it.contactNumberText
            editPrimaryContactTextView = it.editPrimaryContactText
        }

        contactsRecyclerView = binding.contactListOtherContactsRecyclerView
        emptyDegradedTextView = binding.contactListOtherContactsEmptyDegradedTextView
        primaryContactDegradedTextView = binding.contactListPrimaryContactDegradedTextView
        addContactButton = binding.contactListAddContactButton

        contactListAdapter = ContactListAdapter(requestManager, this)
        enableAddContact = intent.getBooleanExtra("EXTRA_ENABLE_ADD_CONTACT", false)
        // The add button is kept for ADULT roles or when the intent flag is set; otherwise it
        // becomes INVISIBLE, which keeps its space in the layout.
        if (contactListViewModel.deviceService.get().role == DeviceRole.ADULT || enableAddContact) {
            addContactButton.setOnClickListener { addContactIfAllowed() }
        } else {
            addContactButton.visibility = View.INVISIBLE
        }
        addContactButton.setOnClickListener { addContactIfAllowed() }
        val deviceUdid = intent.getStringExtra("EXTRA_DEVICE_UDID")
        // With a null or empty udid, no device is loaded and the primary and list views keep their
        // initial state.
        if (deviceUdid != null && !TextUtils.isEmpty(deviceUdid)) {
            udid = deviceUdid
            // The observer is itself a Disposable. On success it logs and binds the device; errors
            // go to DeviceLoadErrorHandler.
            val deviceObserver = io.reactivex.internal.observers.ConsumerSingleObserver<Device>(io.reactivex.functions.Consumer<Device> { device ->
                timber.log.Timber.d("Successfully got device: %s", device.name)
                bindDevice(device)
            }, DeviceLoadErrorHandler)
            contactListViewModel.getDevice(deviceUdid).subscribe(deviceObserver)
            disposables.add(deviceObserver)
        }
    }

    /**
     * Starts a permission request only while the device is below its contact limit; otherwise it
     * shows a snackbar.
     */
    private fun addContactIfAllowed() {
        // Does nothing until bindDevice has stored a wearable device's contacts.
        if (!::otherContacts.isInitialized) return
        // The count includes the primary contact. For example, with 5 contacts and a limit of 5,
        // the snackbar shows; with 4, the permission check runs.
        val contactCount = otherContacts.size
        val wearableDevice = (contactListViewModel.deviceService.get(udid)
            .getData(SingleDeviceData::class.java) as SingleDeviceData).device as WearableSubDevice
        if (contactCount < wearableDevice.maxNumberOfContacts) {
            disposables.add(runtimePermissionsManager.verifyContactPermissions(
                rxPermissions.get())
                .subscribe(ContactPermissionConsumer(this), ThrowableLogger))
        } else {
            showSnackbar(getString(StringResources.contact_list_max_contacts_exceeded))
        }
    }

    private fun showSnackbar(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Opens the contact details screen and passes the current udid and the chosen contact id.
     */
    override fun onContactSelected(id: String) {
        timber.log.Timber.d("onContactEditClicked id: $id")
        val intent = Bundle().apply {
            putString("EXTRA_DEVICE_UDID", udid)
            putString("EXTRA_CONTACT_ID", id)
        }

        startActivityWithExtras(StringResources.ContactDetailsActivity, intent, -1)
    }

    /**
     * Needs bindDevice to have run first, because wearableSubDevice and updatedDevice are lateinit
     * and reading them before that throws.
     */
    override fun onContactDeleteRequested(id: String) {
        timber.log.Timber.d("onContactDeleteClicked id: $id")
        wearableSubDevice.contacts.remove(id)
        // Progress is shown before the patch. ContactRemovedRunnable and PatchErrorConsumer2 get
        // this activity to handle the result.
        setProgressVisible(true, null)
        disposables.add(contactListViewModel.patchDevice(udid, updatedDevice)
            .observeOn(schedulerProvider.ioDispatcher())
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .subscribe(ContactRemovedRunnable(this), PatchErrorConsumer2(this)))
    }

    /**
     * Returns without changing anything unless the device's data holds a WearableSubDevice.
     */
    internal fun bindDevice(device: Device) {
        if ((device.getData(SingleDeviceData::class.java) as SingleDeviceData).device !is WearableSubDevice) {
            return
        }
        wearableSubDevice = (device.getData(SingleDeviceData::class.java) as SingleDeviceData)
            .device as WearableSubDevice
        updatedDevice = device
        otherContacts = wearableSubDevice.contacts.toMap()
        // The primary contact is the first contact, in the map's iteration order, whose primary
        // flag is set.
        val primaryContact = wearableSubDevice.contacts.toList()
            .firstOrNull { it.second.primary }?.second
        if (primaryContact != null) {
            // The card is made visible first, because that step makes the edit text visible; the
            // role check below may then hide it again.
            setPrimaryContactVisible(true)
            contactNameTextView.text = primaryContact.name
            AvatarHelper.loadAvatarFromUrl(requestManager, contactImageView, primaryContact.imageUrl)

            // INTERNATIONAL format adds the country calling code and groups the digits with
            // spaces.
            contactNumberTextView.text = PhoneNumberUtil.getInstance().format(primaryContact.phoneNumber,
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

            if (!primaryContact.hasMessaging) {
                canMessageImageView.alpha = dimmedAlpha
            }

            // Only the ADULT role returned by deviceService.get() gets the edit action; other
            // roles see the edit text hidden.
            if (deviceService.get().role == DeviceRole.ADULT) {
                editPrimaryContactTextView.setOnClickListener(EditPrimaryContactClickListener(
                    this, primaryContact))
            } else {
                editPrimaryContactTextView.visibility = View.INVISIBLE
            }
        } else {
            setPrimaryContactVisible(false)
        }

        // The loop leaves isPrimary as the last entry's flag. It is read only when there is
        // exactly one entry, so it is that contact's flag. With no contacts, the empty text shows
        // instead of the list.
        val isOnlyContact = otherContacts.size == 1
        var isPrimary = false
        for (contact in otherContacts) {
            isPrimary = contact.value.primary
        }
        // Examples: with no contacts, or only one contact that is primary, the empty text shows
        // because the primary card already covers it. With three contacts, one of them primary,
        // the list shows the other two.
        if (otherContacts.isEmpty() || (isOnlyContact && isPrimary)) {
            setContactsVisible(false)
        } else {
            setContactsVisible(true)
            contactsRecyclerView.layoutManager = LinearLayoutManager(
                this, RecyclerView.VERTICAL, false)
            contactsRecyclerView.adapter = contactListAdapter
            val sortedContacts = otherContacts.values.toMutableList()
            // The primary contact is removed by equality, so it appears only on the card and not
            // in the list.
            primaryContact?.let { sortedContacts.remove(it) }
            // The sort only runs when there is more than one contact; it orders by lowercased
            // name.
            if (sortedContacts.size > 1) {
                sortedContacts.sortWith(ContactNameComparator())
            }
            // The adapter receives the role together with the contacts.
            val role = contactListViewModel.deviceService.get().role
            // Dispatch the list changes to the adapter before swapping its data.
            val diffResult = DiffUtil.calculateDiff(ContactDiffCallback(contactListAdapter, sortedContacts))
            diffResult.dispatchUpdatesTo(contactListAdapter)
            contactListAdapter.contacts = sortedContacts
            contactListAdapter.role = role
        }
    }

    /**
     * The list and the empty text are exclusive: exactly one of them is VISIBLE and the other is
     * GONE.
     */
    private fun setContactsVisible(visible: Boolean) {
        if (visible) {
            contactsRecyclerView.visibility = View.VISIBLE
            emptyDegradedTextView.visibility = View.GONE
        } else {
            contactsRecyclerView.visibility = View.GONE
            emptyDegradedTextView.visibility = View.VISIBLE
        }
    }

    /**
     * When hidden, the primary card turns INVISIBLE instead of GONE, so it keeps its space while
     * the degraded text shows.
     */
    private fun setPrimaryContactVisible(visible: Boolean) {
        if (visible) {
            primaryContactDegradedTextView.visibility = View.GONE
            primaryContactContainer.visibility = View.VISIBLE
            editPrimaryContactTextView.visibility = View.VISIBLE
        } else {
            primaryContactDegradedTextView.visibility = View.VISIBLE
            primaryContactContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * Configures the toolbar with up navigation and the contact list title.
     */
    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            homeAsUpEnabled = true
            setTitle(StringResources.contact_list_toolbar_title)
        }.build()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view each time the activity resumes, not only when it is first created.
        analytics.trackScreen(this, "ContactPgView", logTag)
    }
}
