/*
 * Runs the configuration-service flow. requestConfig first stores the context and the report data,
 * then returns an Observable that builds the signed request, posts it through configTracker and,
 * on error, reports the failure and emits an empty string. The object holds mutable state that the
 * mapper and handler classes read and write: context, networkTime, sessionActionBuilder,
 * networkTimeMillis and sessionParams. So requestConfig is expected to run before the other calls
 * that use context or networkTime. The JWT in the response's feature_config is checked by looking
 * up a stored key by its kid and verifying an RSA signature, with one refetch of the verification
 * configuration after a failure.
 */
package app.config2

import android.content.Context
import app.auth.carrier.MivaFenAgentImpl
import auth.feature.AppConfig
import app.auth.jwt.DhKeyUtils
import app.auth.jwt.SecureStorage
import app.auth.model2.UserInfo
import app.auth.ras.response.RasResponseParser
import app.auth.ras.response.SessionPrefs
import b.v.f.session.SessionAction
import app.auth.sim.MitigationHeaderProvider
import app.helpers.Helpers
import app.rem.transaction.RemReportManager
import app.rem.transaction.TransactionInfo
import app.retry.RetryingHttpCall
import app.timesync.NetworkTimeClient
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateFactory
import java.util.StringTokenizer
import javax.crypto.IllegalBlockSizeException
import org.json.JSONObject
import io.reactivex.Observable

// ConfigAgent: fetches the SDK configuration, reports the session and checks the
// certificate that comes with the configuration response.
object ConfigAgent {

    /**
     * Shared by the config and verification calls: each call's beginSessionAction replaces it, and
     * onConfigFailure reports whichever builder was set last.
     */
    lateinit var sessionActionBuilder: SessionAction.Builder
    /**
     * Set by requestConfig and onConfigFailure; beginSessionAction reads it, so one of those must
     * run first or the lateinit read throws.
     */
    lateinit var networkTime: NetworkTimeClient
    /**
     * Counts the refetches made by verifyJwtSignature; it is only incremented and nothing in these
     * files resets it, so at most one refetch happens for the object's lifetime.
     */
    var verificationRetries: Int = 0
    var context: Context? = null
    /**
     * Network time captured by ConfigCallMapper when the config request starts, or 0 if that
     * lookup failed; sent with the session report.
     */
    var networkTimeMillis: Long = 0
    /**
     * Report data built by requestConfig and refreshed by reportSessionParams; while it is still
     * null, the refresh is skipped.
     */
    var sessionParams: TransactionInfo? = null
    val requestLog = MitigationHeaderProvider()
    val configTracker = RetryingHttpCall<Any?>()
    val verificationTracker = RetryingHttpCall<Any?>()

    /**
     * Starts a new report entry for an API call, tagged with the route, the provider and a start
     * time read from networkTime.
     */
    fun beginSessionAction(url: String) {
        sessionActionBuilder = SessionAction.Builder().apply {
            withParam("apiRoute", url)
            withParam("apiProvider", "ras")
            Helpers.putValue(networkTime, this, "apiStartTime")
        }
    }

    /**
     * Marks the session failed and records the call. The error is added only when the builder has
     * no apiErrorCode param yet, so an existing error entry is kept as is. sessionActionBuilder
     * must already be set by beginSessionAction.
     */
    fun onConfigFailure(ctx: Context, err: Throwable) {
        RemReportManager.sessionData.setStatus("failed")
        networkTime = NetworkTimeClient.getInstance(ctx)
        val params = sessionActionBuilder.params
        if (params == null || !params.containsKey("apiErrorCode")) {
            RemReportManager.recordError(sessionActionBuilder, err, networkTime.cachedTime)
        }
        RemReportManager.recordAction(ctx, sessionActionBuilder.build(), "config_service")
        reportSessionParams()
    }

    @JvmStatic
    fun requestConfig(context: Context, dat: String): Observable<String> {
        // Kept on the object because getSessionTtl and reportSessionParams read it later without a
        // parameter.
        this.context = context
        networkTime = NetworkTimeClient.getInstance(context)
        val appCfg = AppConfig.getInstance()
        val headers = appCfg.customHeaders
        val userId = SessionPrefs(this.context).getString("com.valsaro.userId")

        // build session params
        val ttl = getSessionTtl()
        val transId = appCfg.transactionId
        val sessionParams = TransactionInfo().apply {
            setSsoTtlRemaining(ttl)
            setTransId(transId)
            setAuthParams(headers)
            setFlow("config_service")
            // Left unset when no user id is stored.
            if (!userId.isNullOrEmpty()) {
                setLoginId(userId)
            }
            // Starts as success with no messages; onConfigFailure later sets the report's session
            // status to failed.
            setStatus("success")
            setSystemMessage(null)
            setUserMessage(null)
            setFlowComponent("login")
        }
        ConfigAgent.sessionParams = sessionParams
        RemReportManager.setSessionData(sessionParams)

        // Request creation, the POST and the response mapping all run on the io scheduler.
        // onErrorReturn reports any error and replaces it with an empty string, so subscribers get
        // "" instead of onError.
        return Observable.create(ConfigRequestOnSubscribe(context, dat))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .compose(ConfigCallMapper(context))
            .onErrorReturn(ConfigErrorHandler(context))
    }

    /**
     * Returns the key stored under the kid named in the feature_config JWT header, as UTF-8 text.
     * It returns an empty string when the field is missing, the token or its header can't be
     * parsed, or nothing is stored under that kid. Parse failures are logged, not thrown.
     */
    @Throws(ASDKException::class)
    fun readStoredPublicKey(context: Context, jwtConfigResponse: String): String {
        var result = ""
        val store = SecureStorage("sdk_rsakeykpair", context)
        var kid = ""
        try {
            val obj = JSONObject(jwtConfigResponse)
            if (obj.has("feature_config")) {
                val jwt = obj.getString("feature_config")
                val parts = arrayOfNulls<String>(3)
                // With fewer than three dot-separated parts, nextToken throws
                // NoSuchElementException; the outer catch logs it and kid stays empty.
                val st = StringTokenizer(jwt, ".")
                var header: String? = null
                try {
                    parts[0] = st.nextToken()
                    header = String(DhKeyUtils.base64UrlDecode(parts[0]), StandardCharsets.UTF_8)
                    parts[1] = st.nextToken()
                    DhKeyUtils.base64UrlDecode(parts[1])
                    parts[2] = st.nextToken()
                    DhKeyUtils.base64UrlDecode(parts[2])
                } catch (e: IllegalBlockSizeException) {
                    e.printStackTrace()
                }
                kid = JSONObject(header).getString("kid")
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e.message)
        }
        // An empty kid or a missing entry both give "", which callers treat as "skip
        // verification".
        if (kid.isEmpty() || store.getValue(kid) == null) {
            return ""
        }
        result = String(store.getValue(kid), Charsets.UTF_8)
        return result
    }

    /**
     * Returns the stored session TTL converted by RasResponseParser.getTimeOffsetSeconds and
     * written as a decimal string. Returns null when none is stored or the conversion throws
     * ASDKException; it reads the context field set by requestConfig.
     */
    fun getSessionTtl(): String? {
        var ttl: String? = null
        try {
            ttl = SessionPrefs(context).getString("com.valsaro.rassdk_session_ttl")
            if (ttl != null) {
                ttl = "" + RasResponseParser.getTimeOffsetSeconds(context, ttl)
            }
        } catch (ignore: ASDKException) {
        }
        return ttl
    }

    /**
     * Emits the verification endpoint, fetches it with a GET through verificationTracker and maps
     * the response with CertKeysHandler; errors go through onConfigFailure and become an empty
     * string.
     */
    fun fetchVerificationConfig(context: Context): Observable<String> {
        return Observable.create(VerificationConfigOnSubscribe.instance)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .compose(VerificationCallMapper(context))
            .onErrorReturn(VerificationErrorHandler(context))
    }

    /**
     * Refreshes the TTL and login id on the stored report data, then sends it with the captured
     * network time and a session id under the config_service flow.
     */
    fun reportSessionParams() {
        sessionParams?.let {
            it.setSsoTtlRemaining(getSessionTtl())
            it.setLoginId(SessionPrefs(context).getString("com.valsaro.userId"))
        }
        val appCfg = AppConfig.getInstance()
        RemReportManager.sendReport(
            context,
            sessionParams,
            networkTimeMillis,
            MivaFenAgentImpl.getInstance(
                context,
                appCfg.environment,
                appCfg.clientId,
                UserInfo.getInstance(context).transId
            ).sessionId,
            "config_service"
        )
    }

    /**
     * Verifies the feature_config JWT against the public key of the X.509 certificate in
     * publicKeyResponse. The header's alg picks the algorithm: RS256 gives "SHA" + "256" +
     * "withRSA" = SHA256withRSA. The signed bytes are the header and payload segments joined by a
     * dot, as ASCII. Any failure is caught, logged and returns false.
     */
    fun verifyJwtSignature(
        context: Context,
        publicKeyResponse: String,
        jwtConfig: String,
        jwtConfigResponse: String
    ): Boolean {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val cert = cf.generateCertificate(ByteArrayInputStream(publicKeyResponse.toByteArray(Charsets.UTF_8)))
            val jwt = JSONObject(jwtConfigResponse).getString("feature_config")
            val parts = jwt.split(".")
            // A part count other than three, or an alg not starting with RS, throws
            // IllegalArgumentException into the catch below.
            require(parts.size == 3)
            val alg = JSONObject(String(DhKeyUtils.base64UrlDecode(parts[0]), StandardCharsets.UTF_8)).getString("alg")
            require(alg.startsWith("RS"))
            val verifier = Signature.getInstance("SHA" + alg.substring(2) + "withRSA")
            verifier.initVerify(cert.publicKey)
            verifier.update((parts[0] + "." + parts[1]).toByteArray(StandardCharsets.US_ASCII))
            if (!verifier.verify(DhKeyUtils.base64UrlDecode(parts[2]))) {
                throw SignatureException("jwt signature mismatch")
            }
            timber.log.Timber.v("ConfigAgent: jwt verified")
            return true
        } catch (e: Exception) {
            timber.log.Timber.e(
                Helpers.appendExceptionMessage(e, Helpers.newBuilder("ConfigAgent: jwt verification failed: "))
            )
            // fetch the verification configuration once more and check again
            if (verificationRetries < 1) {
                verificationRetries++
                fetchVerificationConfig(context)
                    .doOnNext(JwtVerificationConsumer(context, jwtConfigResponse, jwtConfig))
                    .subscribe()
            }
            return false
        }
    }
}
