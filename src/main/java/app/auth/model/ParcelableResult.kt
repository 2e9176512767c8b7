/*
 * Carries the outcome of an access-token call across a Parcel, with the same layout as
 * ParcelableResponse but an AccessTokenResponse payload. writeToParcel writes the flag byte, the
 * parcelable and the exception message in that order, and createFromParcel must read them back in
 * the same order. A received exception is always a plain ASDKException holding only the message
 * text.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable
import auth.feature.AccessTokenResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException

class ParcelableResult : Parcelable {
    var success = true
    var payload: AccessTokenResponse? = null
    var exception: ASDKException? = null

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeByte(if (success) 1.toByte() else 0.toByte())
        parcel.writeParcelable(payload, i)
        parcel.writeString(exception?.message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableResult> {
        override fun createFromParcel(parcel: Parcel): ParcelableResult {
            // This local named payload holds the whole result being rebuilt, and payload.payload
            // below is its field.
            val payload = ParcelableResult()
            payload.success = parcel.readByte().toInt() != 0
            payload.payload = parcel.readParcelable(AccessTokenResponse::class.java.classLoader)
            // An ASDKException is built from the text when present; otherwise exception stays
            // null after reading.
            val text = parcel.readString()
            payload.exception = if (text != null) ASDKException(text) else null
            return payload
        }

        override fun newArray(size: Int): Array<ParcelableResult?> {
            return arrayOfNulls(size)
        }
    }
}
