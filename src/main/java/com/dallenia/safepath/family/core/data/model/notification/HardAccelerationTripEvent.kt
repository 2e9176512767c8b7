/*
 * Represents a hard-acceleration trip event with start and end times and an optional path, and
 * makes it Parcelable.
 */
package com.dallenia.safepath.family.core.data.model.notification

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class HardAccelerationTripEvent(
    override val startedAt: Date,
    override val endedAt: Date,
    override val path: String?
) : TripEvent(TripEventType.HardAcceleration) {

    override fun describeContents(): Int = 0

    /**
     * Dates then path; createFromParcel reads this exact order, so change both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startedAt)
        parcel.writeSerializable(endedAt)
        parcel.writeString(path)
    }

    /**
     * The companion named CREATOR is what Android finds to rebuild this class.
     */
    companion object CREATOR : Parcelable.Creator<HardAccelerationTripEvent> {
        override fun createFromParcel(parcel: Parcel) = HardAccelerationTripEvent(
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<HardAccelerationTripEvent>(size)
    }
}
