/*
 * Runs once the account sync completes. It sets the login-completed flag, the same key
 * DnsLoggingEventListener checks before passing addresses on, and queues geofence, localization
 * and parental-control work. It sends session and account data through WearHelper and may adopt
 * the lock code as PIN. Only then does it tell the service the sync is finished.
 */
package app.sync.circle

import app.device.settings.CircleSettings
import app.helpers.Helpers
import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService
import com.dallenia.safepath.family.core.services.foreground.circle.SyncForegroundService
import io.reactivex.functions.Action
import timber.log.Timber
import java.util.Locale

class SyncCompleteAction(private val service: SyncForegroundService) : Action {
    override fun run() {
        Helpers.putBooleanPreference(CircleSettings.prefs, "X-phonenear-login-completed", true)
        service.maestroManager.onApplicationStarted()
        GeofenceJobIntentService.enqueueRefresh(service, true)
        WearHelper.sendSessionData(service)
        WearHelper.sendAccountInfo(service)
        LocalizationJobIntentService.enqueueRefresh(service, Locale.getDefault().toLanguageTag())
        ParentalControlsJobIntentService.enqueueDownload(service)
        w2.a.d.f("ONCE_CHECK_PRIVACY_STATEMENT")

        val secureTokenStore = service.shrPrefCircle
        // Only a four-digit lock code is taken over as the PIN
        val lockCode = secureTokenStore.getCircleMediaValue("lockCode").takeIf {
            secureTokenStore.hasLegacyToken && it != null && it.length == 4 }
        lockCode?.let {
            Timber.i("The user has a valid lock pin from circle")
            Helpers.putStringPreference(secureTokenStore.safePathPrefs, "PREFS_PIN_CODE", it)
        }

        // Called last, after every step above has run or been queued.
        service.finishSync()
    }
}
