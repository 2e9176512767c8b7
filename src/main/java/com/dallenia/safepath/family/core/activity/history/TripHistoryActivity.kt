/*
 * Shows one device's trips, a day at a time, and opens a details screen for a tapped trip. onStart
 * takes the device UDID from the intent and, while daySelectorData is still null, loads the
 * device's trip event summary into the history consumers. onDaySelected feeds each chosen day into
 * loadTrips. loadTrips serves a day from the per-date cache or queries that day's trip
 * notifications, caches them and pushes them to the list adapter. Every subscription goes into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.history

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.core.shared.lib.R
import app.ui.lists.TripListAdapter
import app.family.devices.DeviceRepository
import app.family.devices.DeviceListContract
import app.family.devices.FamilyEventSummaryStore
import app.family.devices.ToListMapper
import app.family.core.shared.lib.databinding.ActivityTripHistoryBinding
import com.dallenia.safepath.family.core.databinding.ViewDaySelectorBinding
import app.family.devicetracking.FamilyHistoryBuilder
import app.family.devicetracking.ToolbarBuilder
import activitybase.SecureActivity
import app.history.ui.NoEventsRunnable
import app.history.ui.SummaryErrorLogger
import app.history.ui.TripHistoryLoadingEndAction
import app.history.ui.TripHistoryLoadingStartConsumer
import app.history.ui.TripHistorySummaryConsumer
import app.contacts.provision.DrivingDeviceFilter
import app.contacts.provision.TripEventMapper
import app.contacts.provision.MapConfigProvider
import app.contacts.provision.NotificationQueryMapper
import app.ui.util.DispatcherProvider
import app.ui.dayselector.DaySelectedListener
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.FamilyEventKey
import com.dallenia.safepath.family.core.data.model.FamilyEventSource
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import java.util.Date
import com.dallenia.safepath.family.core.data.model.Device
import com.google.gson.Gson
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import org.reactivestreams.Publisher
import javax.inject.Inject

class TripHistoryActivity : SecureActivity(), DaySelectedListener, TripListAdapter.TripSelectionListener {

    @Inject lateinit var schedulerProvider: DispatcherProvider
    @Inject lateinit var appCompatActivity: AppCompatActivity
    /**
     * Provides deviceService and is passed whole to the filter and mappers in loadTrips.
     */
    @Inject lateinit var tripsViewModel: MapConfigProvider
    /**
     * onStart casts this to FamilyEventSummaryStore, so any other implementation throws
     * ClassCastException there.
     */
    @Inject lateinit var familyEventSummaryService: DeviceListContract
    @Inject lateinit var deviceRepository: DeviceRepository
    @Inject lateinit var familyHistoryBuilder: FamilyHistoryBuilder
    @Inject lateinit var tripHistoryAdapter: TripListAdapter
    @Inject lateinit var daySelectorViewContainer: DaySelectorViewContainer
    @Inject lateinit var gson: Gson

    private val binding: ActivityTripHistoryBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_trip_history, null, false)
        ActivityTripHistoryBinding.bind(view)
    }

    /**
     * Set in onStart only from a non-empty extra; while it is null, loadTrips finds no device and
     * queries nothing.
     */
    private var deviceUdid: String? = null
    /**
     * Only read here: while it is null, every onStart requests the summary again, and once it is
     * set, onStart skips that request.
     */
    internal var daySelectorData: DaySelectorData? = null
    /**
     * Limits the summary key to trip notifications.
     */
    private val notificationTypes: List<NotificationType> = listOf(NotificationType.Trip)
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Cache of loaded trips per selected day, never cleared. Date keys match only on the exact
     * same millisecond, so a different time on the same day misses the cache.
     */
    private val tripsByDate: HashMap<Date, List<Trip>> = HashMap()

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            homeAsUpEnabled = true
        }.build()
    }

    /**
     * A cache hit updates the adapter at once and starts no stream. A miss starts this chain. A
     * null UDID, or a null from findDeviceByUdid, makes fromCallable complete empty. A device
     * rejected by DrivingDeviceFilter also ends the stream empty. Otherwise the query's Single
     * becomes a Flowable, and each result passes through TripEventMapper to a Maybe of trips. The
     * work runs on io and the results arrive on the main thread. The progress bar shows on
     * subscribe, and doFinally hides it on completion, error or disposal.
     */
    private fun loadTrips(date: Date) {
        if (tripsByDate.containsKey(date)) {
            tripsByDate[date]?.let { tripHistoryAdapter.updateTrips(it) }
        } else {
            disposables.add(
                    Maybe.fromCallable<Device> { deviceUdid?.let { tripsViewModel.deviceService.findDeviceByUdid(it) } }
                            .filter { DrivingDeviceFilter(tripsViewModel).test(it) }
                            .flatMapPublisher { (NotificationQueryMapper(tripsViewModel, date, null).apply(it) as Single<*>).toFlowable() }
                            .flatMapMaybe { TripEventMapper.apply(it as Any) as MaybeSource<List<Trip>> }
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.mainThread())
                            .doOnSubscribe { setProgressVisible(true, null) }
                            .doFinally { setProgressVisible(false, null) }
                            .subscribe({ trips: List<Trip> ->
                                tripsByDate[date] = trips
                                // Only successful results are cached, so after an error the same
                                // day is queried again on its next selection.
                                tripHistoryAdapter.updateTrips(trips)
                            }, TripErrorLogger, EmptyTripsLogger)
            )
        }
    }

    override fun onDaySelected(day: DaySelectorDay) {
        loadTrips(day.date)
    }

    override fun onTripSelected(trip: Trip) {
        // The intent is built from the injected activity, not from this, and passes the UDID as it
        // stands, even when null. The details screen reads the trip as its family event's JSON.
        val intent = Intent(appCompatActivity, TripDetailsActivity::class.java).apply {
            putExtra("EXTRA_FAMILY_EVENT", gson.toJson(FamilyEvent<Trip>()
                    .apply { type = NotificationType.Trip; udid = deviceUdid; data = trip }))
            putExtra(EXTRA_DEVICE_UDID, deviceUdid)
        }
        appCompatActivity.startActivity(intent)
    }

    /**
     * Injection comes before super.onCreate so the lateinit fields are set before the base class's
     * onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectTripHistory(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The day selector is bound from the same root view as the activity binding.
        daySelectorViewContainer.bind(ViewDaySelectorBinding.bind(binding.root))
        // The container is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(daySelectorViewContainer)

        binding.tripsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@TripHistoryActivity, LinearLayoutManager.VERTICAL, false)
            adapter = tripHistoryAdapter
        }
        // Without this listener, taps on trips never reach onTripSelected.
        tripHistoryAdapter.listener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the CompositeDisposable disposes anything added to it right away, so a late
        // loadTrips call cannot leak a subscription.
        disposables.dispose()
    }

    /**
     * Runs on every start, not just the first. A missing or empty extra leaves deviceUdid at its
     * earlier value and loads nothing.
     */
    override fun onStart() {
        super.onStart()
        val udid = intent.getStringExtra(EXTRA_DEVICE_UDID)
        if (udid != null && !TextUtils.isEmpty(udid)) {
            deviceUdid = udid
            if (daySelectorData == null) {
                val summaryService = familyEventSummaryService as FamilyEventSummaryStore
                // The repository key is built from a FamilyEventKey for this UDID, limited to trip
                // notifications with its other fields null, and FamilyEventSource.DEVICE.
                val keyPair = s2.j.l.c(FamilyEventKey(udid, notificationTypes, null, null, null), FamilyEventSource.DEVICE)
                // The summary is mapped to a list and delivered on the main thread. The repository
                // call runs on io, whatever the operator order. The loading start and end actions
                // wrap the request. The four-argument subscribe gives next, error and completion
                // handlers and requests an unbounded number of items.
                disposables.add(
                    summaryService.summaryRepository.get(keyPair)
                        .map(ToListMapper.INSTANCE)
                        .observeOn(schedulerProvider.mainThread())
                        .subscribeOn(schedulerProvider.io())
                        .doOnSubscribe(TripHistoryLoadingStartConsumer(this))
                        // Only the callback run after the stream terminates does any work
                        .doAfterTerminate(TripHistoryLoadingEndAction(this))
                        .subscribe(TripHistorySummaryConsumer<List<Any?>>(this), SummaryErrorLogger, NoEventsRunnable, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                )
            }
        }
    }

    companion object {
        /**
         * The key used both to read the UDID in onStart and to pass it on to the details screen.
         */
        const val EXTRA_DEVICE_UDID = "EXTRA_DEVICE_UDID"
    }
}
