/*
 * Gson model whose private token list is filled from the JSON "token" field.
 */
package app.telephony.identity

import com.google.gson.annotations.SerializedName

data class CarrierTokenInfoItem(
    @SerializedName("token")
    private var token: List<Any>? = null
)
