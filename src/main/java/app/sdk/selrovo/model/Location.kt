/*
 * Holds location data that Gson maps from snake_case JSON keys through the SerializedName
 * annotations. Every field is private; the text fields may be null, while latitude and longitude
 * are non-null doubles.
 */
package app.sdk.selrovo.model

import app.sdk.common.util.SdkModel
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("zipcode")
    private var zipCode: String?,
    @SerializedName("country_short")
    private var countryShort: String?,
    @SerializedName("city")
    private var city: String?,
    @SerializedName("latitude")
    private var latitude: Double,
    @SerializedName("region")
    private var region: String?,
    @SerializedName("country_long")
    private var countryLong: String?,
    @SerializedName("longitude")
    private var longitude: Double,
) : SdkModel
