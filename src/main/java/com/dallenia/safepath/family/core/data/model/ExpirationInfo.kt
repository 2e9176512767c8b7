/*
 * Carries a subscription cancel date with optional product, purchase, platform and recovery
 * details, and writes them to an Android Parcel. writeToParcel and CREATOR must handle the fields
 * in the same order, because a Parcel is read back by position.
 */
package com.dallenia.safepath.family.core.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ExpirationInfo(
    var cancelAt: Date,
    var productId: String?,
    var purchaseId: String?,
    var platform: DevicePlatform?,
    var recoveryUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The date goes in as Serializable and is cast back to Date on read.
        parcel.writeSerializable(cancelAt)
        parcel.writeString(productId)
        parcel.writeString(purchaseId)

        // A 1 or 0 flag comes before the enum name so the reader knows whether a string follows; a
        // null platform writes only the 0.
        if (platform != null) {
            parcel.writeInt(1)
            parcel.writeString(platform?.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(recoveryUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpirationInfo> {
            override fun createFromParcel(parcel: Parcel): ExpirationInfo {
                // Reads in write order; a nonzero flag makes it read the platform name and map it
                // back with valueOf.
                return ExpirationInfo(
                    parcel.readSerializable() as Date,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) DevicePlatform.valueOf(parcel.readString()!!) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExpirationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
