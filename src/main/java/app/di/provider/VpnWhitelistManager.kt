/*
 * Controls the local VPN for child profiles. It starts the VPN service or a setup worker, stops
 * the VPN and its reestablish service, and reacts to disconnections by scheduling a reconnect or
 * changing the reported status. It also keeps a whitelist of resolved IP addresses per HostType:
 * the list is cached in hostnameToIpMap, stored as JSON in shared preferences and written out
 * through vpnHelper. The instance registers itself with vpnStatusHolder on construction, so every
 * status change re-enqueues the status job and makes sure the ping alarm is scheduled.
 */
package app.di.provider

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.PowerManager
import android.webkit.URLUtil

import androidx.core.app.JobIntentService
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.core.DeviceAdminHandler
import app.core.ReceiverManager
import app.family.devices.AppSettings
import app.family.devices.ProfileRepository
import app.network.api2.ApiClient

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlPingAlarmReceiver
import com.dallenia.safepath.family.core.jobintentservice.status.VpnJobIntentService
import com.dallenia.safepath.family.core.services.LocalVpnService
import com.dallenia.safepath.family.core.services.foreground.LocalVpnReestablishForegroundService
import com.dallenia.safepath.family.core.workers.localvpn.SetupLocalVpnWorker
import com.dallenia.safepath.family.vpn.api.data.model.HostType

import timber.log.Timber

import java.lang.reflect.Type
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class VpnWhitelistManager(
    val context: Context,
    val vpnHelper: TrackingFileManager,
    val vpnStatusHolder: VpnStatusManager,
    val sharedPreferences: SharedPreferences,
    val clientConfigurationService: AppSettings,
    val gson: Gson,
    val profileService: dagger.Lazy<ProfileRepository>,
    val receiversManager: ReceiverManager,
    val defaultOkHttpClient: OkHttpClient,
    val circleOkHttpClient: OkHttpClient,
    val simpleOkHttpClient: OkHttpClient
) : VpnStatusManager.VpnStatusListener {

    companion object {
        /**
         * A TypeToken is needed so Gson reads keys as HostType values and values as string lists
         * instead of raw maps.
         */
        val hostMapType: Type = object : TypeToken<Map<HostType, List<String>>>() {}.getType()
    }

    /**
     * An empty map means not yet loaded; ensureWhitelistLoaded only reads preferences while it is
     * empty, so an empty stored whitelist is re-read on every call.
     */
    val hostnameToIpMap = ConcurrentHashMap<HostType, List<String>>()

    var lastUpdateTime = 0L

    init {
        // From here on, every status change reported by vpnStatusHolder reaches
        // onVpnStatusChanged.
        vpnStatusHolder.listeners.add(this)
    }

    override fun onVpnStatusChanged(status: VpnStatus) {
        // The new status value is ignored; any change triggers the same ping work.
        startPingService()
    }

    fun shouldEnableVpn(): Boolean {
        return isVpnInstalled() && DeviceAdminHandler.isAdminActive(context) && isChildProfile()
    }

    fun generateIpWhitelistFile() {
        Timber.i("generateIpWhitelistFile")
        runCatching {
            ensureWhitelistLoaded()
            // Addresses of all host types are merged into one list, duplicates kept; for example,
            // SP_HOST [a, b] and CIRCLE_HOST [b] give three entries, in an order ConcurrentHashMap
            // does not define. Any failure is only logged.
            vpnHelper.writeWhitelist(hostnameToIpMap.values.flatten())
        }.onFailure {
            Timber.e(it)
        }
    }

    // Entries whose key is not a known HostType are dropped
    fun loadWhitelist() =
        gson.fromJson<Map<HostType, List<String>>>(sharedPreferences.getString("PREFS_WHITELIST_HOSTNAMES", ""), hostMapType)
            ?.filter { HostType.values().contains(it.key) }
            ?: mapOf()

    fun isVpnInstalled(): Boolean {
        return LocalVpnService.isVpnPrepared(context)
    }

    fun isVpnSetup(): Boolean {
        // This flag defaults to false and is set by setVpnSetup, which FirmwareSetupTask calls
        // after a successful copy.
        return sharedPreferences.getBoolean("PREFS_IS_VPN_SETUP", false)
    }

    fun onVpnDisconnected() {
        val isInstalled = isVpnInstalled()
        val isChild = isChildProfile()
        Timber.d("onVpnDisconnected isVpnInstalled=%s isChildProfile=%s", isInstalled, isChild)

        // The target is DELETED if the VPN is not prepared and OFF if the screen is interactive;
        // otherwise it is the current status, which leads to the no-op branch. With the VPN still
        // prepared, a current status of ON and an OFF target, a reconnect is posted once after
        // 2000 ms; timeoutPending blocks further posts and removeCallbacks drops any earlier post.
        // When the VPN is not prepared, the second branch cannot match, so a differing status
        // moves to DELETED.
        if (isChild) {
            val target = when {
                !isInstalled -> VpnStatus.DELETED
                (vpnStatusHolder.context.getSystemService("power") as PowerManager).isInteractive -> VpnStatus.OFF
                else -> vpnStatusHolder.currentVpnStatus
            }

            when {
                target == vpnStatusHolder.currentVpnStatus -> {
                    Timber.i("Nothing to be done target status is the same as the current status")
                }
                vpnStatusHolder.currentVpnStatus == VpnStatus.ON && isInstalled -> {
                    if (!vpnStatusHolder.timeoutPending) {
                        Timber.d("Wait 2000 ms to reconnect.")
                        vpnStatusHolder.timeoutPending = true
                        vpnStatusHolder.handler.removeCallbacks(vpnStatusHolder.reconnectRunnable)
                        vpnStatusHolder.handler.postDelayed(
                            vpnStatusHolder.reconnectRunnable,
                            2000L
                        )
                    }
                }
                else -> {
                    vpnStatusHolder.updateVpnStatus(target)
                }
            }
        }
    }

    fun isChildProfile(): Boolean {
        // A missing repository or profile yields a null type, which counts as not a child; Home
        // profiles are treated like Child.
        val type = profileService.get()?.get()?.type
        return type == ProfileType.Child || type == ProfileType.Home
    }

    fun startPingService() {
        if (isChildProfile()) {
            JobIntentService.enqueueWork(
                context,
                VpnJobIntentService::class.java,
                10027,
                Intent(context, VpnJobIntentService::class.java)
            )
            // Holding this monitor stops two callers that lock the same object from both seeing no
            // alarm and scheduling it twice.
            synchronized(ParentalControlPingAlarmReceiver) {
                if (!ParentalControlPingAlarmReceiver.isAlarmScheduled()) {
                    ParentalControlPingAlarmReceiver.scheduleAlarm(ParentalControlPingAlarmReceiver.RETRY_DELAY_MILLIS)
                } else Timber.i("alarm has been already scheduled")
            }
        }
    }

    fun setVpnSetup(setup: Boolean) {
        sharedPreferences.edit().putBoolean("PREFS_IS_VPN_SETUP", setup).apply()
    }

    fun start() {
        Timber.i("start")
        if (isVpnSetup()) LocalVpnService.startIfPossible(context)
        else startSetupWorker()
    }

    fun startSetupWorker() {
        Timber.i("startSetupWorker")
        // REPLACE cancels any work already queued under this name before enqueuing the new
        // request; retries back off exponentially from 10 seconds, and no constraints are set.
        WorkManager.getInstance(context).enqueueUniqueWork("setup_local_vpn_worker_tag", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<SetupLocalVpnWorker>()
                .setConstraints(Constraints.Builder().build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000L, TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder().putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE")
                    .build()).build())
    }

    fun stop() {
        Timber.i("stop")
        LocalVpnService.stopVpn(context)
        LocalVpnReestablishForegroundService.cancelReestablishAlarm(context)
        LocalVpnReestablishForegroundService.stopReestablishService(context)
    }

    fun updateHostAddresses(hostname: String, addresses: List<String>) {
        Timber.i("Updating hostname $hostname addresses $addresses")
        // The map is rebuilt on each call from the current URLs. The circle host is used as given,
        // while the other two are reduced to host names. If two sources share a host, the later
        // put wins, so TENANT_HOST overrides SP_HOST. Hostnames that are not in the map are
        // ignored.
        val hostnameTypes =
            buildMap {
                val circleHost = ApiClient.circleHostUrl
                if (!circleHost.isNullOrEmpty()) put(circleHost, HostType.CIRCLE_HOST)
                extractHost(ApiClient.baseUrl)?.let { put(it, HostType.SP_HOST) }
                extractHost(clientConfigurationService.avatarUrl)?.let { put(it, HostType.TENANT_HOST) }
            }

        hostnameTypes[hostname]?.let {
            // Loading first keeps the stored entries of other host types from being lost when the
            // whole map is persisted below.
            ensureWhitelistLoaded()
            hostnameToIpMap[it] = addresses
            sharedPreferences.edit().putString("PREFS_WHITELIST_HOSTNAMES", gson.toJson(
                hostnameToIpMap,
                hostMapType)).apply()
        }
    }

    fun ensureWhitelistLoaded() {
        if (hostnameToIpMap.isEmpty()) runCatching { loadWhitelist() }
            .onSuccess { hostnameToIpMap.putAll(it) }
            .onFailure { Timber.e(it) }
    }

    fun extractHost(url: String?): String? {
        try {
            // Only http and https URLs are parsed; null or any other scheme gives null, as does a
            // URI without a host.
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                return URI(url).host
            }
        } catch (e: URISyntaxException) {
            Timber.e(e)
        }
        return null
    }
}
