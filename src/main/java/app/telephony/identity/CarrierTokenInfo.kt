/*
 * Holds one SIM's IMSI with mutable token, slot, type and carrier fields.
 */
package app.telephony.identity

data class CarrierTokenInfo(
    val imsi: String,
    var carrierToken: String = "",
    var slotIndex: Int = -1,
    var simType: String = "SIM",
    var carrierName: String = ""
)
