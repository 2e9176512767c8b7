/*
 * Declares the operations a client runs against a home base device, each addressed by an ip
 * string, with RxJava types for the results: Single for calls that yield a value and Completable
 * for actions that only succeed or fail. Calls that change or read protected device state also
 * take a token.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.NetworkData
import com.dallenia.safepath.homebase.data.model.Version
import com.dallenia.safepath.homebase.data.model.Wifi

import java.io.File

import io.reactivex.Completable
import io.reactivex.Single

interface HomebaseRepository {

    fun queryWifi(ip: String,
                  token: String
    ): Single<Wifi>

    fun reboot(ip: String,
               token: String
    ): Completable

    /**
     * Besides the new ssid and key, a test flag is passed through, and unlike reboot this call
     * emits a Wifi value instead of only completing.
     */
    fun updateWifi(ip: String,
                   ssid: String,
                   key: String,
                   token: String,
                   test: Boolean
    ): Single<Wifi>

    fun scanWifi(ip: String,
                 token: String
    ): Single<List<NetworkData>>

    /**
     * These three lookups take only the ip and no token.
     */
    fun queryCircleId(ip: String): Single<String>

    fun queryVersion(ip: String): Single<Version>

    fun queryDeviceId(ip: String): Single<String>

    /** The home base's host, looked up by the client name (the form most callers use). */
    fun findHomeBase(clientName: String): Single<String> = queryDeviceId(clientName)

    fun reportVirtualDevice(ip: String,
        api: String,
        deviceId: String
    ): Completable

    /**
     * A caller needs all ten cloud, token, circle and base URL values, besides the ip, before it
     * can provision in this one call.
     */
    fun provision(
                  ip: String,
                  cloudHost: String,
                  accessToken: String,
                  refreshToken: String,
                  localToken: String,
                  circleId: String,
                  filterBaseUrl: String,
                  pauseBaseUrl: String,
                  bedtimeBaseUrl: String,
                  timeLimitBaseUrl: String,
                  offTimeBaseUrl: String
    ): Completable

    fun uploadFirmware(
                       ip: String,
                       file: File
    ): Completable
}
