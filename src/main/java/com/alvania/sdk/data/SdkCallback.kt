/*
 * A timestamped trip event string with its type, where equality and hashing use all three fields.
 */
package com.alvania.sdk.data

import app.trip.records.TripEventType2

internal class SdkCallback(
    val timestamp:Long,
    val data:String,
    val type:TripEventType2
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SdkCallback
        if (timestamp != other.timestamp) return false
        if (data != other.data) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, using multiplier 31, so equal objects
        // hash equally.
        var result = timestamp.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
