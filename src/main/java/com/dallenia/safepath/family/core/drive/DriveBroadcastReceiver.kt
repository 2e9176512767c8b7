/*
 * Reacts to drive SDK callbacks: the accident and resume callbacks only log, drive start and end
 * queue a patch through PatchDataJobIntentService, and a settings change makes DriveManager
 * recheck its settings. For an analyzed drive, onDriveAnalyzed moves to a background thread under
 * goAsync, builds a Trip with buildTrip, saves it through the trip repository and then enqueues
 * unique SendTripsWorker work to upload it. buildTrip turns hard events into typed TripEvents and
 * counts them. It also mixes their endpoints with the waypoints as PathEntry items, sorts both
 * lists by time with SortComparator and encodes one path from the entries that have a location.
 * Services come from the application component rather than by injection.
 */
package com.dallenia.safepath.family.core.drive

import android.content.Context
import android.location.Location
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.resources.BaseApplication
import app.family.devices.TripSyncContext
import app.map.api.LatLng2 as LatLng
import app.map.api.MapFactory
import app.drive.event.AccidentInfo
import app.drive.event.DebugDataLogger
import app.drive.event.DriveStartInfo
import app.drive.event.GallevoBroadcastReceiver
import app.drive.event.TimestampedLocation
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.notification.HardAccelerationTripEvent
import com.dallenia.safepath.family.core.data.model.notification.HardBrakeTripEvent
import com.dallenia.safepath.family.core.data.model.notification.HardTurnTripEvent
import com.dallenia.safepath.family.core.data.model.notification.PhoneUsageTripEvent
import com.dallenia.safepath.family.core.data.model.notification.Trip
import com.dallenia.safepath.family.core.data.model.notification.TripEvent
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService
import com.dallenia.safepath.family.core.workers.SendTripsWorker
import com.gallevo.sdk.AnalyzedDriveInfo
import com.gallevo.sdk.EstimatedDriveInfo
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Receives drive callbacks from the drive SDK and stores analyzed drives as trips.
 */
class DriveBroadcastReceiver : GallevoBroadcastReceiver() {

    /**
     * latLng is null when an event lacks a start or end snapshot; such entries still take part in
     * sorting but are dropped when the path is encoded.
     */
    private data class PathEntry(val latLng: LatLng?, val date: Date)

    /**
     * mode picks the cast and the compared field, so the list must hold the type that matches the
     * mode. Any other mode throws IllegalArgumentException, and a mismatched element type throws
     * ClassCastException.
     */
    private class SortComparator<T>(private val mode: Int) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return when (mode) {
                sortTripEventByDate -> compareValues((o1 as TripEvent).startedAt, (o2 as TripEvent).startedAt)
                sortPathEntryByDate -> compareValues((o1 as PathEntry).date, (o2 as PathEntry).date)
                else -> throw IllegalArgumentException()
            }
        }
    }

    companion object {
        /**
         * Mode values for SortComparator.
         */
        val sortTripEventByDate = 0
        val sortPathEntryByDate = 1
    }

    override fun onAccident(context: Context, accidentInfo: AccidentInfo) {
        Timber.tag("DriveSDK").i("onAccident $accidentInfo")
    }

    override fun onDriveStart(context: Context, driveStartInfo: DriveStartInfo) {
        Timber.tag("DriveSDK").i("onDriveStart $driveStartInfo")
        // Drive start and onDriveEnd both queue the same patch job.
        PatchDataJobIntentService.enqueuePatch(context)
    }

    override fun onDriveResume(context: Context, debugDataLogger: DebugDataLogger) {
        Timber.tag("DriveSDK").i("onDriveResume $debugDataLogger")
    }

    override fun onDriveAnalyzed(context: Context?, analyzedDriveInfo: AnalyzedDriveInfo?) {
        Timber.tag("DriveSDK").i("onDriveAnalyzed $analyzedDriveInfo")
        // goAsync keeps the broadcast pending after this method returns, so the thread below can
        // finish its blocking work; the result must be finished exactly once.
        val pendingResult = goAsync()
        // A separate thread is used because blockingGet on the save would otherwise block the
        // caller's thread.
        object : Thread() {
            override fun run() {
                try {
                    val component = BaseApplication.instance.appComponent
                    // mapProvider builds and encodes the coordinates of the trip path
                    val mapProvider = component.mapFactory
                    val tripSync = component.tripSyncContract
                    val subscriptionRepository = component.profileRepository

                    if (analyzedDriveInfo != null) {
                        // Without a profile of its own or without waypoints, the analyzed drive is
                        // discarded and nothing is saved or uploaded.
                        val ownProfile = subscriptionRepository.get()
                        if (ownProfile != null && !analyzedDriveInfo.waypoints.isNullOrEmpty()) {
                            val trip = buildTrip(analyzedDriveInfo, ownProfile, mapProvider)
                            // ignoreElement().blockingGet() returns the error instead of throwing
                            // it, so null means the trip was stored. The cast requires the
                            // repository to be a TripSyncContext.
                            val saveError = (tripSync as TripSyncContext).tripRepository.save(trip).ignoreElement().blockingGet()
                            if (saveError == null) {
                                Timber.tag("DriveSDK").d("Saved trip $trip")
                                if (context != null) {
                                    // upload the saved trips once a network connection is available
                                    val constraints = Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()
                                    // Retries back off exponentially from 10 seconds and run only
                                    // while a network connection is available.
                                    val sendTripsRequest = OneTimeWorkRequestBuilder<SendTripsWorker>()
                                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                                        .setInputData(
                                            Data.Builder()
                                                .putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE")
                                                .build()
                                        )
                                        .setConstraints(constraints)
                                        .build()
                                    // APPEND_OR_REPLACE chains this request after any pending work
                                    // with the same name, so each saved trip adds a send run rather
                                    // than replacing one. A failed or cancelled predecessor is
                                    // replaced by the new work instead.
                                    WorkManager.getInstance(context)
                                        .enqueueUniqueWork("SendTripsWorkerID", ExistingWorkPolicy.APPEND_OR_REPLACE, sendTripsRequest)
                                }
                            } else {
                                // A failed save is only logged, and no upload is scheduled for it.
                                Timber.e(saveError)
                            }
                        }
                    }
                } finally {
                    // Finishing in finally releases the broadcast even when building or saving the
                    // trip throws.
                    pendingResult.finish()
                }
            }
        }.start()
    }

    /**
     * The two flags are only logged; checkSettings runs no matter what values they carry.
     */
    override fun onGallevoSettingsConfigChanged(context: Context?, STATE_ENABLED: Boolean, STATE_DISABLED: Boolean) {
        Timber.tag("DriveSDK").i("onGallevoSettingsConfigChanged $STATE_ENABLED $STATE_DISABLED")
        val driveManager = BaseApplication.instance.appComponent.driveManager
        driveManager.checkSettings()
    }

    override fun onPotentialAccident(context: Context?, accidentInfo: AccidentInfo) {
        Timber.tag("DriveSDK").i("onPotentialAccident $accidentInfo")
    }

    override fun onDriveEnd(context: Context, driveInfo: EstimatedDriveInfo) {
        Timber.tag("DriveSDK").i("onDriveEnd $driveInfo")
        PatchDataJobIntentService.enqueuePatch(context)
    }

    /**
     * Requires at least one waypoint, because first() and last() below throw
     * NoSuchElementException on an empty list; onDriveAnalyzed checks this before calling.
     */
    private fun buildTrip(analyzedDriveInfo: AnalyzedDriveInfo, ownProfile: Profile, analyticsClient: MapFactory): Trip {
        // -1 marks a missing score and becomes null; a score of 82 becomes 82.0.
        val score = analyzedDriveInfo.score.value.let { if (it == -1) null else it.toDouble() }
        // -1.0 marks a missing speed and becomes null; other values are multiplied by 3.6, the
        // factor from meters per second to km/h, so 25.0 becomes 90.0.
        val maxSpeed = analyzedDriveInfo.maxSpeed.let { if (it == -1.0) null else it * 3.6 }

        // collect both hard events and waypoints to generate drive path
        val tripEventPathSteps = mutableListOf<PathEntry>()
        val tripEvents = mutableListOf<TripEvent>()

        // process hard events (hard brakes, hard accelerations, hard turns, phone usage)
        var numberOfHardBrakesEvents = 0
        var numberOfHardAccelerationEvents = 0
        var numberOfHardTurnEvents = 0
        var numberOfPhoneUsageEvents = 0

        // Each event maps to a TripEvent or to null. filterNotNull drops the unhandled ones before
        // they are added to tripEvents, while path entries are still added for every event.
        analyzedDriveInfo.events.orEmpty().map { event ->
            // the start and end points of an event may be missing
            val latLngList = mutableListOf<LatLng>()
            var startPoint: LatLng? = null

            event.startSnapshot?.let { locationSnapshot ->
                startPoint = analyticsClient.newLatLng(locationSnapshot.latitude, locationSnapshot.longitude)
                // !! is needed because startPoint is a var captured by the lambda, so Kotlin
                // cannot smart-cast it.
                latLngList.add(startPoint!!)
            }

            var endPoint: LatLng? = null
            event.endSnapshot?.let { locationSnapshot ->
                endPoint = analyticsClient.newLatLng(locationSnapshot.latitude, locationSnapshot.longitude)
                latLngList.add(endPoint!!)
            }

            // An event with only one snapshot gets a one-point path, and one with neither gets a
            // null path.
            val encodedPoints = if (latLngList.isEmpty()) null else analyticsClient.encodePath(latLngList)
            val startDate = Date(event.startTime)
            val endDate = Date(event.endTime)

            // Store these points for later
            tripEventPathSteps.add(PathEntry(startPoint, startDate))
            tripEventPathSteps.add(PathEntry(endPoint, endDate))

            // Handle event, matched by the ordinal of its event type
            when (event.type?.ordinal) {
                0 -> {
                    numberOfHardBrakesEvents++
                    HardBrakeTripEvent(
                        startedAt = startDate,
                        endedAt = endDate,
                        path = encodedPoints
                    )
                }
                1 -> {
                    numberOfHardAccelerationEvents++
                    HardAccelerationTripEvent(
                        startedAt = startDate,
                        endedAt = endDate,
                        path = encodedPoints
                    )
                }
                5 -> {
                    numberOfHardTurnEvents++
                    HardTurnTripEvent(
                        startedAt = startDate,
                        endedAt = endDate,
                        path = encodedPoints
                    )
                }
                6 -> {
                    numberOfPhoneUsageEvents++
                    PhoneUsageTripEvent(
                        startedAt = startDate,
                        endedAt = endDate,
                        path = encodedPoints
                    )
                }
                else -> {
                    Timber.tag("DriveSDK").w(
                        "Trip event not handled %s (%s, %s) at %s -> (%s, %s) at %s",
                        event.type?.name,
                        event.startSnapshot?.latitude,
                        event.startSnapshot?.longitude,
                        Date(event.startTime),
                        event.endSnapshot?.latitude,
                        event.endSnapshot?.longitude,
                        Date(event.endTime)
                    )
                    // Null results are removed by filterNotNull, so unhandled events are neither
                    // counted nor stored.
                    null
                }
            }
        }.filterNotNull().also { tripEvents.addAll(it) }

        // collect waypoints
        tripEventPathSteps.addAll(buildWaypointTripEvents(analyzedDriveInfo, analyticsClient))

        // sort events based on date
        if (tripEvents.size > 1) {
            tripEvents.sortWith(SortComparator(sortTripEventByDate))
        }

        if (tripEventPathSteps.size > 1) {
            // Sorting by date interleaves event endpoints with waypoints; waypoints at times 1000
            // and 4000 and a brake starting at 2500 are encoded in the order 1000, 2500, 4000.
            tripEventPathSteps.sortWith(SortComparator(sortPathEntryByDate))
        }

        // Start and end come from the first and last waypoint in the order the SDK gave them, not
        // from the sorted entries.
        val startLocation = buildLocation(analyzedDriveInfo.waypoints.first())
        val endLocation = buildLocation(analyzedDriveInfo.waypoints.last())
        val startDate = Date(analyzedDriveInfo.startTimeMillis)
        val endDate = Date(analyzedDriveInfo.endTimeMillis)
        val distance = analyzedDriveInfo.distanceMeters

        // Entries whose point is null are skipped here, so they shape the order but add no
        // coordinates.
        val path = analyticsClient.encodePath(
            tripEventPathSteps.mapNotNull { entry -> entry.latLng }
        )

        return Trip(
            startLocation = startLocation,
            endLocation = endLocation,
            startedAt = startDate,
            endedAt = endDate,
            score = score,
            distance = distance,
            maxSpeedKmph = maxSpeed,
            hardBrakes = numberOfHardBrakesEvents,
            hardAccelerations = numberOfHardAccelerationEvents,
            hardTurns = numberOfHardTurnEvents,
            phoneUsages = numberOfPhoneUsageEvents,
            path = path,
            occupantType = ownProfile.data.occupantType,
            events = tripEvents
        )
    }

    /**
     * Produces one PathEntry per waypoint, stamped with the waypoint's timestamp; every one has a
     * location.
     */
    private fun buildWaypointTripEvents(analyzedDriveInfo: AnalyzedDriveInfo, analyticsClient: MapFactory): List<PathEntry> {
        return analyzedDriveInfo.waypoints.orEmpty().map {
            val date = Date(it.timestamp)
            val point = it.location
            PathEntry(
                analyticsClient.newLatLng(point.latitude, point.longitude),
                date
            )
        }
    }

    /**
     * Only time, latitude and longitude are set; the other Location fields keep their defaults,
     * under the provider name "gallevo".
     */
    private fun buildLocation(sample: TimestampedLocation): Location {
        return Location("gallevo").apply {
            time = sample.timestamp
            latitude = sample.location.latitude
            longitude = sample.location.longitude
        }
    }

}
