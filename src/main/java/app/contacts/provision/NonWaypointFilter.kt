/*
 * Stateless Rx predicate that drops waypoint trip events and lets every other event type through;
 * a single instance serves all callers.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.data.model.notification.TripEvent
import com.dallenia.safepath.family.core.data.model.notification.TripEventType
import io.reactivex.functions.Predicate

object NonWaypointFilter : Predicate<TripEvent> {
    override fun test(tripEvent: TripEvent): Boolean {
        return tripEvent.type != TripEventType.Waypoint
    }
}
