/*
 * Gson model mapping the carrier_token_info JSON array to CarrierTokenInfoItem entries.
 */
package app.telephony.identity

import com.google.gson.annotations.SerializedName

data class CarrierTokens(
    @SerializedName("carrier_token_info")
    var carrierTokenInfo: List<CarrierTokenInfoItem>? = null
)
