/*
 * Turns a batch of stored trips into one Completable that runs per-trip work in list order. When
 * driving is allowed, each trip is posted as a Trip family event under the own udid and then
 * deleted locally; otherwise the trips are only deleted.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import timber.log.Timber
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableConcatIterable

class TripSyncMapper(val context: TripSyncContext) : Function<List<Trip>, CompletableConcatIterable> {
    override fun apply(trips: List<Trip>): CompletableConcatIterable {
        Timber.d("Should send trips: ${context.driveManager.isDriveAllowed()}")
        return if (context.driveManager.isDriveAllowed()) {
            Timber.d("Sending trips | size: ${trips.size}")
            // Deletion is chained with andThen, so a trip stays stored if its event update fails,
            // and the concatenation stops at that first error.
            val rays = trips.map {
                FamilyEvent<Trip>()
                    .apply {
                        udid = context.ownUdid
                        type = NotificationType.Trip
                        date = it.endedAt
                        eventId = it.id
                        data = it
                    }

                    .let { event ->
                        context.familyEventService.updateEvent(event)
                            .andThen(context.tripRepository.delete(it))
                    }
            }
            CompletableConcatIterable(rays)
        } else {
            Timber.d("Deleting trips | size: ${trips.size}")
            val rays = trips.map {
                context.tripRepository.delete(it)
            }
            CompletableConcatIterable(rays)
        }
    }
}
