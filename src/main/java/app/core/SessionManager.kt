package app.core

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.resources.BaseApplication
import com.dallenia.safepath.family.core.jobintentservice.authentication.LogoutJobIntentService

/**
 * The signed-in session: the token, refresh token and login-completed flag in the device_settings
 * preferences. Ending it clears them and restarts the app at its launcher.
 */
object SessionManager {

    private val preferences
        get() = BaseApplication.instance.getSharedPreferences("device_settings", Context.MODE_PRIVATE)

    fun isLoggedIn(): Boolean {
        val prefs = preferences
        return prefs.getString("X-phonenear-token", null) != null
                && prefs.getBoolean("X-phonenear-login-completed", false)
    }

    /**
     * Ends the session without telling the server, e.g. after it refused the token.
     */
    fun forceLogout() {
        clearSession(false, null)
    }

    /**
     * With notifyServer the server is told through LogoutJobIntentService, with the session's
     * Authorization value (token type and token) that it ends. nextIntent opens after the
     * session is cleared; null opens the launcher.
     */
    fun clearSession(notifyServer: Boolean, nextIntent: Intent?) {
        val context: Context = BaseApplication.instance
        val prefs = preferences
        if (notifyServer) {
            val logout = Intent("LOGOUT")
                .putExtra("EXTRA_TOKEN", prefs.getString("PREFS_TOKEN_TYPE", null) + " " + prefs.getString("X-phonenear-token", null))
            JobIntentService.enqueueWork(context, LogoutJobIntentService::class.java, LogoutJobIntentService.jobId, logout)
        }
        prefs.edit()
            .remove("X-phonenear-token")
            .remove("X-phonenear-refreshtoken")
            .remove("X-phonenear-refreshtoken-timestamp")
            .remove("X-phonenear-login-completed")
            .apply()
        val next = nextIntent ?: context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(next)
    }
}
