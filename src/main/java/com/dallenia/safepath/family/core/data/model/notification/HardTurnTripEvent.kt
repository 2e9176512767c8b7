/*
 * Holds a hard-turn trip event's times and optional path and serializes them through Android's
 * Parcel interface.
 */
package com.dallenia.safepath.family.core.data.model.notification

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class HardTurnTripEvent(
    override val startedAt: Date,
    override val endedAt: Date,
    override val path: String?
) : TripEvent(TripEventType.HardTurn) {

    /**
     * Returns 0 since the contents hold no file descriptors needing special marshalling.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startedAt)
        parcel.writeSerializable(endedAt)
        parcel.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<HardTurnTripEvent> {
        override fun createFromParcel(parcel: Parcel) = HardTurnTripEvent(
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()
        )

        /**
         * Supplies typed arrays of nullable slots when Android unparcels a batch of these.
         */
        override fun newArray(size: Int) = arrayOfNulls<HardTurnTripEvent>(size)
    }
}
