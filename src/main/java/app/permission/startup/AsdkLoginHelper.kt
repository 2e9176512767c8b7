/*
 * Launches the ASDK sign-in flow and then requests a token. It builds an ASDK agent for the
 * production environment, or for a stored debug environment when debug is enabled. loginWithAsdk
 * runs AsdkLoginTask on subscription; the task calls launchFlow with the two ClearUserInfo
 * callbacks, and its Unit result is flat-mapped into requestToken. getAuthParameters feeds both
 * agent initialization and the token request. Nothing in loginWithAsdk runs until the returned
 * Observable is subscribed.
 */
package app.permission.startup

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.asdk.core.AsdkApi
import app.asdk.core.AsdkImpl
import app.auth.model2.LogoutResponse
import app.environment.Environment2
import app.resources.BaseApplication
import app.ui.util.WearHelper
import java.util.UUID
import java.util.concurrent.Callable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableFromCallable

open class AsdkLoginHelper(private val context: Context) {

    fun loginWithAsdk(asdkAgent: AsdkApi, activity: Activity): Observable<LogoutResponse> {
        // The callable emits exactly one Unit, so requestToken is called once. It starts as soon
        // as launchFlow returns and does not wait for either callback, which only log.
        return ObservableFromCallable(AsdkLoginTask(asdkAgent, activity))
                .flatMap({ asdkAgent.requestToken(getAuthParameters()) }, false, Integer.MAX_VALUE)
    }

    /**
     * Each call returns a new mutable map with the same six entries, so callers can modify it
     * without affecting later calls.
     */
    fun getAuthParameters(): Map<String, String> {
        val params = HashMap<String, String>()

        params["scope"] = "TMO_ID_profile associated_lines extended_lines openid"
        params["access_type"] = "online"
        params["approval_prompt"] = "auto"
        params["response_selection"] = "id_token.basic userinfo"
        params["response_type"] = "code"
        params["client_id"] = "YOUR_CLIENT_ID"

        return params
    }

    fun createAsdkAgent(activity: Activity): Single<AsdkApi> {
        // "PROD" environment by default
        var environment = Environment2.PROD

        // A stored override is read only when debug is enabled; otherwise PROD is always used.
        if (WearHelper.isDebugEnabled(context)) {
            val prefs: SharedPreferences = BaseApplication.instance
                    .getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)

            val environmentName = prefs.getString("PREFS_DEBUG_ASDK_ENVIRONMENT", null)
            if (environmentName != null) {
                // valueOf throws IllegalArgumentException if the stored name matches no
                // Environment2 constant.
                environment = Environment2.valueOf(environmentName)
            }
        }

        // initialize runs eagerly, before the Single exists, so its failures are thrown to the
        // caller rather than emitted. Each agent gets a new random UUID.
        return Single.just(AsdkImpl.initialize(activity, environment, UUID.randomUUID().toString(), getAuthParameters()))
    }

    private class AsdkLoginTask(private val asdkAgent: AsdkApi, private val activity: Activity) : Callable<Unit> {

        override fun call() {
            asdkAgent.launchFlow(activity, ClearUserInfoSuccessCallback, ClearUserInfoErrorCallback)
        }
    }
}
