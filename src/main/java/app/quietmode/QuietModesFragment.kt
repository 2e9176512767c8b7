/*
 * Shows the quiet modes stored for one device and lets the user add, edit, or switch them on and
 * off. The device is identified by the udid read from the fragment arguments. On resume, the list
 * comes from the injected DeviceQuietModes and either fills the RecyclerView or shows the empty
 * image and message. Adding and editing both open QuietModeDetailsFragment with the same udid;
 * adding is first checked against the wearable's quiet mode limit. Toggle callbacks from the
 * adapter change the mode inside the device data and send the whole device through patchDevice,
 * and each subscription is kept in disposables.
 */
package app.quietmode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.device.quiet.DeviceQuietModes
import app.family.devicetracking.ErrorDialogBuilder
import app.family.devicetracking.ErrorDialogBuilder.Transition
import app.family.devicetracking.ToolbarBuilder
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.reminders.ui.TooManyRemindersDialog
import app.ui.lists.QuietModeAdapter
import app.ui.lists.QuietModeDiffCallback
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.WearableSubDevice
import javax.inject.Inject

class QuietModesFragment : BaseFragment(), QuietModeAdapter.QuietModeClickListener {
    @Inject lateinit var quietModesViewModel: DeviceQuietModes
    @Inject lateinit var schedulerProvider: DispatcherProvider
    @Inject lateinit var analytics: AnalyticsTracker
    lateinit var quietModesImageView: ImageView
    lateinit var quietModesTextView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var addQuietModeButton: Button

    /**
     * Null when the arguments lack the key; it is then passed on as null to every view model call
     * and to the child fragments.
     */
    var udid: String? = null
    lateinit var quietModesAdapter: QuietModeAdapter

    /**
     * Holds the patch subscriptions; it is cleared when the view is torn down and disposed when
     * the fragment is destroyed.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle callback reads them.
        getDaggerComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            udid = it.getString("EXTRA_DEVICE_UDID")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(LayoutIds.fragment_quiet_modes_management, container, false)
        // Each required view is looked up explicitly, so a missing ID throws here with the
        // resource name instead of failing later on an unset lateinit field.
        val button = view.findViewById<Button>(ViewIds.add_quiet_mode_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.add_quiet_mode_button))
        val emptyImage = view.findViewById<ImageView>(ViewIds.quiet_modes_empty_image)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.quiet_modes_empty_image))
        val emptyMessage = view.findViewById<TextView>(ViewIds.quiet_modes_empty_message)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.quiet_modes_empty_message))
        val list = view.findViewById<RecyclerView>(ViewIds.quiet_modes_recycler_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.quiet_modes_recycler_view))
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        quietModesImageView = emptyImage
        quietModesTextView = emptyMessage
        recyclerView = list
        addQuietModeButton = button

        // The fragment itself is the click listener, so adapter toggles and edits come back to
        // onQuietModeToggled and onQuietModeEdit.
        quietModesAdapter = QuietModeAdapter(context, this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = quietModesAdapter
        addQuietModeButton.setOnClickListener {
            // The limit is read fresh on each tap. With a limit of 5, four stored modes allow
            // adding and five show the dialog. A null quiet mode map also leaves canAddQuietMode
            // false, so the dialog is shown.
            val quietModes = quietModesViewModel.getQuietModes(udid)
            var canAddQuietMode = false
            if (quietModes != null) {
                val size = quietModes.size
                val device = quietModesViewModel.getDevice(udid)
                val data = device.getData(SingleDeviceData::class.java)
                // The wearable limits how many quiet modes it can hold
                if (size < (data.device as WearableSubDevice).maxNumberOfQuietModes) {
                    canAddQuietMode = true
                }
            }
            if (canAddQuietMode) {
                val bundle = Bundle()
                bundle.putString("EXTRA_DEVICE_UDID", udid)
                // The item key is null here, while onQuietModeEdit passes the key of the tapped
                // mode.
                bundle.putString("EXTRA_ITEM_ID_KEY", null)
                val fragment = QuietModeDetailsFragment()
                fragment.arguments = bundle
                ErrorDialogBuilder(activity).replace(fragment, Transition.NONE)
            } else {
                listener?.transform(TooManyRemindersDialog.INSTANCE)
            }
        }

        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing is final: anything added to the container after this point would be disposed
        // at once.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing cancels pending patches when the view goes away but leaves the container usable
        // if a new view is created.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(activity, "QuiteModePgView", null)
        // A null map leaves all three views as they were; only a non-null map switches between the
        // list and the empty state.
        val quietModes = quietModesViewModel.getQuietModes(udid)
        if (quietModes != null) {
            if (quietModes.isNotEmpty()) {
                quietModesImageView.visibility = View.GONE
                quietModesTextView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE

                // toMutableMap copies the map, so the list handed to the adapter is separate from
                // the view model's map. The diff callback gets the adapter while it still holds
                // the old items, and items is replaced only after the diff step.
                val newItems = quietModes.toMutableMap().entries.toMutableList()
                val diffCallback = QuietModeDiffCallback(quietModesAdapter, newItems)
                val diffItems = s2.w.e.n.a(diffCallback)
                diffItems.a(s2.w.e.b_2(quietModesAdapter))
                quietModesAdapter.items = newItems
            } else {
                quietModesImageView.visibility = View.VISIBLE
                quietModesTextView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        }
    }

    override fun onQuietModeToggled(quietModeKey: String, isEnabled: Boolean, onError: io.reactivex.functions.Action) {
        val device = quietModesViewModel.getDevice(udid)
        // The mode is changed in place inside the device's SingleDeviceData, and patchDevice sends
        // the whole device object.
        val quietModes = device.getData(SingleDeviceData::class.java).quietModes
        val quietMode = quietModes?.get(quietModeKey)
        // An unknown key, or a null quietModes map, does nothing: no progress indicator is shown
        // and no request is sent.
        if (quietMode != null) {
            quietMode.enabled = isEnabled
            setProgressVisible(true)
            // The progress indicator shown just before this call is hidden in both the success
            // callback and the error callback.
            disposables.add(quietModesViewModel.patchDevice(udid, device).subscribeOn(schedulerProvider.defaultDispatcher()).observeOn(schedulerProvider.ioDispatcher())
                    .subscribe(io.reactivex.functions.Action {
                      timber.log.Timber.i("Success sending quiet mode state to server")
                      setProgressVisible(false)
                    },
                            io.reactivex.functions.Consumer<Throwable> {
                              // onError is run before the progress indicator is hidden and before
                              // the error is passed on.
                              onError.run()
                              timber.log.Timber.i("Error sending quiet mode state to server")
                              setProgressVisible(false)
                              findItem(b.l.e.x.h.k0(it))
                            }
                    )
            )
        }
    }

    override fun onQuietModeEdit(quietModeKey: String) {
        val bundle = Bundle()
        bundle.putString("EXTRA_DEVICE_UDID", udid)
        bundle.putString("EXTRA_ITEM_ID_KEY", quietModeKey)
        val fragment = QuietModeDetailsFragment()
        fragment.arguments = bundle
        ErrorDialogBuilder(activity).replace(fragment, Transition.NONE)
    }

    /**
     * Sets the toolbar title and enables the up button.
     */
    override fun setupContent() {
        ToolbarBuilder.from(activity).apply {
            setTitle(StringResources.quiet_modes_toolbar)
            homeAsUpEnabled = true
        }.build()
    }
}
