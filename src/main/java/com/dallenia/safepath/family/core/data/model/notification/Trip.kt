/*
 * Models one recorded trip: start and end locations and times, optional score and top speed,
 * distance, counts of hard brakes, accelerations, turns and phone usages, an optional path string,
 * occupant type and a list of TripEvent items. It travels through Android Parcels, with
 * writeToParcel and CREATOR.createFromParcel handling the same fields in the same order. equals
 * and hashCode are hand-written so that locations match through LocationUtils.isSameLocation.
 * startAddress, endAddress and id live in the class body, so they take no part in equality,
 * hashing or parceling.
 */
package com.dallenia.safepath.family.core.data.model.notification

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.di.provider3.InjectField
import app.location.LocationUtils
import com.dallenia.safepath.family.core.data.model.OccupantType
import java.util.Date
import java.util.UUID

data class Trip(
        val startLocation: Location,
        val endLocation: Location,
        val startedAt: Date,
        val endedAt: Date,
        val score: Double?,
        val distance: Double,
        val maxSpeedKmph: Double?,
        val hardBrakes: Int,
        val hardAccelerations: Int,
        val hardTurns: Int,
        val phoneUsages: Int,
        val path: String?,
        var occupantType: OccupantType?,
        val events: List<TripEvent>
) : Parcelable {
    /**
     * Set after construction; as body properties, a copy or a Trip rebuilt from a Parcel starts
     * with both null.
     */
    var startAddress: String? = null
    var endAddress: String? = null

    /**
     * Starts as a new random UUID string for each instance; it isn't parceled, so createFromParcel
     * yields a Trip with a different id.
     */
    @InjectField
    var id: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Trip

        // Locations count as equal when LocationUtils.isSameLocation says so, not by
        // Location.equals.
        if (!LocationUtils.isSameLocation(startLocation, other.startLocation)) return false
        if (!LocationUtils.isSameLocation(endLocation, other.endLocation)) return false
        if (startedAt != other.startedAt) return false
        if (endedAt != other.endedAt) return false
        if (score != other.score) return false
        if (distance != other.distance) return false
        if (maxSpeedKmph != other.maxSpeedKmph) return false
        if (hardBrakes != other.hardBrakes) return false
        if (hardAccelerations != other.hardAccelerations) return false
        if (hardTurns != other.hardTurns) return false
        if (phoneUsages != other.phoneUsages) return false
        if (path != other.path) return false
        if (occupantType != other.occupantType) return false
        // List equality compares events pairwise in order, using each event's own equals.
        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        // Locations are left out, since equals compares them through LocationUtils.isSameLocation.
        var result = startedAt.hashCode()
        result = 31 * result + endedAt.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + distance.hashCode()
        result = 31 * result + (maxSpeedKmph?.hashCode() ?: 0)
        result = 31 * result + hardBrakes
        result = 31 * result + hardAccelerations
        result = 31 * result + hardTurns
        result = 31 * result + phoneUsages
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (occupantType?.hashCode() ?: 0)
        result = 31 * result + events.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, because Parcel values are read back by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(startLocation, flags)
            writeParcelable(endLocation, flags)
            writeSerializable(startedAt)
            writeSerializable(endedAt)
            // Nullable doubles get a presence flag first: score 7.5 writes 1 then 7.5, while null
            // writes only 0. writeDouble returns Unit, so the elvis branch runs only for null.
            score?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeDouble(distance)
            maxSpeedKmph?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeInt(hardBrakes)
            writeInt(hardAccelerations)
            writeInt(hardTurns)
            writeInt(phoneUsages)
            writeString(path)
            // The enum is stored by name and restored with valueOf, so renaming a constant breaks
            // reading parcels written before the rename.
            occupantType?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            // The count comes first so the reader knows how many events follow; writeParcelable
            // also records each event's class so subtypes come back intact.
            writeInt(events.size)
            events.forEach { writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel): Trip {
            return Trip(
                    startLocation = parcel.readParcelable(Trip::class.java.classLoader)!!,
                    endLocation = parcel.readParcelable(Trip::class.java.classLoader)!!,
                    startedAt = parcel.readSerializable() as Date,
                    endedAt = parcel.readSerializable() as Date,
                    score = if (parcel.readInt() != 0) parcel.readDouble() else null,
                    distance = parcel.readDouble(),
                    maxSpeedKmph = if (parcel.readInt() != 0) parcel.readDouble() else null,
                    hardBrakes = parcel.readInt(),
                    hardAccelerations = parcel.readInt(),
                    hardTurns = parcel.readInt(),
                    phoneUsages = parcel.readInt(),
                    path = parcel.readString(),
                    occupantType = if (parcel.readInt() != 0) {
                        // valueOf throws if the stored name matches no OccupantType constant.
                        OccupantType.valueOf(parcel.readString()!!)
                    } else null,
                    events = List(parcel.readInt()) {
                        // List(n) runs this block n times in order, reading one event per call.
                        parcel.readParcelable<TripEvent>(Trip::class.java.classLoader) as TripEvent
                    }
            )
        }

        override fun newArray(size: Int): Array<Trip?> {
            return arrayOfNulls(size)
        }
    }
}
