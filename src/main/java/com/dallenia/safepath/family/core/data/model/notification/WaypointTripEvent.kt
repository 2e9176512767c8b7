/*
 * A TripEvent of type Waypoint with start and end dates and an optional path, parceled by hand.
 * writeToParcel and CREATOR.createFromParcel must handle start, end and path in the same order,
 * since Parcel reads are positional. The type is not written, because the class itself fixes it.
 * Data class equality covers the three constructor fields.
 */
package com.dallenia.safepath.family.core.data.model.notification

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class WaypointTripEvent(
        override val startedAt: Date,
        override val endedAt: Date,
        override val path: String?
) : TripEvent(TripEventType.Waypoint) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(startedAt)
            writeSerializable(endedAt)
            writeString(path)
        }
    }

    companion object CREATOR : Parcelable.Creator<WaypointTripEvent> {
        override fun createFromParcel(parcel: Parcel): WaypointTripEvent {
            return WaypointTripEvent(
                    startedAt = parcel.readSerializable() as Date,
                    endedAt = parcel.readSerializable() as Date,
                    path = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WaypointTripEvent?> {
            return arrayOfNulls(size)
        }
    }
}
