/*
 * Turns a list of family events into a Maybe of their Trip payloads, returned typed as Any.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import io.reactivex.Maybe
import io.reactivex.functions.Function

object TripEventMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Only the List type is checked at runtime; a non-list input throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val familyEvents = t as List<FamilyEvent<*>>
        // Empty input gives an empty Maybe, but a non-empty list holding no Trip events gives
        // Maybe.just of an empty list.
        return if (familyEvents.isNotEmpty()) {
            val list = ArrayList<Trip>()
            familyEvents
                    .filter { it.type == NotificationType.Trip }
                    .forEach { list.add(it.data as Trip) }
            Maybe.just(list.toList())
        } else {
            Maybe.empty<List<Trip>>()
        }
    }
}
