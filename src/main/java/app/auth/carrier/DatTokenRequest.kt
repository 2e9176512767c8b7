/*
 * Exchanges a carrier (AKA) token for a DAT token. fetchDatToken first gets the server time and
 * records session data. It then either reuses a stored AKA token that is under three days old
 * through requestDatToken, or fetches fresh tokens through CarrierTokenFetcher; TokenSaveFunction
 * stores those tokens and then calls requestDatToken. requestDatToken builds a JSON request with
 * device attributes and sends it through RetryingHttpCall. DeviceDetailsParser extracts the DAT,
 * and the two log consumers record the outcome. The success consumer adds its action to
 * pendingListeners, and fetchDatToken copies that list into the response and clears it.
 */
package app.auth.carrier

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import dat.change.model.DatResponse
import app.telephony.identity.CarrierTokens
import app.telephony.identity.SubscriberInfo
import auth.feature.AuthFeature
import auth.feature.AppConfig as RunTimeVariables
import b.v.f.session.SessionAction
import app.timesync.TimeInfo
import app.auth.sim.DeviceInfo
import app.auth.sim.SdkUtil
import app.error.ErrorCode
import app.error.mapper.ExceptionMapper
import app.auth.jwt.DhKeyUtils
import app.auth.jwt.KeyPairManager
import app.retry.RetryingHttpCall
import app.rem.transaction.RemReportManager
import app.rem.transaction.TransactionInfo
import com.google.gson.Gson
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * This class is used to check for a cached AKA token (it checks it's validity) and then make a call to exchange that for a real DAT token.
 */
class DatTokenRequest(context: Context?, datStoreKey: String?, datStoreTypeKey: String?, tokenTimeKey: String?) : DatAgentBase(context, datStoreKey, datStoreTypeKey, tokenTimeKey) {

    /**
     * Same store key that DeviceDetailsParser writes the returned Device_Details under.
     */
    override fun getDatKey(): String = "com.valsaro.mivafen_aka_dat_token"

    override fun getDatType(): Int = 3

    fun fetchDatToken(): Observable<DatResponse> {
        // The feature flag picks the v4 route, which sends a stored list of carrier token infos,
        // or the v3 route, which sends a single carrier token. It is read once here and passed
        // down to both the reuse path and the fetch path.
        val isV4Call = RunTimeVariables.getInstance().isFeatureEnabled(AuthFeature.MULTI_CARRIER_TOKEN)
        // This builder is shared by both stages of the chain: the first stage fills in the flow
        // fields, and the final map marks it as success and sends the report.
        val remArgs = TransactionInfo.Builder()
        // The server time is fetched first, so RemReportManager.apiTime is set before any token
        // work starts.
        return datApi.getTimeObservable().flatMap(Function<TimeInfo, Observable<String?>> { timeInfo ->
            datStore.putString("com.valsaro.mivafen_sim_msisdn", SdkUtil.getPhoneNumber(appContext))

            val transactionInfo: MutableMap<String, String?> = HashMap()
            val clientId = RunTimeVariables.getInstance().clientId
            transactionInfo["client_id"] = clientId
            remArgs.flow = "dat_token"
            remArgs.flowComponent = "dat"
            remArgs.authParams = transactionInfo

            RemReportManager.apiTime = timeInfo.time
            RemReportManager.setSessionData(remArgs.build())

            // A stored token counts only if it is non-null and non-empty; its age is checked next.
            var hasValidAkaToken = !datStore.getString("com.valsaro.mivafen_aka_token").isNullOrEmpty()
            if (hasValidAkaToken) {
                //Verify age (only reuse for 3 days)
                val cachedTime = datStore.getLong("com.valsaro.mivafen_aka_token.time")
                val currentTime = System.currentTimeMillis()
                // toDays truncates, so 71 hours gives 2 and the token is reused, while 72 hours
                // gives 3 and a new token is fetched.
                val tokenAge = TimeUnit.MILLISECONDS.toDays(currentTime - cachedTime)

                hasValidAkaToken = tokenAge < 3
                if (!hasValidAkaToken) timber.log.Timber.d("AKA Token may be expired")
            }

            if (hasValidAkaToken) {
                requestDatToken(isV4Call) // Reuse the cached AKA token
            } else {
                // TokenSaveFunction stores the new tokens and the current time before it calls
                // requestDatToken, so the next call can apply the age check.
                CarrierTokenFetcher(appContext).asObservable().flatMap(TokenSaveFunction(this@DatTokenRequest, isV4Call)) // Request a new AKA token
            }
        }).map(Function<String?, DatResponse> { akaDatToken ->
            remArgs.status = "success"
            RemReportManager.setSessionData(remArgs.build())
            RemReportManager.sendCurrentReport(appContext, akaDatToken, "dat_token")

            // The list is copied before it is cleared, so the response keeps the action that
            // SuccessLogConsumer added.
            val datResponse = DatResponse(akaDatToken, ArrayList(pendingListeners))
            pendingListeners.clear()
            datResponse
        })
    }

    /**
     * Reads the stored token or token list for the chosen route and posts it. Exceptions thrown
     * here inside the flatMap callers surface as errors on the returned stream.
     */
    fun requestDatToken(isV4Call: Boolean): Observable<String?> {
        val actionTimer = SessionAction.Builder()

        val tokenKey = if (isV4Call)
            "com.valsaro.mivafen_aka_token_info_list"
        else
            "com.valsaro.mivafen_aka_token"
        val akaToken = datStore.getString(tokenKey)
        if (akaToken.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "akaToken is empty")
        }

        //Get the ENV Routing URL
        val url: String = tokenPolicy.getConfigValue(RunTimeVariables.getInstance().environment, if (isV4Call) "API_DAT_AKA_TOKEN_V4" else "API_DAT_AKA_TOKEN_V3")
        // apiStartTime uses datApi.cachedTime, and the log consumers set apiEndTime from the same
        // source.
        actionTimer.withParam("apiRoute", url)
        actionTimer.withParam("apiProvider", "dat")
        actionTimer.putTime("apiStartTime", datApi.cachedTime)

        val redirectUri = RunTimeVariables.getInstance().redirectUri
        var imsi: String?
        try {
            // A SecurityException leaves imsi null, which is later turned into an empty string and
            // left out of the attributes.
            imsi = SubscriberInfo.getSubscriberId(appContext)
        } catch (e: SecurityException) {
            timber.log.Timber.e(e, "Using empty values for imsi")
            imsi = null
        }

        var imei: String?
        try {
            val context = appContext
            val telephonyManager = context.getSystemService("phone") as TelephonyManager
            // A result of 0 means the permission is granted. API 26 and up reads getImei, older
            // versions read deviceId, and without the permission the value is empty and so
            // omitted.
            imei = if (context.packageManager.checkPermission("android.permission.READ_PHONE_STATE", context.packageName) == 0) {
                if (Build.VERSION.SDK_INT >= 26) telephonyManager.imei else telephonyManager.deviceId
            } else {
                ""
            }
            if (imei == null) {
                imei = ""
            }
        } catch (e: SecurityException) {
            timber.log.Timber.e(e, "Using empty values for imei")
            imei = null
        }

        var msisdn: String?
        try {
            // When the hardcoded flag is set, msisdn is an empty string. Unlike imei and imsi, it
            // is still added to the attributes, because only a null msisdn is skipped.
            msisdn = if (datStore.getBoolean("com.valsaro.mivafen_use_hardcoded_msisdn")) {
                ""
            } else {
                SubscriberInfo.getLine1Number(appContext)
            }
        } catch (e: SecurityException) {
            timber.log.Timber.e(e, "Using empty values for msisdn")
            msisdn = null
        }

        //Create device attributes
        val deviceAttributes = JSONObject()
        try {
            msisdn?.let { deviceAttributes.put("msisdn", it) }

            if (imsi == null) {
                timber.log.Timber.d("telephonyManager.getSubscriberId null, sending hardcoded: " + "")
                imsi = ""
            }
            if (imei == null) {
                timber.log.Timber.d("telephonyManager.getDeviceId null, sending hardcoded: " + "")
                imei = ""
            }
            // Empty imei or imsi values are not sent at all.
            if (imei != "") deviceAttributes.put("imei", imei)
            if (imsi != "") deviceAttributes.put("imsi", imsi)

            //Get the public key to use for Proof of Possession
            val publicKey = KeyPairManager.getInstance().getPublicKey(appContext)
            // The PEM form of the key pair's public key lets the server bind the issued DAT to
            // this device.
            deviceAttributes.put("Pop_Signing_Key", DhKeyUtils.toPemPublic(publicKey))
        } catch (e: Exception) {
            // Any failure while building attributes, including key retrieval, becomes an
            // ILLEGAL_STATE error.
            throw ExceptionMapper.getInstance().customError(ErrorCode.ILLEGAL_STATE, "can't build deviceAttributes element, $e")
        }

        //Build and send the request
        val datRequest = JSONObject()
        try {
            datRequest.put("trans_id", RunTimeVariables.getInstance().transactionId)

            val requestIam = JSONObject()
            requestIam.put("client_id", RunTimeVariables.getInstance().clientId)
            datRequest.put("iam", requestIam)

            if (isV4Call) {
                // Parses the list JSON that TokenSaveFunction stored. Each carrierTokenInfo entry
                // goes into the array, and a null list yields an empty array.
                val tokenInfoList: CarrierTokens = Gson().fromJson(datStore.getString("com.valsaro.mivafen_aka_token_info_list"), CarrierTokenListType().type)

                val v4TokenArray = JSONArray()
                tokenInfoList.carrierTokenInfo?.forEach {
                    v4TokenArray.put(it)
                }
                datRequest.put("carrier_token_info", v4TokenArray)
            } else {
                datRequest.put("carrier_token", datStore.getString("com.valsaro.mivafen_aka_token"))
            }

            datRequest.put("FCM_ID", redirectUri)
            datRequest.put("device", DeviceInfo.buildDeviceInfo(appContext))
            datRequest.put("Device_Attributes", deviceAttributes)
            // These booleans are sent as the strings "true" or "false".
            datRequest.put("isDeviceBioEnrolled", SdkUtil.hasEnrolledBiometrics(appContext).toString())
            datRequest.put("isDeviceBioCapable", SdkUtil.canAuthenticate(appContext).toString())
            datRequest.put("isDeviceBioRegistered", RunTimeVariables.getInstance().basRegistered.toString())
            datRequest.put("isPushNotificationsEnabled", DeviceInfo.isNotificationsEnabled(appContext).toString())

        } catch (jse: JSONException) {
            timber.log.Timber.e(jse)
            // JSON build failures are rethrown as SDKSystemException after logging.
            throw SDKSystemException(jse, jse.message)
        }

        //Make the call
        val networkCallable = RetryingHttpCall<Response>()
        // The tag marks which API version this retrying call is for.
        networkCallable.tag = if (isV4Call) "DatV4" else "DatV3"
        networkCallable.setUrl(url)
        networkCallable.setPayload(datRequest.toString())

        //Parse the result
        return networkCallable.asObservable()
            .ofType(Response::class.java)
            //Parse the final response and get the AKA_DAT_TOKEN
            .map(DeviceDetailsParser(this))
            //Log the success for debug purposes
            .doOnNext(SuccessLogConsumer(this, actionTimer))
            //Log the error for debug purposes
            .doOnError(ErrorLogConsumer(this, actionTimer))

    }
}
