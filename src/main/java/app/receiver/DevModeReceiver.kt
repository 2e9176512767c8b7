/*
 * Records whether USB debugging is active and, once the user is signed in, queues a data patch.
 * Each broadcast's connected, adb and configured extras are combined with the developer-options
 * setting into one stored boolean.
 */
package app.receiver

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.core.DevModePrefs
import app.device.settings.DeviceSettings
import app.receiver.base.BaseReceiver
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService
import javax.inject.Inject

class DevModeReceiver: BaseReceiver() {

    @Inject
    lateinit var devModeManager: DevModePrefs

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run before devModeManager is read.
        component().injectDevModeReceiver(this)
        timber.log.Timber.d("Intent: %s", intent.action)

        val usbConnected = intent.getBooleanExtra("connected", false)
        val usbAdb = intent.getBooleanExtra("adb", false)
        val usbConfigured = intent.getBooleanExtra("configured", false)
        val isDevMode = Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)

        val devModeSetting = isDevMode != 0 && usbAdb
        // Writes only when USB is disconnected, or when it is connected and configured, so
        // connected but unconfigured broadcasts are skipped. E.g. connected=false stores false,
        // while connected, configured and adb with developer options on stores true.
        if ((usbConfigured && usbConnected)|| !usbConnected) {
            devModeManager.prefs.edit().putBoolean(
                "SP_DEVELOPER_MODE_KEY",
                usbConnected && devModeSetting).apply()
            if (DeviceSettings.prefs.getString("X-phonenear-token", null) != null
                && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
                PatchDataJobIntentService.enqueuePatch(context)
            }
        }
    }
}
