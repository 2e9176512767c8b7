/*
 * Drives a biometric push-approval screen. Construction fills default trans_id and environment and
 * builds the dat and token services. startLogin takes one dat token, runs SelroVoAuthFlow, and
 * hands the outcome to AuthCodeResponseHandler or AuthErrorHandler. submitVerification posts an
 * approved or denied status to the push repository and sends the session report. eventRecord is
 * one builder shared by both flows and both handlers, each of which writes fields and saves it
 * through RemReportManager. authConfig is cast to PushRepository in both flows, so it must be one
 * before either runs.
 */
package app.selrovo.auth

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.carrier.MivaFenAgentImpl
import app.auth.carrier.SessionSource
import auth.feature.AppConfig as RunTimeVariables
import app.auth.model2.UserInfo
import app.auth.ras.response.SessionPrefs
import app.auth.sim.SdkUtil
import app.environment.Environment2
import app.error.ErrorCode
import app.model.PushRequest
import app.push.Drawables
import app.push.PushResources
import app.push.api.PushRepository
import app.push.api.PushService
import app.ras.auth.AuthManager
import app.rem.transaction.RemReportManager
import app.rem.transaction.TransactionInfo
import app.timesync.NetworkTimeClient
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.UUID

class SelroVoViewModel(
    val activity: Activity,
    val authConfig: PushService?,
    val datParams: MutableMap<String, String>,
    val twoFactor: Boolean
) : s2.s.a0() {
    var lastDat: String? = null
    /**
     * Passed as the user id to updatePushStatus in submitVerification.
     */
    var userId: String? = null
    /**
     * Set by fetchDeviceId and read by SelroVoAuthFlow for the authenticate call.
     */
    var deviceId: String? = null

    /**
     * Set true when a verification post starts; cleared when the dat token arrives and again on
     * success or error.
     */
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as "default"; later holds "success", "failure" or a failing throwable's message.
     */
    var result: MutableLiveData<PushRequest> =
        MutableLiveData(PushRequest("default"))
    val icon: MutableLiveData<Int> = MutableLiveData(Drawables.ic_user_smile)
    val statusIcon: MutableLiveData<Int> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    /**
     * Shared and never replaced here, so later writes add to earlier fields, and each build()
     * captures the state at that moment.
     */
    var eventRecord: TransactionInfo.Builder = TransactionInfo.Builder()
    /**
     * Read-only view of result for observers.
     */
    val resultObservable: LiveData<PushRequest> = result
    /**
     * Holds the subscriptions from startLogin and submitVerification; each call adds one more.
     */
    var disposables: CompositeDisposable = CompositeDisposable()


    /**
     * Null when createDatService failed; startLogin then shows failure and submitVerification does
     * nothing.
     */
    var datService: SessionSource? = null
    /**
     * Passed to authenticate in SelroVoAuthFlow.
     */
    var tokenService: UserInfo? = null


    /**
     * Builds the session source from datParams' environment, client_id and trans_id. The also
     * block stores trans_id as the runtime clientId before getInstance runs, even if that call
     * then fails. An ASDKException is logged and yields null.
     */
    fun createDatService(context: Context): SessionSource? {
        var agent: SessionSource? = null
        try {
            agent = MivaFenAgentImpl.getInstance(
                context,
                datParams["environment"],
                datParams["client_id"],
                datParams["trans_id"].also {
                    RunTimeVariables.getInstance().clientId = it
                }
            )
        } catch (ex: ASDKException) {
            Timber.e(ex)
        }
        return agent
    }

    /**
     * Shows the failure screen and sends failure analytics events. Every status except "expired"
     * first posts "denied": showFailure("CANCELED") posts denied, while showFailure("expired")
     * only changes the screen.
     */
    fun showFailure(verificationStatus: String) {
        if (verificationStatus != "expired")
            submitVerification("denied")
        icon.setValue(Drawables.ic_pin_oops)
        statusIcon.setValue(Drawables.ic_cancel)
        title.setValue(activity.getResources().getString(PushResources.bio_failure_title))
        // Two-factor mode selects the 2FA variant of the failure message.
        message.setValue(activity.getResources().getString(if (twoFactor) PushResources.bio_failure_msg_2FA else PushResources.bio_failure_msg))

        val deviceEvent = SdkUtil.newDeviceEvent(
            "True Native",
            "NativeSelroVo"
        )
        deviceEvent.referrer = SelroVoViewModel::class.java.name
        deviceEvent.send()
        val screenEvent = SdkUtil.newScreenEvent(
            "True Native",
            "SelroVoFailure"
        )
        screenEvent.name = SelroVoViewModel::class.java.name
        screenEvent.track()
        val sessionEvent = SdkUtil.newSessionEvent(
            "True Native",
            "SelroVoFailure"
        )
        sessionEvent.currentName = SelroVoViewModel::class.java.name
        sessionEvent.track()
    }

    /**
     * Stores and returns the device UUID; on any exception it returns null and leaves any earlier
     * deviceId in place.
     */
    fun fetchDeviceId(): String? {
        try {
            // Device specific ID, remembered for later requests
            deviceId = AuthManager.getInstance().getUuid(activity.applicationContext)
        } catch (e: Exception) {
            return null
        }
        return deviceId
    }

    /**
     * fetchDeviceId runs in the condition, so deviceId is refreshed before SelroVoAuthFlow reads
     * it.
     */
    fun startLogin() {
        // With no device id or dat service, authentication is never attempted. The screen goes
        // straight to failure, which also posts "denied" when a dat service exists.
        if (datService != null && !TextUtils.isEmpty(fetchDeviceId())) {
            eventRecord.flow = "bio_push"
            eventRecord.flowComponent = "login"
            eventRecord.authParams = RunTimeVariables.getInstance().customHeaders
            // The cast throws when authConfig is null or another PushService type.
            eventRecord.ssoTtlRemaining = (authConfig as PushRepository).storedToken
            eventRecord.transId = RunTimeVariables.getInstance().clientId
            // take(1) ends the stream after the first dat result. The token is logged and mapped,
            // then exchanged in SelroVoAuthFlow for the auth-code request, and the outcome is
            // handled on the main thread.
            disposables.add(
                datService!!.observeResults()
                    .take(1)
                    .map(DatTokenLogger)
                    .flatMap(SelroVoAuthFlow(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        AuthCodeResponseHandler(this),
                        AuthErrorHandler(this)
                    )
            )
        } else {
            // The "failure" result is set before showFailure fills the screen.
            result.setValue(PushRequest("failure"))
            showFailure("denied")

        }
    }

    /**
     * Posts a status with the next dat token from the dat service, then reports the session on
     * either outcome.
     */
    fun submitVerification(status: String?) {
        if (datService == null) return
        loading.setValue(true)
        eventRecord.flow = "bio_push"
        eventRecord.flowComponent = "login"
        eventRecord.authParams = RunTimeVariables.getInstance().customHeaders
        eventRecord.ssoTtlRemaining = (authConfig as PushRepository).storedToken
        eventRecord.transId = RunTimeVariables.getInstance().clientId
        // The record is saved before the post and saved again once the post succeeds or fails.
        RemReportManager.setSessionData(eventRecord.build())
        disposables.add(
            datService!!.observeResults()
                .take(1)
                .map(TokenOrEmptyMapper)
                .flatMap { dat ->
                    loading.setValue(false)
                    // Login id and API time are refreshed only after the dat token arrives, just
                    // before the status is posted.
                    eventRecord.loginId =
                        SessionPrefs(activity.applicationContext).getString(
                            "com.valsaro.userId"
                        )
                    RemReportManager.apiTime =
                        NetworkTimeClient.getInstance(activity.applicationContext).cachedTime
                    (authConfig as PushRepository).updatePushStatus(
                        status,
                        userId,
                        datParams["trans_id"],
                        "",
                        dat
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    eventRecord.status = "success"
                    // On success, the status is saved and the report is sent under the dat
                    // service's session id.
                    RemReportManager.setSessionData(eventRecord.build())
                    RemReportManager.sendCurrentReport(
                        activity.applicationContext,
                        datService!!.getSessionId(),
                        "bio_push"
                    )
                    loading.setValue(false)
                    Timber.d("Success Response : " + response.status)
                }) { throwable ->
                    Timber.i("Info ==> %s", throwable)
                    // The error path records failure the same way AuthErrorHandler does.
                    eventRecord.status = "failed"
                    if (null != throwable.message) {
                        val code = ErrorCode.TMO_ERROR_UNKNOWN
                        var systemMesssage = "3000"
                        if (throwable is ASDKException) {
                            // An ASDKException supplies its own error code; other throwables keep
                            // "3000".
                            systemMesssage = throwable.errorCode
                        }
                        eventRecord.systemMessage = systemMesssage
                        eventRecord.userMessage = throwable.message
                        errorMessage.setValue(throwable.message!!)
                        // A failed "denied" post is not posted again ("expired" posts nothing), so
                        // a refusing server does not get it without end.
                        showFailure(if (status == "denied") "expired" else "CANCELED")

                    }
                    // The record is saved and the report sent whether or not the throwable had a
                    // message.
                    RemReportManager.setSessionData(eventRecord.build())
                    RemReportManager.sendCurrentReport(
                        activity.applicationContext,
                        datService!!.getSessionId(),
                        "bio_push"
                    )
                    loading.setValue(false)
                    Timber.d("Success Response : " + throwable.message)
                }
        )
    }

    /**
     * trans_id gets a random UUID and environment gets PROD only when they are absent, so caller
     * values win. The caller's mutable map gains any added keys and is then published as the
     * runtime custom headers.
     */
    init {
        if (!datParams.containsKey("trans_id")) {
            datParams["trans_id"] = UUID.randomUUID().toString()
        }
        if (!datParams.containsKey("environment")) {
            datParams["environment"] = Environment2.PROD.name
        }
        RunTimeVariables.getInstance().customHeaders = datParams
        // An exception here is logged. A service assigned before it stays set, and a later one
        // stays null.
        try {
            datService = createDatService(activity.applicationContext)
            tokenService = UserInfo.getInstance(activity).apply {
                this.logoutFlag = false
                this.clientId = datParams["client_id"]
                this.isPrimaryUser = true
                // fetchDeviceId also stores the id in deviceId, so the token service's userId
                // equals the device id.
                this.userId = fetchDeviceId()
                this.transId = datParams["trans_id"]
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
