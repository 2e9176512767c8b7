/*
 * Pairs each trip event kind with the class object of the TripEvent subclass that represents it.
 */
package com.dallenia.safepath.family.core.data.model.notification

enum class TripEventType(val concreteClass: Class<out TripEvent>) {
    HardAcceleration(HardAccelerationTripEvent::class.java),
    HardBrake(HardBrakeTripEvent::class.java),
    HardTurn(HardTurnTripEvent::class.java),
    PhoneUsage(PhoneUsageTripEvent::class.java),
    Waypoint(WaypointTripEvent::class.java)
}
