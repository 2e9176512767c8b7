/*
 * A hard-brake trip event, tagged HardBrake, that is written to and rebuilt from an Android
 * Parcel.
 */
package com.dallenia.safepath.family.core.data.model.notification

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class HardBrakeTripEvent(
    override val startedAt: Date,
    override val endedAt: Date,
    override val path: String?
) : TripEvent(TripEventType.HardBrake) {

    override fun describeContents(): Int = 0

    /**
     * Both dates go through Serializable, and createFromParcel casts them back to Date in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startedAt)
        parcel.writeSerializable(endedAt)
        // A null path is allowed; writeString and readString carry null through.
        parcel.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<HardBrakeTripEvent> {
        override fun createFromParcel(parcel: Parcel) = HardBrakeTripEvent(
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<HardBrakeTripEvent>(size)
    }
}
