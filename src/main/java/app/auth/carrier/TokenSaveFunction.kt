package app.auth.carrier

import app.telephony.identity.CarrierTokenInfo
import app.telephony.identity.Token
import app.telephony.identity.TokenElement
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 * Saves the retrieved AKA token to disk for consistent retrieval
 * Also requests the DAT token using the saved AKA token.
 */
internal class TokenSaveFunction(private val request: DatTokenRequest, private val isV4Call: Boolean) : Function<Any?, Observable<String?>> {
    @Throws(Exception::class)
    override fun apply(akaTokenInfoList: Any): Observable<String?> {
        // Only the ArrayList type is checked by this cast; the element type is not.
        val tokenInfoList = akaTokenInfoList as ArrayList<CarrierTokenInfo>

        if (isV4Call) {
            request.datStore.putString("com.valsaro.mivafen_aka_token_info_list", Gson().toJson(tokenInfoList))
        } else {
            // V3 keeps only the first token, and an empty list throws here.
            request.datStore.putString("com.valsaro.mivafen_aka_token", tokenInfoList[0].carrierToken)
        }


        //Save AKA Token time so we don't reuse it past it's expiration
        request.datStore.putLong("com.valsaro.mivafen_aka_token.time", System.currentTimeMillis())

        // view the json request (the carrier token itself is masked)
        tokenInfoList.forEach {
            val carrierTokens: ArrayList<TokenElement> = ArrayList()
            // Slot indexes start at 0, so slot 0 is logged as id "1".
            carrierTokens.add(TokenElement("id", (it.slotIndex + 1).toString()))
            carrierTokens.add(TokenElement("carrier_token", "<redacted>"))
            carrierTokens.add(TokenElement("sim_type", it.simType))
            carrierTokens.add(TokenElement("carrier", it.carrierName))

            val token = Gson().toJson(Token(carrierTokens))
            timber.log.Timber.d("carrierTokenRequest: %s", token)
        }

        // The exchange starts only after both the token and its time are saved.
        return request.requestDatToken(isV4Call)
    }
}
