/*
 * Stores whether this device user is in the foreground and, when signed in, queues a data patch.
 * Foreground and background broadcasts set the flag, and other actions leave it unchanged.
 */
package app.receiver

import android.content.Context
import android.content.Intent
import app.core.UserPrefs
import app.device.settings.DeviceSettings
import app.receiver.base.BaseReceiver
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService
import javax.inject.Inject

class UserStateReceiver: BaseReceiver() {

    @Inject
    lateinit var multiUserManager: UserPrefs

    override fun onReceive(context: Context, intent: Intent) {
        // Injection has to run before multiUserManager is used.
        component().injectUserStateReceiver(this)

        when (intent.action) {
            Intent.ACTION_USER_FOREGROUND -> {
                multiUserManager.prefs.edit().putBoolean("SP_USER_IN_FOREGROUND_KEY", true).apply()
            }
            Intent.ACTION_USER_BACKGROUND -> {
                multiUserManager.prefs.edit().putBoolean("SP_USER_IN_FOREGROUND_KEY", false).apply()
            }
            else -> {
                timber.log.Timber.d("ignoring action")
            }
        }

        // Runs for every action, including ignored ones, whenever a token exists and login is
        // completed.
        if (DeviceSettings.prefs.getString("X-phonenear-token", null) != null
            && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
            PatchDataJobIntentService.enqueuePatch(context)
        }
    }
}
