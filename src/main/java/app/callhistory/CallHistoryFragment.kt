/*
 * Shows a wearable device's recent call events in a list that can be pulled to refresh.
 * onCreateView checks the layout's views and the udid argument, sets up the adapter and refresh
 * listener, and then starts the first load. Each refresh calls loadCallHistory again, which builds
 * a date window from the device's maxNumberOfCallHistoryDays and subscribes to the event
 * repository. The results replace the adapter's list and show or hide an empty-state group. Every
 * subscription goes into one CompositeDisposable, which onDestroyView clears so that pending
 * callbacks stop reaching the views.
 */
package app.callhistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.family.devicetracking.ToolbarBuilder
import app.helpers.Helpers
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.lists.CallHistoryAdapter
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.DeviceData
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.WearableSubDevice
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable

class CallHistoryFragment : BaseFragment() {

    /**
     * These three views are assigned in onCreateView, so loadCallHistory must not run before it.
     */
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: Group

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    /**
     * Holds the subscription of every load. clear() disposes them but leaves the container usable,
     * so loads can start again when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    private lateinit var callHistoryAdapter: CallHistoryAdapter
    /**
     * Set only when the fragment has arguments. loadCallHistory reads it, so the argument must be
     * supplied.
     */
    private lateinit var udid: String

    @Inject
    lateinit var viewModel: CallHistoryViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView, because onCreateView starts a load that
        // needs viewModel and schedulerProvider.
        daggerComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_call_history, container, false)
        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(viewId: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        val emptyGroup = view.findViewById<Group>(ViewIds.call_history_empty_group)
                ?: missingView(ViewIds.call_history_empty_group)
        // This view is looked up only so that a layout without it fails here. The result is not
        // kept.
        view.findViewById<ImageView>(ViewIds.call_history_no_call_history)
                ?: missingView(ViewIds.call_history_no_call_history)
        val recycler = view.findViewById<RecyclerView>(ViewIds.call_history_recycler)
                ?: missingView(ViewIds.call_history_recycler)
        view.findViewById<TextView>(ViewIds.call_history_text_view)
                ?: missingView(ViewIds.call_history_text_view)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
                ?: missingView(ViewIds.swipe_refresh_layout)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout

        arguments?.let {
            // A missing key yields the default "", so a missing value and an empty value both
            // throw below.
            udid = it.getString("EXTRA_DEVICE_UDID", "")
            if (udid.isEmpty()) throw IllegalArgumentException("Udid parameter is missing")
        }

        swipeToRefresh = refreshLayout
        recyclerView = recycler
        recyclerView.layoutManager = LinearLayoutManager(activity)
        emptyView = emptyGroup

        callHistoryAdapter = CallHistoryAdapter(context)
        recyclerView.adapter = callHistoryAdapter

        swipeToRefresh.setOnRefreshListener(RefreshListener(this))
        // The spinner is turned on for the first load. Both the success and error callbacks turn
        // it off again.
        swipeToRefresh.isRefreshing = true
        loadCallHistory()

        return root
    }

    override fun setupContent() {
        val toolbarBuilder = ToolbarBuilder.from(activity)
        toolbarBuilder.setTitle(StringResources.call_history_title)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    fun loadCallHistory() {
        // Window example: with maxNumberOfCallHistoryDays = 7, the window runs from 7 days before
        // now, at the same time of day, up to now. With 0, start and end are the same instant.
        val date = Date()
        // The lookup result must be a SingleDeviceData whose device is a WearableSubDevice.
        // Otherwise one of the two casts throws ClassCastException before any request is made.
        val device = (Helpers.getDeviceData(viewModel.deviceService, udid, DeviceData::class.java,
                "device.getData(SingleDeviceData::class.java)") as SingleDeviceData).device
        val lastDays = (device as WearableSubDevice).maxNumberOfCallHistoryDays
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        // Subtracting from DAY_OF_MONTH rolls back across month ends. For example, March 3 minus 7
        // days gives February 24 in a non-leap year.
        calendar.add(Calendar.DAY_OF_MONTH, -lastDays)
        val startDate = calendar.time
        val to = date

        // Only Call events are requested; they are flattened, cast to DeviceCall and collected
        // into one list, fetched on io and delivered on the main thread, which the views need.
        disposables.add(
                viewModel.familyEventService.getDeviceEvents(udid, listOf(NotificationType.Call), startDate, to, null)
                        .flatMapIterable(CallListMapper)
                        .map(DeviceCallExtractor)
                        .toList()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ calls ->
                            if (calls.isNotEmpty()) emptyView.visibility = View.GONE
                            else emptyView.visibility = View.VISIBLE
                            if (swipeToRefresh.isRefreshing) swipeToRefresh.isRefreshing = false
                            // The new list replaces the old one rather than being appended to it,
                            // so a refresh shows only the latest window. notifyDataSetChanged
                            // redraws every row.
                            callHistoryAdapter.calls = calls
                            callHistoryAdapter.notifyDataSetChanged()
                        }) {
                            // On failure the rows already shown are kept. The empty state appears
                            // only when the adapter has no items.
                            emptyView.visibility = if (callHistoryAdapter.itemCount > 0) View.GONE else View.VISIBLE
                            if (swipeToRefresh.isRefreshing) swipeToRefresh.isRefreshing = false
                            findItem(b.l.e.x.h.k0(it))
                        }
        )
    }

    override fun onDestroyView() {
        // Clearing before super disposes any load still in flight, so its callbacks never touch
        // views that are being destroyed.
        disposables.clear()
        super.onDestroyView()
    }
}
