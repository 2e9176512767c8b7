/*
 * Carries the outcome of an auth-code call across a Parcel as a success flag, an optional
 * RasAuthcodeResponse and an optional exception. writeToParcel writes byte, parcelable, then
 * string, and createFromParcel reads them back in that same order, so the two must change
 * together. Only the exception's message crosses the parcel, so its type and stack are lost.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable
import auth.feature.RasAuthcodeResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException

class ParcelableResponse : Parcelable {
    var success = true
    var payload: RasAuthcodeResponse? = null
    var exception: ASDKException? = null

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // true goes out as 1 and false as 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (success) 1.toByte() else 0.toByte())
        parcel.writeParcelable(payload, i)
        parcel.writeString(exception?.message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableResponse> {
        override fun createFromParcel(parcel: Parcel): ParcelableResponse {
            val response = ParcelableResponse()
            response.success = parcel.readByte().toInt() != 0
            response.payload = parcel.readParcelable(RasAuthcodeResponse::class.java.classLoader)
            // A new ASDKException is built from the text when present; otherwise exception stays
            // null after reading.
            response.exception = parcel.readString()?.let { ASDKException(it) }
            return response
        }

        override fun newArray(size: Int): Array<ParcelableResponse?> {
            return arrayOfNulls(size)
        }
    }
}
