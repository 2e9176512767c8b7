/*
 * Shows one finished trip on a map with a draggable bottom sheet of trip details, parsed from a
 * JSON FamilyEvent<Trip> passed in the intent. onCreate parses the event and calls
 * bindTripDetails, which adds the map fragment and fills the sheet with times, place names,
 * statistics, score and driving role. When the map is ready, drawTripRoute draws the route, then
 * the start and end markers, then the trip events, and resetMapAnnotations fits the camera to the
 * markers. The sheet's peek height is stored in bottomPadding and added to the map's bottom
 * padding so markers stay above the sheet. The style button disables itself until onStyleChanged
 * redraws and re-enables it, and moving the map by hand shows a recenter button that recentering
 * hides again.
 */
package com.dallenia.safepath.family.core.activity.detail

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.OccupantType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import com.dallenia.safepath.family.core.gson.FamilyEventDeserializer
import common.core.app.shared.main.R
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.map.annotation.AnnotationManager
import app.device.settings.DeviceSettings
import app.ui.binding.CoordinatorScrollBinding
import app.ui.binding.ExpandedCardBinding
import app.ui.binding.ProgressCardBinding
import app.ui.binding.StatusGridBinding
import app.ui.binding.ToolbarBinding
import app.apptentive.ApptentiveHelper
import activitybase.SecureActivity
import app.contacts.provision.LocationNameResolver
import app.contacts.provision.NonWaypointFilter
import app.contacts.provision.RoundedOutlineProvider
import app.contacts.provision.ContactValidator
import app.contacts.provision.TripBottomSheetCallback
import app.contacts.provision.TripBottomSheetLayoutListener
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import app.family.devicetracking.ScoreViewUtils
import app.family.devicetracking.ToolbarBuilder
import app.map.api.LatLng2
import app.map.api.MapApi
import app.map.api.MapFactory
import app.map.api.MapStyle
import app.util.DateFormatter
import com.dallenia.safepath.family.core.util.toTimeStamp
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * The activity is its own map callback for readiness, style changes and user moves, so each of
 * those events lands in the matching override below.
 */
class TripDetailsActivity : SecureActivity(), MapApi.OnMapReadyCallback2, MapApi.OnStyleChangedListener, MapApi.OnUserMoveListener {

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_ORDINAL = 0
    }

    /**
     * Assigned only in onCreate after the extra parses; every later method reads it without a
     * check.
     */
    lateinit var trip: Trip
    /**
     * Holds the parsed event; its udid is used in the driving role check, and its data is cast to
     * Trip to fill trip.
     */
    lateinit var familyEvent: FamilyEvent<Trip>
    /**
     * Peek height of the bottom sheet in pixels, 0 until set; used as the map's bottom padding in
     * onMapReady and resetMapAnnotations.
     */
    internal var bottomPadding: Int = 0
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    internal val binding: CoordinatorScrollBinding by lazy { inflateBinding() }
    /**
     * Collects the place name lookups and the event loading so that onDestroy can dispose them
     * together.
     */
    internal val disposables = CompositeDisposable()

    /**
     * Used only to read the fallback unknown string for the start and end time fields.
     */
    @Inject lateinit var appCompatActivity: AppCompatActivity
    /**
     * Supplies the map factory, the route, location and event annotation managers, the attached
     * map and fitToAnnotations used below.
     */
    @Inject lateinit var tripAnnotationManager: ContactValidator
    /**
     * Supplies the profile and device services, place name lookups and the io and ui schedulers
     * used below.
     */
    @Inject lateinit var tripDetailViewModel: LocationNameResolver
    @Inject lateinit var mapProvider: MapFactory
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var apptentiveRatingEngine: ApptentiveHelper
    @Inject lateinit var gson: Gson

    /**
     * Gives the toolbar the trip detail title and turns on the up arrow.
     */
    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        toolbarBuilder.title = getString(R.string.trip_detail_toolbar)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    /**
     * Builds the binding by hand: each required view is looked up under its parent and a
     * NullPointerException naming the resource is thrown if it is absent; the casts to
     * ConstraintLayout and CoordinatorLayout throw if the layout uses other types.
     */
    private fun inflateBinding(): CoordinatorScrollBinding {
        // Inflated with no parent and not attached; setContentView attaches the root later.
        val rootView = layoutInflater.inflate(R.layout.activity_trip_details, null, false)
        val bottomSheetConstraintLayout = rootView.findViewById<View>(R.id.bottom_sheet_constraint_layout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bottom_sheet_constraint_layout)}")
        val containerTripLocation = bottomSheetConstraintLayout.findViewById<View>(R.id.container_trip_location)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.container_trip_location)}")
        val endImageView = containerTripLocation.findViewById<ImageView>(R.id.end_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.end_image_view)}")
        val endLocationTextView = containerTripLocation.findViewById<TextView>(R.id.end_location_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.end_location_text_view)}")
        val endTextView = containerTripLocation.findViewById<TextView>(R.id.end_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.end_text_view)}")
        val endTimeTextView = containerTripLocation.findViewById<TextView>(R.id.end_time_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.end_time_text_view)}")
        val startImageView = containerTripLocation.findViewById<ImageView>(R.id.start_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.start_image_view)}")
        val startLocationTextView = containerTripLocation.findViewById<TextView>(R.id.start_location_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.start_location_text_view)}")
        val startTextView = containerTripLocation.findViewById<TextView>(R.id.start_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.start_text_view)}")
        val startTimeTextView = containerTripLocation.findViewById<TextView>(R.id.start_time_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.start_time_text_view)}")
        val tripEndContainer = containerTripLocation.findViewById<ConstraintLayout>(R.id.trip_end_container)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.trip_end_container)}")
        val tripStartContainer = containerTripLocation.findViewById<ConstraintLayout>(R.id.trip_start_container)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripLocation.resources.getResourceName(R.id.trip_start_container)}")
        // The location container is cast so it can be the root of the expanded card binding
        // holding the start and end rows.
        val containerExpandedCard = ExpandedCardBinding(containerTripLocation as ConstraintLayout, endImageView, endLocationTextView, endTextView, endTimeTextView,
                startImageView, startLocationTextView, startTextView, startTimeTextView, tripEndContainer, tripStartContainer)
        val containerTripStatistics = bottomSheetConstraintLayout.findViewById<View>(R.id.container_trip_statistics)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.container_trip_statistics)}")
        val hardAccelerationsTextView = containerTripStatistics.findViewById<TextView>(R.id.hard_accelerations_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.hard_accelerations_text_view)}")
        val hardAccelerationsTitleTextView = containerTripStatistics.findViewById<TextView>(R.id.hard_accelerations_title_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.hard_accelerations_title_text_view)}")
        val hardBrakesTextView = containerTripStatistics.findViewById<TextView>(R.id.hard_brakes_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.hard_brakes_text_view)}")
        val hardBrakesTitleTextView = containerTripStatistics.findViewById<TextView>(R.id.hard_brakes_title_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.hard_brakes_title_text_view)}")
        val hardTurnsTextView = containerTripStatistics.findViewById<TextView>(R.id.hard_turns_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.hard_turns_text_view)}")
        val hardTurnsTitleTextView = containerTripStatistics.findViewById<TextView>(R.id.hard_turns_title_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.hard_turns_title_text_view)}")
        val highSpeedTextView = containerTripStatistics.findViewById<TextView>(R.id.high_speed_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.high_speed_text_view)}")
        val highSpeedTitleTextView = containerTripStatistics.findViewById<TextView>(R.id.high_speed_title_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.high_speed_title_text_view)}")
        val phoneUsageTextView = containerTripStatistics.findViewById<TextView>(R.id.phone_usage_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.phone_usage_text_view)}")
        val phoneUsageTitleTextView = containerTripStatistics.findViewById<TextView>(R.id.phone_usage_title_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${containerTripStatistics.resources.getResourceName(R.id.phone_usage_title_text_view)}")
        // The statistics container becomes the root of the grid binding; each count has a value
        // view and a title view.
        val containerStatusGrid = StatusGridBinding(containerTripStatistics as ConstraintLayout, hardAccelerationsTextView, hardAccelerationsTitleTextView, hardBrakesTextView,
                hardBrakesTitleTextView, hardTurnsTextView, hardTurnsTitleTextView, highSpeedTextView,
                highSpeedTitleTextView, phoneUsageTextView, phoneUsageTitleTextView)
        val distanceTextView = bottomSheetConstraintLayout.findViewById<TextView>(R.id.distance_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.distance_text_view)}")
        val drivingRoleButton = bottomSheetConstraintLayout.findViewById<TextView>(R.id.driving_role_button)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.driving_role_button)}")
        val durationTextView = bottomSheetConstraintLayout.findViewById<TextView>(R.id.duration_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.duration_text_view)}")
        val pillImageView = bottomSheetConstraintLayout.findViewById<ImageView>(R.id.pill_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.pill_image_view)}")
        val scoreDetails = bottomSheetConstraintLayout.findViewById<ConstraintLayout>(R.id.score_details)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.score_details)}")
        val scoreProgressBar = bottomSheetConstraintLayout.findViewById<ProgressBar>(R.id.score_progress_bar)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.score_progress_bar)}")
        val scoreProgressTextView = bottomSheetConstraintLayout.findViewById<TextView>(R.id.score_progress_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.score_progress_text_view)}")
        val seeAllTextView = bottomSheetConstraintLayout.findViewById<TextView>(R.id.see_all_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.see_all_text_view)}")
        val separatorLine = bottomSheetConstraintLayout.findViewById<View>(R.id.separator_line)
                ?: throw NullPointerException("Missing required view with ID: ${bottomSheetConstraintLayout.resources.getResourceName(R.id.separator_line)}")
        // The sheet layout becomes the root of the progress card, which nests the two bindings
        // built above.
        val containerProgressCard = ProgressCardBinding(bottomSheetConstraintLayout as ConstraintLayout, containerExpandedCard, containerStatusGrid, distanceTextView,
                drivingRoleButton, durationTextView, pillImageView, scoreDetails,
                scoreProgressBar, scoreProgressTextView, seeAllTextView, separatorLine)
        val bottomSheetNestedScrollView = rootView.findViewById<NestedScrollView>(R.id.bottom_sheet_nested_scroll_view)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bottom_sheet_nested_scroll_view)}")
        val map = rootView.findViewById<FrameLayout>(R.id.map)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.map)}")
        val mapRecenterImageView = rootView.findViewById<ImageView>(R.id.map_recenter_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.map_recenter_image_view)}")
        val mapStyleImageView = rootView.findViewById<ImageView>(R.id.map_style_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.map_style_image_view)}")
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")
        // The same toolbar view is passed twice, as root and as toolbar.
        val containerToolbar = ToolbarBinding(toolbar, toolbar)
        return CoordinatorScrollBinding(rootView as CoordinatorLayout, containerProgressCard, bottomSheetNestedScrollView,
                map, mapRecenterImageView, mapStyleImageView, containerToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so gson, mapProvider and the other injected fields
        // are set before anything here reads them.
        activityComponent.injectTripDetails(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without the extra there is nothing to show, so the activity closes right away.
        if (intent.hasExtra("EXTRA_FAMILY_EVENT")) {
            try {
                // Gson uses the type from FamilyEventDeserializer; the result is cast to
                // FamilyEvent<Trip> without a runtime check of the generic type.
                familyEvent = gson.fromJson(
                        intent.getStringExtra("EXTRA_FAMILY_EVENT"),
                        FamilyEventDeserializer.familyEventType
                ) as FamilyEvent<Trip>
                // A data value that is not a Trip throws ClassCastException, which the catch below
                // does not handle.
                trip = familyEvent.data as Trip
                bindTripDetails()
            } catch (e: JsonSyntaxException) {
                // Only malformed JSON is caught; it is logged as a warning and the activity
                // closes.
                Timber.w(e)
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Starts the map load, wires the sheet's views and click listeners, then sizes the bottom
     * sheet either now or after the next layout.
     */
    private fun bindTripDetails() {
        // Throws if the factory returns null; the fragment replaces whatever is in the map
        // container.
        val mapFragment = mapProvider.newSupportMapFragment(true, true)!!
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.map, mapFragment)
        transaction.commit()
        // This activity is passed as the receiver and implements MapApi.OnMapReadyCallback2;
        // onMapReady is where route drawing starts.
        mapProvider.loadMapFragment(this, mapFragment)
        // The style listener toggles the map style, while the recenter listener refits the camera
        // to the markers.
        binding.settingsButtonImageView.setOnClickListener(MapStyleClickListener())
        binding.helpButtonImageView.setOnClickListener(MapRecenterClickListener())

        // A trip with no score shows and animates as 0.0.
        val score = trip.score ?: 0.0

        // bind bottom sheet fields
        binding.bottomSheetConstraintLayout.apply {
            drivingRoleButton.apply {
                // A null profile falls to the else branch below, so the button is disabled.
                val profile = tripDetailViewModel.profileService.get()
                // profile types are matched by their declaration order
                isEnabled = when (profile?.type?.ordinal) {
                    0 -> true
                    // For this ordinal the button is enabled only when the device with the event's
                    // udid has the current profile's id as its profile.
                    4 -> tripDetailViewModel.deviceService.get(familyEvent.udid).profile == profile?.id
                    else -> false
                }

                setOnClickListener(TripDetailsClickListener())
            }

            // Both times go into one formatted range string.
            durationTextView.text = getString(R.string.trip_date, DateFormatter.formatTimeRange(this@TripDetailsActivity, trip.startedAt, trip.endedAt))
            distanceTextView.text = getString(R.string.trip_distance_driving, DeviceUtils.formatDistance(this@TripDetailsActivity, trip.distance))

            seeAllTextView.setOnClickListener(unnamed.TripDetailsClickListener(1, this@TripDetailsActivity))

            scoreDetails.outlineProvider = RoundedOutlineProvider()
            containerTripLocation.apply {
                // If a timestamp cannot be turned into text, the unknown string passed here is the
                // fallback.
                startTimeTextView.text = trip.startedAt.toTimeStamp(startTimeTextView.context, appCompatActivity.getString(R.string.device_detail_unknown))
                endTimeTextView.text = trip.endedAt.toTimeStamp(endTimeTextView.context, appCompatActivity.getString(R.string.device_detail_unknown))

                // Each place name arrives asynchronously; a failed lookup shows the unknown string
                // instead of leaving the field empty.
                disposables.add(
                        tripDetailViewModel.resolveLocationName(trip.startLocation)
                        .subscribe({ startLocationTextView.text = it }, { startLocationTextView.text = getString(R.string.device_detail_unknown) })
                )
                disposables.add(
                        tripDetailViewModel.resolveLocationName(trip.endLocation)
                        .subscribe({ endLocationTextView.text = it }, { endLocationTextView.text = getString(R.string.device_detail_unknown) })
                )
            }

            containerTripStatistics.apply {
                phoneUsageTextView.text = trip.phoneUsages.toString()
                hardAccelerationsTextView.text = trip.hardAccelerations.toString()
                hardBrakesTextView.text = trip.hardBrakes.toString()
                hardTurnsTextView.text = trip.hardTurns.toString()
                // A missing top speed is formatted as 0.0.
                highSpeedTextView.text = (trip.maxSpeedKmph ?: 0.0).run { ScoreViewUtils.formatSpeed(this@TripDetailsActivity, this) }
            }
            // Passes the sheet binding so the role label is set from the trip's occupant type.
            updateDrivingRole(this)
            // Fills the progress bar and its text from the score taken above.
            ScoreViewUtils.animateScoreProgress(score, scoreProgressBar, scoreProgressTextView)
        }

        // update bottom sheet behavior
        val behavior = BottomSheetBehavior.from(binding.contentScrollView)
        // Mutable flag shared with TripBottomSheetCallback; it starts false.
        val hasLaidOut = Ref.BooleanRef()
        behavior.addBottomSheetCallback(TripBottomSheetCallback(this, hasLaidOut))

        // During onCreate the root has normally not been laid out, so the layout listener branch
        // is the usual one; the direct branch runs only when sizes are already known.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            // Peek height shows the sheet down to the bottom of the location card, plus the dpToPx
            // result for 5. For example, sheet top 40, card bottom 300 and a converted value of 10
            // give a peek of 350.
            behavior.peekHeight = binding.bottomSheetConstraintLayout.root.top + binding.bottomSheetConstraintLayout.containerTripLocation.root.bottom + WearHelper.dpToPx(this, 5.0f).toInt()
            bottomPadding = behavior.peekHeight
            // A root taller than 1200 pixels opens the sheet fully; for example 1920 expands it,
            // while 1080 leaves it at the peek height.
            behavior.state = if (binding.root.height > 1200) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        } else {
            binding.root.addOnLayoutChangeListener(TripBottomSheetLayoutListener(this, behavior))
        }
    }

    /**
     * The callback, which may be null, is passed on to the marker load and so runs only after the
     * start and end markers are placed.
     */
    private fun drawTripRoute(callback: AnnotationManager.UpdateCallback?) {
        // draw trip route, then the start and end markers
        val path: List<LatLng2> = ArrayList(tripAnnotationManager.mapFactory.decodePath(trip.path.orEmpty()))
        // The decoded points are wrapped in a one-element list, so the whole trip is drawn as a
        // single route.
        tripAnnotationManager.routeAnnotationManager.loadAnnotations(Collections.singletonList(path), null, object : AnnotationManager.UpdateCallback {
            override fun onUpdateFinished() {
                val locations = ArrayList<Location>()
                locations.add(trip.startLocation)
                locations.add(trip.endLocation)
                val markerManager = tripAnnotationManager.locationAnnotationManager
                // Markers animate in over 500; the same duration is used for events below.
                markerManager.animationDuration = 500
                markerManager.locations = locations
                // Exactly two locations are loaded, start then end; their annotations are what
                // resetMapAnnotations fits the camera to.
                markerManager.loadAnnotations(locations, null, callback)
            }
        })

        // Filtering runs on the io scheduler and the filtered list is loaded on the ui scheduler;
        // this runs alongside the route load and is not ordered against it, and errors are only
        // logged.
        disposables.add(
                Flowable.fromIterable(trip.events)
                .filter(NonWaypointFilter)
                .toList()
                .subscribeOn(tripDetailViewModel.schedulerProvider.io())
                .observeOn(tripDetailViewModel.schedulerProvider.ui())
                .subscribe(Consumer { events ->
                    val eventManager = tripAnnotationManager.eventAnnotationManager
                    eventManager.animationDuration = 500
                    eventManager.loadAnnotations(events, null, null)
                }, LogErrorConsumer)
        )
    }

    /**
     * Sets up padding and listeners, hands the map to the annotation manager before any drawing,
     * sets the style button icon, then draws and fits the trip.
     */
    override fun onMapReady(map: MapApi) {
        Timber.d("onMapReady")
        // Uses bottomPadding as it stands at this moment, which is 0 if the sheet has not been
        // sized yet.
        map.setPadding(0, 0, 0, bottomPadding)
        map.addOnUserMoveListener(this)
        map.addOnStyleChangedListener(this)
        tripAnnotationManager.apply {
            // Must happen before drawTripRoute, since the annotation managers draw on the attached
            // map.
            attachMap(map)
        }

        // In Hybrid style the icon offers the default style; any other style shows the satellite
        // icon.
        binding.settingsButtonImageView.setImageResource(
                if (map.style == MapStyle.Hybrid) R.drawable.ic_map_default else R.drawable.ic_map_satellite
        )

        // recenter the map once the route and markers are drawn
        drawTripRoute(object : AnnotationManager.UpdateCallback {
            override fun onUpdateFinished() {
                resetMapAnnotations()
            }
        })
    }

    /**
     * Hides the recenter button and fits the camera to the start and end markers.
     */
    internal fun resetMapAnnotations() {
        binding.helpButtonImageView.visibility = View.GONE
        // Half a marker's size is used on every side so markers are not cut at the edges; for
        // example a 48 pixel marker gives 24 on each side, and with a peek of 350 the bottom gets
        // 374.
        val padding = tripAnnotationManager.context.resources.getDimensionPixelSize(R.dimen.start_end_marker_size) / 2
        tripAnnotationManager.fitToAnnotations(tripAnnotationManager.locationAnnotationManager.annotations, padding, padding, padding, padding + bottomPadding)
    }

    /**
     * Any manual move shows the recenter button; resetMapAnnotations hides it again.
     */
    override fun onUserMove() {
        binding.helpButtonImageView.visibility = View.VISIBLE
    }

    /**
     * One shared instance logs any error from the event loading at error level.
     */
    private object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Logs the style change to analytics and Apptentive, updates the style icon, redraws the trip
     * and re-enables the style button.
     */
    override fun onStyleChanged(mapStyle: MapStyle) {
        // Streets is reported as Default and every other style as Satellite.
        val bundle = Bundle().apply { putString("Type", if (mapStyle == MapStyle.Streets) "Default" else "Satellite") }
        analytics.ensureInitialized()
        val delegate = analytics.delegate
        if (delegate != null) {
            // The delegate is cast to FirebaseEventLogger, which throws if it is any other type.
            val eventLogger = delegate as FirebaseEventLogger
            // Nothing is sent to Firebase when analytics is disabled in the settings.
            if (eventLogger.settings.isAnalyticsEnabled()) {
                eventLogger.firebaseAnalytics.logEvent("MapChangeSuccess", bundle)
                // Each bundle parameter is also written to the debug log when device logging is
                // on.
                if (DeviceSettings.isLoggingEnabled()) {
                    Timber.d("FirebaseAnalyticsEvent %s sent", "MapChangeSuccess")
                    for (key in bundle.keySet()) {
                        Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "MapChangeSuccess", key, bundle.get(key))
                    }
                }
            }
        }
        // Sent on every style change, whether or not the analytics event was sent.
        apptentiveRatingEngine.sendEvent(this@TripDetailsActivity, "MapChangeSuccess")
        binding.settingsButtonImageView.setImageResource(
                if (mapStyle == MapStyle.Hybrid) R.drawable.ic_map_default else R.drawable.ic_map_satellite
        )
        // Passes no callback, so the camera is not refit after a style change.
        drawTripRoute(null)
        // Re-enables the button that MapStyleClickListener disabled before toggling.
        binding.settingsButtonImageView.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the pending place name and event callbacks from touching views after the
        // activity is gone.
        disposables.dispose()
    }

    // region Listeners
    private inner class TripDetailsClickListener : View.OnClickListener {
        /**
         * Builds a new delegate with action 0 on each tap and forwards the tapped view to it.
         */
        override fun onClick(v: View?) {
            // The driving role button opens the occupant role dialog of unnamed.TripDetailsClickListener
            // (action 0); the see-all link uses its action 1, the drive score screen.
            unnamed.TripDetailsClickListener(0, this@TripDetailsActivity).onClick(v)
        }
    }

    private inner class MapStyleClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // re-enabled once the new style has been applied
            binding.settingsButtonImageView.isEnabled = false
            // The new style arrives in onStyleChanged, which re-enables the button.
            tripAnnotationManager.map.toggleStyle()
        }
    }

    private inner class MapRecenterClickListener : View.OnClickListener {
        /**
         * Same camera fit as after the first draw, and it hides the button again.
         */
        override fun onClick(v: View?) {
            resetMapAnnotations()
        }
    }
    // end region

    internal fun updateDrivingRole(bottomSheet: ProgressCardBinding) {
        bottomSheet.apply {
            // Any occupant type other than Driver, null included, shows the passenger label.
            drivingRoleButton.text = getString(if (trip.occupantType == OccupantType.Driver) R.string.trip_driver else R.string.trip_passenger)
        }
    }
}
