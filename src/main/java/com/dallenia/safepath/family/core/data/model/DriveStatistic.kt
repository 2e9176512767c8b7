/*
 * Aggregates driving results over a date range: overall and driver scores, trip counts, distance,
 * top speed and counts per trip event type.
 */
package com.dallenia.safepath.family.core.data.model

import com.dallenia.safepath.family.core.data.model.notification.TripEventType
import java.time.LocalDate

data class DriveStatistic(
        val startedAt: LocalDate,
        val endedAt: LocalDate?,
        val score: Double,
        val driverScore: Double,
        val trips: Long,
        val driverTrips: Long,
        val distance: Double,
        val topSpeed: Double,
        val events: Map<TripEventType, Long>
)
