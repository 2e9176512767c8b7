package app.auth.carrier

import app.telephony.identity.CarrierTokens
import com.google.gson.reflect.TypeToken

/**
 * Creates a type from the v4 Carrier Token List
 */
internal class CarrierTokenListType : TypeToken<CarrierTokens?>()
