/*
 * Records a phone-usage trip event, tagged PhoneUsage, with times and an optional path, and
 * parcels it for Android.
 */
package com.dallenia.safepath.family.core.data.model.notification

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class PhoneUsageTripEvent(
    override val startedAt: Date,
    override val endedAt: Date,
    override val path: String?
) : TripEvent(TripEventType.PhoneUsage) {

    override fun describeContents(): Int = 0

    /**
     * Writes start, end, path; createFromParcel must read that same sequence back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startedAt)
        parcel.writeSerializable(endedAt)
        parcel.writeString(path)
    }

    /**
     * Named CREATOR so Android sees it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<PhoneUsageTripEvent> {
        override fun createFromParcel(parcel: Parcel) = PhoneUsageTripEvent(
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PhoneUsageTripEvent>(size)
    }
}
