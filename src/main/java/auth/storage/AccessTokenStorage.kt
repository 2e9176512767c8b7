package auth.storage

import app.auth.ras.response.SessionPrefs
import auth.feature.AuthToken
import com.google.gson.Gson
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

/**
 * Keeps the sign-in SDK's access token in the SDK's session store, under the key the SDK reads it
 * back from (RasSession.getAccessToken).
 */
fun saveAccessToken(authToken: AuthToken) {
    SessionPrefs(AsdkContextProvider.context).putString("com.valsaro.rassdk.accesstoken", Gson().toJson(authToken))
}
