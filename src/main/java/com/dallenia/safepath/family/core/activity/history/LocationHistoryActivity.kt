/*
 * Shows one profile's location history on a map, one device and one day at a time, with a slider
 * that steps through that day's events. onCreate reads the optional focus event and profile from
 * the intent, loads the map fragment, and subscribes to the profile's history events, handing
 * results and errors to the LocationHistory consumer classes. The working state is
 * historyItemEntries (the selected device's entries for the selected day), historyItemIndexes
 * (slider slots, two per trip) and focusedHistoryItemIndex; day and device changes rebuild these,
 * then updateSeekBar and focusMapOnItems redraw the map and move the camera. Every programmatic
 * camera move records pendingCameraTarget so onUserMove can tell a user drag apart and show the
 * recenter button.
 */
package com.dallenia.safepath.family.core.activity.history

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.transaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import app.map.api.LatLng2
import app.map.api.MapApi
import app.map.api.MapFactory
import app.map.api.MapStyle
import com.dallenia.safepath.family.core.R
import activitybase.ProfileBaseActivity
import app.ui.lists.TimelineDeviceAdapter
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.apptentive.ApptentiveHelper
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import com.dallenia.safepath.family.core.databinding.ActivityLocationHistoryBinding
import com.dallenia.safepath.family.core.databinding.ViewDaySelectorBinding
import com.dallenia.safepath.family.core.gson.FamilyEventDeserializer
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.ToolbarBuilder
import app.device.settings.DeviceSettings
import app.map.annotation.AnnotationManager.UpdateCallback
import app.ui.dayselector.DaySelectedListener
import app.ui.util.DispatcherProvider
import app.ui.util.DeviceHistoryHelper
import app.ui.util.UnsetValues
import app.history.ui.FamilyEventsToHistoryMapper
import app.history.ui.HistoryInteractor
import app.history.ui.LocationHistoryDataConsumer
import app.history.ui.LocationHistoryErrorConsumer
import app.history.ui.LocationHistoryLoadingEndAction
import app.history.ui.LocationHistoryLoadingStartConsumer
import app.history.ui.LocationHistoryMapController
import com.dallenia.safepath.family.core.util.fromHtml
import com.dallenia.safepath.family.core.util.getDefaultImpl
import com.dallenia.safepath.family.core.util.isSameDay
import com.dallenia.safepath.family.core.util.toTimeStamp
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.SortedMap
import javax.inject.Inject
import kotlin.properties.Delegates

class LocationHistoryActivity : ProfileBaseActivity(), MapApi.OnMapReadyCallback2, MapApi.OnStyleChangedListener,
        DaySelectedListener, DaySelectorViewContainer.DeviceClickListener, MapApi.OnUserMoveListener,
        TimelineDeviceAdapter.TimelineDeviceClickListener {

    /*
     * Dependency Injection
     */
    @Inject
    lateinit var mapProvider: MapFactory
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper
    @Inject
    lateinit var requestManager: b.g.a.j
    @Inject
    internal lateinit var locationHistoryViewModel: HistoryInteractor
    @Inject
    internal lateinit var schedulerProvider: DispatcherProvider
    /**
     * Owns the map plus the safe zone, line and location annotation managers; the location
     * annotation manager is also the camera controller used throughout.
     */
    @Inject
    lateinit var locationHistoryAnnotationManager: LocationHistoryMapController
    /**
     * Bound to daySelectorBinding and registered as a lifecycle observer in onCreate; it reports
     * day picks back through onDaySelected.
     */
    @Inject
    lateinit var daySelectorViewContainer: DaySelectorViewContainer
    @Inject
    internal lateinit var gson: Gson

    /**
     * Bound to the same root view as binding, so both bindings address views of one layout.
     */
    internal lateinit var daySelectorBinding: ViewDaySelectorBinding

    /**
     * Day data of the selected device; selectDevice replaces it with that device's entry from
     * devicesDaySelector, so select and reset act on the shared object.
     */
    internal var selectedDaySelectorData = DaySelectorData()
    /**
     * Must be assigned before onDaySelected, buildMessageText or the device dialog run, since all
     * of them read it.
     */
    internal lateinit var selectedDevice: Device
    /**
     * The key order is the device order shown in the select dialog, and onDeviceClick maps a
     * clicked position back through the same key order.
     */
    internal lateinit var devicesDaySelector: SortedMap<Device, DaySelectorData>
    /**
     * Null until loaded; a missing map or missing udid makes the filters below yield an empty
     * entry list.
     */
    internal var historyEntriesByUdid: Map<String, List<HistoryItemEntry>>? = null
    /**
     * Index into historyItemIndexes, not into historyItemEntries; -1 means nothing is focused and
     * focusHistoryItem returns at once.
     */
    internal var focusedHistoryItemIndex = -1

    private var seekBarAnimator: ObjectAnimator? = null
    /**
     * The selected device's entries for the selected day, in the order the slots are built from.
     */
    private var historyItemEntries: List<HistoryItemEntry> = listOf()
    /**
     * Slider slots, each holding an index into historyItemEntries; a trip fills two consecutive
     * slots. For entries [place, trip, place] the slots are [0, 1, 1, 2].
     */
    private val historyItemIndexes: ArrayList<Int> = ArrayList()
    /**
     * Parsed from the intent; it only steers the first focus and is cleared when the user picks a
     * day or device.
     */
    private var selectedFamilyEvent: FamilyEvent<*>? = null
    private var isSeeking = false
    /**
     * Makes the slider analytics event fire at most once per activity instance.
     */
    private var sliderAnalyticsSent = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reading it before the first assignment throws; it is assigned when the device header is
     * clicked, before onDeviceClick dismisses it.
     */
    private var selectDeviceDialog: Dialog by Delegates.notNull()

    // Camera target of the last programmatic camera move, used to detect
    // when the user has moved the map
    internal var pendingCameraTarget: LatLng2? = null

    /**
     * Inflated on first access, which is in onCreate before setContentView.
     */
    internal val binding by lazy {
        ActivityLocationHistoryBinding.inflate(layoutInflater)
    }

    private val disposables = CompositeDisposable()
    internal var deviceUdid: String? = null

    /**
     * Intent extra keys for the device udid and the serialized family event.
     */
    private val bundleProfileUdid = "EXTRA_DEVICE_UDID"
    private val bundleFamilyEvent = "EXTRA_FAMILY_EVENT"

    /**
     * Turns slider drags into focus changes: while dragging, the progress picks a slot and a
     * fraction toward the neighbouring slot; on release the thumb is animated onto the nearest
     * slot boundary.
     */
    private val seekBarListener = object : OnSeekChangeListener {

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            // The flag must be set before logSliderUsed, which only logs while seeking.
            isSeeking = true
            logSliderUsed()
            // Stops a running snap animation so it does not fight the finger.
            seekBarAnimator?.let { animator ->
                if (animator.isStarted) {
                    animator.cancel()
                }
            }
            // Drops pending main-thread callbacks and messages so nothing queued runs during the
            // drag.
            mainHandler.removeCallbacksAndMessages(null)
            // A visible recenter button means the user has panned, so the camera is brought back
            // before the drag moves it.
            if (binding.mapRecenterImageView.visibility == View.VISIBLE) {
                recenterMap()
            }
        }

        override fun onSeeking(seekParams: SeekParams) {
            logSliderUsed()
            val progress = seekParams.progress
            // The slider is 0..100 over lastIndex gaps. With 5 slots the increment is 25; progress
            // 60 gives selectedIndex 2, thumbProgress 75, 15 below the thumb and delta 1 - 15/25 =
            // 0.4, so slot 4 - 2 = 2 is focused with ratio 0.4. The ends 0 and 100 yield exact
            // slots without a ratio.
            val (currentSelectedItem, progressDelta) = when (progress) {
                0 -> Pair(0, null)
                100 -> Pair(historyItemIndexes.lastIndex, null)
                else -> {
                    // The slider is only visible with at least two slots, so lastIndex is at least
                    // 1 and the divisor is not zero.
                    val increment = 100f / historyItemIndexes.lastIndex
                    val selectedIndex = (progress / increment).toInt()
                    val thumbProgress = (increment * (selectedIndex + 1)).toInt()
                    // When rounding leaves the thumb below the progress, the ratio is taken as the
                    // full 1.
                    val progressBelowThumb = if (thumbProgress >= progress) thumbProgress - progress else 0
                    val delta = if (progressBelowThumb == 0) 1f else (1 - progressBelowThumb / increment)
                    Pair(selectedIndex, delta)
                }
            }
            // Keeps the inverted slot index inside historyItemIndexes before focusing.
            if (historyItemIndexes.size > currentSelectedItem && currentSelectedItem >= 0) {
                // seekBar is inverted.  Setting it to 0 will set it to the maximumIndex
                focusHistoryItem(historyItemIndexes.lastIndex - currentSelectedItem, progressDelta, null)
            }
        }

        // Snaps to the closer boundary of the current gap. With increment 25 and progress 60, the
        // gap is 50..75; 75 - 60 = 15 is not less than 60 - 50 = 10, so the thumb animates back to
        // 50.
        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
            isSeeking = false
            val increment = 100f / historyItemIndexes.lastIndex
            val progress = binding.areaManagementCircleSeekBar.progress
            val progressNow = progress.toFloat()
            val selectedIndex = (progressNow / increment).toInt()
            val progressTo = (selectedIndex + 1) * increment
            val progressFrom = increment * selectedIndex
            if (progressTo - progressNow < progressNow - progressFrom) {
                animateTo(binding.areaManagementCircleSeekBar.progressFloat, progressTo)
            } else {
                animateTo(binding.areaManagementCircleSeekBar.progressFloat, progressFrom)
            }
        }

        private fun animateTo(from: Float, to: Float) {
            seekBarAnimator?.let { animator ->
                if (animator.isStarted) {
                    animator.cancel()
                }
            }
            // Animates the seek bar's "progress" float property over 500 ms with deceleration; the
            // animator is kept so the next touch or snap can cancel it.
            val override = ObjectAnimator.ofFloat(binding.areaManagementCircleSeekBar, "progress", from, to)
            override.duration = 500
            override.interpolator = DecelerateInterpolator()
            override.start()
            seekBarAnimator = override
        }
    }

    /**
     * Shows the toolbar with the up arrow enabled.
     */
    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before anything else so every injected field is set before use.
        activityComponent.injectLocationHistory(this)
        super.onCreate(bundle)
        daySelectorBinding = ViewDaySelectorBinding.bind(binding.root)
        setContentView(binding.root)

        deviceUdid = intent.getStringExtra(bundleProfileUdid)

        /*
         * An unparsable family event is logged and treated the same as if we
         * did not have a family event at all.
         */
        try {
            // A missing extra gives a null string, which Gson turns into a null event; malformed
            // JSON throws and lands in the catch below.
            selectedFamilyEvent = gson.fromJson<FamilyEvent<*>>(intent.getStringExtra(bundleFamilyEvent), FamilyEventDeserializer.familyEventType)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
            selectedFamilyEvent = null
        }

        if (profileId == UnsetValues.UNSET_VALUE) {
            timber.log.Timber.e("missing profile ID in bundle")
            finish()
        }

        daySelectorViewContainer.bindViews(daySelectorBinding)
        lifecycle.addObserver(daySelectorViewContainer)

        // The button stays disabled until onStyleChanged re-enables it, so repeated taps cannot
        // toggle again mid-change.
        binding.mapStyleImageView.setOnClickListener {
            binding.mapStyleImageView.isEnabled = false
            locationHistoryAnnotationManager.map.toggleStyle()
        }
        binding.mapRecenterImageView.setOnClickListener {
            recenterMap()
        }
        binding.areaManagementCircleSeekBar.setOnSeekChangeListener(seekBarListener)
        daySelectorViewContainer.daySelectorStateListener = this
        daySelectorViewContainer.setDaySelectedListener(this)
        // The map fragment is put into R.id.map and then loaded with this activity as the ready
        // callback, which later reaches onMapReady.
        val fragment = mapProvider.getDefaultImpl()
        supportFragmentManager.transaction {
            replace(R.id.map, fragment)
        }
        mapProvider.loadMapFragment(this, fragment)

        // With no profile found, no history is requested and the map stays empty.
        val profile = locationHistoryViewModel.findProfile(profileId)

        // Takes only the first emission of the profile's history-type events (an empty stream
        // becomes an error) and maps it to history entries for this profile.
        profile?.let { profile ->
            val singleFamilyEvents =
                    locationHistoryViewModel.familyEventService.getProfileEvents(profile.id.toString(),
                            HistoryInteractor.HISTORY_EVENT_TYPES, null, null, null)
                            .firstOrError()
                            .flatMap(FamilyEventsToHistoryMapper(locationHistoryViewModel, profile))

            // The loading start consumer runs on subscribe and the end action in doFinally, so the
            // loading state closes after success, error or disposal alike.
            val subscription = singleFamilyEvents
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.ioDispatcher())
                    .doOnSubscribe(LocationHistoryLoadingStartConsumer(this))
                    .doFinally(LocationHistoryLoadingEndAction(this))
                    .subscribe(
                            LocationHistoryDataConsumer(this),
                            LocationHistoryErrorConsumer(this))

            // Held here so onDestroy can dispose it.
            disposables.add(subscription)
        }
    }

    override fun onDestroy() {
        // The exit event is sent before subscriptions are cleared and the base class is destroyed.
        apptentiveRatingEngine.sendEvent(this, "BreadcrumbsExited")
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on the first display.
        analytics.trackScreen(this, "TimelineMapPgView ", null)
    }

    /**
     * Clears selectedFamilyEvent first so rebuildFocusIndexes focuses the day's first slot rather
     * than the intent event. The day's entries are refiltered, focused with an animated camera
     * that recenters when done, then the seek bar is reset and focusMapOnItems redraws the lines
     * and focuses again.
     */
    override fun onDaySelected(day: DaySelectorDay) {
        selectedDaySelectorData.select(day)

        selectedFamilyEvent = null
        historyItemEntries = historyEntriesByUdid?.get(selectedDevice.udid)?.filter {
            it.event.date.isSameDay(day.date)
        } ?: listOf()

        rebuildFocusIndexes()
        // The first slot always holds entry 0; with no slots nothing is focused.
        focusedHistoryItemIndex = historyItemIndexes.firstOrNull() ?: -1
        focusHistoryItem(focusedHistoryItemIndex, null, object : UpdateCallback {
            override fun onUpdateFinished() {
                recenterMap()
            }
        })
        updateSeekBar()
        focusMapOnItems()
    }

    /**
     * Only the history line load gets the callback, so it fires once the day's path has been
     * drawn; safe zones load without one.
     */
    fun drawMapItems(callback: UpdateCallback?) {
        val safeZones = locationHistoryViewModel.safeZoneService.safeZones
        locationHistoryAnnotationManager.safeZoneAnnotationManager.loadAnnotations(safeZones, null, null)
        locationHistoryAnnotationManager.lineAnnotationManager.loadAnnotations(historyItemEntries, null, callback)
    }

    /**
     * Moves the camera and texts to a slider slot. A null cancelPointMoveRatio means exactly on
     * that slot; otherwise it is the 0..1 fraction toward the previous slot. With a callback the
     * camera animates over 500 ms and the callback fires afterwards; without one the camera jumps
     * at once. A ratio above 0.5 leaves the previous slot as the focused one.
     */
    fun focusHistoryItem(focusedItemIndex: Int, cancelPointMoveRatio: Float?, callback: UpdateCallback? = null) {
        if (focusedItemIndex == -1) {
            return
        }
        val toEntry = historyItemEntries[historyItemIndexes[focusedItemIndex]]
        // True on the second slot of a trip's pair: with slots [0, 1, 1], slot 2 is the trip's
        // second slot, slot 1 its first.
        var isTrip = focusedItemIndex > 0 && historyItemIndexes[focusedItemIndex] == historyItemIndexes[focusedItemIndex - 1]
        val fromEntry = if (focusedItemIndex > 0) historyItemEntries[historyItemIndexes[focusedItemIndex - 1]] else null
        val locationHelper = locationHistoryAnnotationManager.historyHelper
        // The location annotation manager moves the camera (LocationHistoryMapController's camera controller).
        val cameraController = locationHistoryAnnotationManager.locationAnnotationManager
        // The jump branch serves drags with a previous slot; a callback or slot 0 falls through to
        // the animated load at the end.
        if (callback == null && fromEntry != null) {
            if (cancelPointMoveRatio == null) {
                // A trip slot asks for its trip location with !isTrip, so the first slot of the
                // pair passes true and the second passes false.
                val location = if (toEntry.event?.type == NotificationType.Trip) {
                    locationHelper.getTripLocation(toEntry.event, !isTrip)
                } else {
                    locationHelper.getEventLocation(toEntry)
                }
                if (location != null) {
                    cameraController.updateLocation(location)
                }
            } else if (toEntry.event?.type == NotificationType.Trip && isTrip) {
                // move along the trip's path
                val pathLocations = ArrayList<Location>()
                val tripPath = (toEntry.event.data as Trip).path
                for (latLng in locationHistoryAnnotationManager.mapFactory.decodePath(tripPath.orEmpty())) {
                    val pathLocation = Location("")
                    pathLocation.latitude = latLng.latitude
                    pathLocation.longitude = latLng.longitude
                    pathLocations.add(pathLocation)
                }
                val pathIndex = (cancelPointMoveRatio * (pathLocations.size - 1).toFloat()).toInt()
                pathLocations.getOrNull(pathIndex)?.let { cameraController.updateLocation(it) }
            } else {
                // Without both end points there is nothing to move between.
                val location: Location = (if (toEntry.event?.type == NotificationType.Trip) {
                    // Here the target trip is asked with true and the previous trip with false,
                    // the same pairing the exact-slot case uses for a trip's first and second
                    // slot.
                    locationHelper.getTripLocation(toEntry.event, true)
                } else {
                    locationHelper.getEventLocation(toEntry)
                }) ?: return
                val prevLocation: Location = (if (fromEntry.event?.type == NotificationType.Trip) {
                    locationHelper.getTripLocation(fromEntry.event, false)
                } else {
                    locationHelper.getEventLocation(fromEntry)
                }) ?: return
                // move from the location towards the previous one by the given ratio,
                // converting the meter offsets with the earth's equatorial radius
                val corner = Location("")
                // The corner shares the target's latitude and the previous point's longitude,
                // splitting the distance into a north-south leg and an east-west leg.
                corner.latitude = location.latitude
                corner.longitude = prevLocation.longitude
                // Each leg is scaled by the ratio and signed toward the previous point. If the
                // previous point lies 1000 m south and the ratio is 0.5, the offset is -500 m,
                // about -0.0045 degrees of latitude.
                val latitudeDistance = prevLocation.distanceTo(corner) * cancelPointMoveRatio
                val longitudeDistance = location.distanceTo(corner) * cancelPointMoveRatio
                val latitudeOffset = if (location.latitude > prevLocation.latitude) -latitudeDistance else latitudeDistance
                val longitudeOffset = if (location.longitude > prevLocation.longitude) -longitudeDistance else longitudeDistance
                // The longitude offset is divided by the cosine of the latitude, so the same metre
                // offset spans more degrees away from the equator.
                val longitudeDelta = Math.toDegrees(longitudeOffset.toDouble()
                        / (Math.cos(Math.toRadians(location.latitude)) * 6378137.0))
                val latitudeDelta = Math.toDegrees(latitudeOffset.toDouble() / 6378137.0)
                val latLng = locationHistoryAnnotationManager.mapFactory.newLatLng(
                        location.latitude + latitudeDelta, location.longitude + longitudeDelta)
                val target = Location("")
                target.latitude = latLng.latitude
                target.longitude = latLng.longitude
                cameraController.updateLocation(target)
            }
        } else {
            val location = if (toEntry.event?.type == NotificationType.Trip) {
                locationHelper.getTripLocation(toEntry.event, !isTrip)
            } else {
                locationHelper.getEventLocation(toEntry)
            }
            if (location != null) {
                // A one-location load animates the camera over 500 ms and runs the callback when
                // finished.
                cameraController.animationDuration = 500
                cameraController.loadAnnotations(listOf(location), null, callback)
            }
        }
        // The first text always describes the slot being moved away from; the second, set below,
        // the previous slot.
        binding.messageTextView1.text = buildMessageText(toEntry, isTrip)

        focusedHistoryItemIndex = focusedItemIndex
        // The two texts crossfade with the ratio: at 0.7 the first is at alpha 0.3 and the second
        // at 0.7, and past 0.5 focus and isTrip switch to the previous slot so the date and icon
        // follow the nearer one.
        if (cancelPointMoveRatio != null && fromEntry != null) {
            binding.messageTextView2.text = buildMessageText(fromEntry, !isTrip)
            binding.messageTextView1.alpha = 1 - cancelPointMoveRatio
            binding.messageTextView2.alpha = cancelPointMoveRatio
            if (cancelPointMoveRatio > 0.5) {
                focusedHistoryItemIndex = focusedItemIndex - 1
                isTrip = !isTrip
            }
        } else {
            binding.messageTextView1.alpha = 1f
            binding.messageTextView2.alpha = 0f
        }

        // Looked up after the adjustment above, so it may be the previous slot's entry.
        val focusedItemEntry = historyItemEntries[historyItemIndexes[focusedHistoryItemIndex]]
        // A trip shows its start time on its second slot and its end time on its first; other
        // events show their own date.
        val eventDate = if (focusedItemEntry.event.type == NotificationType.Trip) {
            (focusedItemEntry.event.data as Trip).let {
                if (isTrip) it.startedAt else it.endedAt
            }
        } else focusedItemEntry.event.date
        binding.descriptionTextView.text = eventDate.toTimeStamp(this,
                getString(R.string.device_detail_unknown))

        val familyEvent = focusedItemEntry.event
        val icon = when (familyEvent.type) {
            NotificationType.Trip -> {
                if (isTrip) {
                    R.drawable.ic_timeline_trip_started
                } else {
                    R.drawable.ic_timeline_trip_ended
                }
            }
            else -> DeviceHistoryHelper.getHistoryIcon(focusedItemEntry)
        }
        // A -1 from the helper means no icon, and the current background is kept.
        if (icon != -1) {
            binding.iconImageView.setBackgroundResource(icon)
        }
    }

    /**
     * Rebuilds the slots from historyItemEntries and picks the slot to focus, 0 unless
     * selectedFamilyEvent points elsewhere; later matches override earlier ones. For entries
     * [place, trip, place] with the second place selected, the slots are [0, 1, 1, 2] and focus is
     * 3.
     */
    fun rebuildFocusIndexes() {
        historyItemIndexes.clear()
        focusedHistoryItemIndex = 0
        historyItemEntries.forEachIndexed { index, historyItem ->
            when (historyItem.event.type) {
                NotificationType.Trip -> {
                    // A trip takes two slots so the slider can stop at both its ends.
                    historyItemIndexes.add(index)
                    historyItemIndexes.add(index)
                    // A non-trip selected event that happened during this trip focuses the nearer
                    // end. With the trip from 10:00 to 10:30 and the event at 10:05, the start is
                    // closer and the second slot, which shows the start, is chosen.
                    selectedFamilyEvent?.let {
                        val trip = historyItem.event.data as Trip
                        // focus the trip's start or end, whichever is closer to the selected event
                        if (it.type != NotificationType.Trip &&
                                it.date.time >= trip.startedAt.time &&
                                it.date.time <= trip.endedAt.time) {
                            focusedHistoryItemIndex = if (it.date.time - trip.startedAt.time < trip.endedAt.time - it.date.time) {
                                historyItemIndexes.lastIndex
                            } else {
                                historyItemIndexes.lastIndex - 1
                            }
                        }
                    }
                }
                else -> {
                    historyItemIndexes.add(index)
                }
            }
            // An entry whose event equals the selected one focuses its last slot, the second slot
            // for a trip.
            if (historyItem.event == selectedFamilyEvent) {
                focusedHistoryItemIndex = historyItemIndexes.lastIndex
            }
        }
    }

    /**
     * Non-trip entries are formatted by DeviceHistoryHelper. For a trip, start picks the start or
     * end wording, an empty or null address chooses the unknown-address string, and the selected
     * device's name fills the text, which is parsed as HTML.
     */
    fun buildMessageText(entry: HistoryItemEntry, start: Boolean): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val familyEvent = entry.event
        if (familyEvent.type != NotificationType.Trip) {
            return DeviceHistoryHelper.buildHistoryText(this, entry, false)
        }
        val trip = familyEvent.data as Trip
        val message = if (start) {
            when (trip.startAddress.isNullOrEmpty()) {
                true -> getString(R.string.location_history_trip_start_unknown_address, selectedDevice.name)
                false -> getString(R.string.location_history_trip_start, selectedDevice.name,
                        trip.startAddress)
            }
        } else {
            when (trip.endAddress.isNullOrEmpty()) {
                true -> getString(R.string.location_history_trip_end_unknown_address, selectedDevice.name)
                false -> getString(R.string.location_history_trip_end, selectedDevice.name,
                        trip.endAddress)
            }
        }
        builder.append(message.fromHtml())
        return builder
    }

    /**
     * Shows or hides the style button and the device header together.
     */
    override fun showMapControls() {
        binding.mapStyleImageView.visibility = View.VISIBLE
        binding.selectedDeviceLayout.visibility = View.VISIBLE
    }

    override fun hideMapControls() {
        binding.mapStyleImageView.visibility = View.GONE
        binding.selectedDeviceLayout.visibility = View.GONE
    }

    /**
     * The map goes into the annotation manager first because everything after reaches the map
     * through it. The icon shows the style the button switches to: streets shows the satellite
     * icon.
     */
    override fun onMapReady(map: MapApi) {
        timber.log.Timber.d("onMapReady")
        locationHistoryAnnotationManager.setMap(map)
        map.addOnUserMoveListener(this)
        map.addOnStyleChangedListener(this)

        // Bottom padding is 1.5 times the space reserved below the slider.
        map.setPadding(null, null, null, (binding.spaceBelowSlider.height * 1.5).toInt())

        binding.mapStyleImageView.visibility = View.VISIBLE
        if (map.style == MapStyle.Streets) {
            binding.mapStyleImageView.setImageResource(R.drawable.ic_map_satellite)
            binding.mapStyleImageView.contentDescription = getString(R.string.map_satellite)
        } else {
            binding.mapStyleImageView.setImageResource(R.drawable.ic_map_default)
            binding.mapStyleImageView.contentDescription = getString(R.string.map_default)
        }

        // Draws and focuses the current data, then fills the device header.
        focusMapOnItems()
        updateDeviceHeader()
    }

    /**
     * After the day's lines are drawn, the focused slot is animated to and then recentered; with
     * no slots the camera goes to the default location, recorded first so onUserMove compares
     * against it.
     */
    fun focusMapOnItems() {
        drawMapItems(object : UpdateCallback {
            override fun onUpdateFinished() {
                if (historyItemIndexes.isNotEmpty()) {
                    focusHistoryItem(focusedHistoryItemIndex, null, object : UpdateCallback {
                        override fun onUpdateFinished() {
                            recenterMap()
                        }
                    })
                } else {
                    pendingCameraTarget = locationHistoryAnnotationManager.defaultLocation
                    locationHistoryAnnotationManager.zoomToDefaultLocation()
                }
            }
        })
    }

    /**
     * Hides the recenter button and records the new camera target. Several clustered points are
     * fitted with marker-size padding on three sides and extra bottom padding; a single point is
     * centered at normalized zoom 16 over 500 ms; no entries go to the default location.
     */
    fun recenterMap() {
        binding.mapRecenterImageView.visibility = View.GONE
        if (historyItemEntries.isEmpty()) {
            pendingCameraTarget = locationHistoryAnnotationManager.defaultLocation
            locationHistoryAnnotationManager.zoomToDefaultLocation()
        } else {
            val manager = locationHistoryAnnotationManager
            pendingCameraTarget = if (manager.lineAnnotationManager.clusterBounds.latLngs.size > 1) {
                val markerSize = manager.context.resources.getDimensionPixelSize(R.dimen.start_end_marker_size)
                val bottomPadding = manager.context.resources.getDimensionPixelSize(R.dimen.location_history_bottom_padding)
                manager.fitToAnnotations(manager.lineAnnotationManager.annotations, markerSize, markerSize, markerSize, bottomPadding)
            } else {
                manager.locationAnnotationManager.animateToCenter(manager.mapFactory.getNormalizedZoom(16f), 500)
            }
        }
    }

    /**
     * Only checked while the recenter button is hidden. With no pending target, the camera is
     * compared with itself, the distance is 0 and the button stays hidden.
     */
    override fun onUserMove() {
        if (binding.mapRecenterImageView.visibility != View.VISIBLE) {
            // compare current location to pending camera target
            // if the difference is greater than 10 then assume that
            // the user has manually moved the map and we need to
            // show the recenter button
            val cameraTarget = pendingCameraTarget
                    ?: locationHistoryAnnotationManager.map.cameraPositionTarget
            val cameraPositionTarget = locationHistoryAnnotationManager.map.cameraPositionTarget
            val diff = FloatArray(2)
            Location.distanceBetween(
                    cameraTarget.latitude,
                    cameraTarget.longitude,
                    cameraPositionTarget.latitude,
                    cameraPositionTarget.longitude,
                    diff)
            if (diff[0] > 10) {
                binding.mapRecenterImageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Updates the button icon and analytics parameter for the new style; "Type" names the style
     * now shown. The Firebase event is only logged when analytics are enabled, and its parameters
     * are echoed to the log when event logging is on. The map items are redrawn before the button
     * is re-enabled.
     */
    override fun onStyleChanged(mapStyle: MapStyle) {
        val params = Bundle()
        if (mapStyle == MapStyle.Streets) {
            binding.mapStyleImageView.setImageResource(R.drawable.ic_map_satellite)
            params.putString("Type", "Default")
            binding.mapStyleImageView.contentDescription = getString(R.string.map_satellite)
        } else {
            binding.mapStyleImageView.setImageResource(R.drawable.ic_map_default)
            params.putString("Type", "Satellite")
            binding.mapStyleImageView.contentDescription = getString(R.string.map_default)
        }
        /*
         * Firebase Analytics Event
         */
        analytics.ensureInitialized()
        val tracker = analytics.delegate
        if (tracker != null) {
            val firebaseTracker = tracker as FirebaseEventLogger
            if (firebaseTracker.preferences.isAnalyticsEnabled()) {
                firebaseTracker.firebaseAnalytics.logEvent("MapChangeSuccess", params)
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "MapChangeSuccess")
                    for (key in params.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "MapChangeSuccess", key, params.get(key))
                    }
                }
            }
        }
        apptentiveRatingEngine.sendEvent(this, "MapChangeSuccess")
        drawMapItems(null)
        binding.mapStyleImageView.isEnabled = true
    }

    /**
     * The avatar border, text colour and size differ when the shown profile is the user's own; a
     * missing profile or own profile finishes the activity.
     */
    fun loadProfile(profileId: Long) {
        val profile = locationHistoryViewModel.profileService.getProfile(profileId)
        if (profile != null) {
            val ownProfile = locationHistoryViewModel.profileService.get()
            if (ownProfile != null) {
                val isCurrentProfile = ownProfile.id == profileId
                binding.profileAvatar.borderColor = AvatarHelper.getAlternateColor(isCurrentProfile)
                AvatarHelper.loadProfileImage(this, requestManager, null, binding.profileAvatar,
                        profile, AvatarHelper.getTextColorForState(isCurrentProfile),
                        AvatarHelper.getTextSizeForState(isCurrentProfile),
                        resources.getDimension(R.dimen.avatar_circle_small_radius),
                        resources.getDimension(R.dimen.text_subcaption))
            } else {
                timber.log.Timber.e("Can't get own profile")
                finish()
            }
        } else {
            timber.log.Timber.e("Can't get profile with id $profileId")
            finish()
        }
    }

    fun updateDeviceHeader() {
        loadProfile(profileId)
        // The isInitialized check allows this to run before devicesDaySelector has been assigned;
        // with one device or none, only the profile name is shown.
        if (::devicesDaySelector.isInitialized && devicesDaySelector.keys.size > 1) {
            binding.deviceName.text = selectedDevice.name
            binding.selectDeviceButton.visibility = View.VISIBLE
            binding.selectedDeviceLayout.setOnClickListener {
                val recyclerView = layoutInflater.inflate(R.layout.dialog_location_history_select_device,
                        null, false) as RecyclerView

                selectDeviceDialog = b.l.a.c.s.d(this@LocationHistoryActivity, 0)
                selectDeviceDialog.setContentView(recyclerView)
                selectDeviceDialog.setCancelable(false)
                selectDeviceDialog.setCanceledOnTouchOutside(true)
                if (!isFinishing) {
                    // After the first layout, the list's parent gets a transparent background so
                    // only the list's own background shows.
                    recyclerView.doOnPreDraw {
                        (it.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
                    }
                    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    recyclerView.layoutManager = LinearLayoutManager(this@LocationHistoryActivity,
                            RecyclerView.VERTICAL, false)
                    val devices = devicesDaySelector.keys.toList()
                    // The highlighted row uses the same key order as the devices list, so
                    // positions match onDeviceClick.
                    val selectedIndex = devicesDaySelector.keys.indexOf(selectedDevice)
                    recyclerView.adapter = TimelineDeviceAdapter(devices, selectedIndex, this@LocationHistoryActivity)
                    selectDeviceDialog.show()
                }
            }
        } else {
            binding.deviceName.text = locationHistoryViewModel.findProfile(profileId)?.name
        }
    }

    /**
     * Position follows the key order of devicesDaySelector, the same order the dialog list used.
     * The selected event is cleared, the day selection fully reset, and the map redrawn for the
     * new device.
     */
    override fun onDeviceClick(devicePosition: Int) {
        analytics.logEvent("TimelineDeviceFilter")
        val device = devicesDaySelector.keys.toList()[devicePosition]
        selectedDevice = device
        selectedFamilyEvent = null
        binding.deviceName.text = device.name
        selectDeviceDialog.dismiss()
        selectDevice(selectedDevice, withFullReset = true)
        focusMapOnItems()
    }

    /**
     * With withFullReset, the selection of the currently held day data is cleared before
     * switching. An unknown device keeps the current data. A pending selected event selects its
     * own day. The entries are then refiltered for the selected day and the slots, day selector
     * and seek bar updated; the camera is left to the caller.
     */
    fun selectDevice(device: Device, withFullReset: Boolean) {
        if (withFullReset) {
            selectedDaySelectorData.resetSelection()
        }
        selectedDaySelectorData = devicesDaySelector.getOrDefault(device, selectedDaySelectorData)
        selectedDevice = device
        selectedFamilyEvent?.let { event ->
            selectedDaySelectorData.days?.firstOrNull { daySelectorDay ->
                event.date.isSameDay(daySelectorDay.date)
            }?.let { daySelectorDay ->
                selectedDaySelectorData.select(daySelectorDay)
            }
        }
        historyItemEntries = historyEntriesByUdid?.get(device.udid)?.filter {
            it.event.date.isSameDay(selectedDaySelectorData.days?.getOrNull(selectedDaySelectorData.getDayIndex())?.date)
        } ?: listOf()
        rebuildFocusIndexes()
        daySelectorViewContainer.setDaySelectorData(selectedDaySelectorData)
        updateSeekBar()
    }

    /**
     * Shown only with at least two slots, two entries or one trip. The bar is inverted: with 5
     * slots and focus on slot 1 the progress is (4 - 1) * 25 = 75.
     */
    fun updateSeekBar() {
        if (historyItemEntries.size > 1 || (historyItemEntries.size == 1 &&
                        historyItemEntries[0].event.type == NotificationType.Trip)) {
            binding.areaManagementCircleSeekBar.visibility = View.VISIBLE
            binding.areaManagementCircleSeekBar.min = 0f
            binding.areaManagementCircleSeekBar.max = 100f
            val increment = 100f / historyItemIndexes.lastIndex
            binding.areaManagementCircleSeekBar.setProgress((historyItemIndexes.lastIndex - focusedHistoryItemIndex) * increment)
        } else {
            binding.areaManagementCircleSeekBar.visibility = View.GONE
        }
    }

    /**
     * Logs the slider event only during a drag and only once per activity.
     */
    private fun logSliderUsed() {
        if (!sliderAnalyticsSent && isSeeking) {
            sliderAnalyticsSent = true
            analytics.logEvent("TimelineSliderBtn")
        }
    }
}
