package app.client.factory

import com.dallenia.safepath.homebase.data.model.NetworkData
import com.dallenia.safepath.homebase.data.model.Version
import com.dallenia.safepath.homebase.data.model.Wifi

import java.io.File

import u2.d.b_2
import u2.d.w

/**
 * Tokens cannot be null here, although RemoteDeviceApi accepts null and would then send no token
 * parameter.
 */
interface HomebaseRepository {

    fun queryWifi(ip: String,
                  token: String
    ): w<Wifi>

    fun reboot(ip: String,
               token: String
    ): b_2

    /**
     * Token comes before test here, the reverse of RemoteDeviceApi.updateWifi, so pass arguments
     * by name when connecting the two.
     */
    fun updateWifi(ip: String,
                   ssid: String,
                   key: String,
                   token: String,
                   test: Boolean
    ): w<Wifi>

    fun scanWifi(ip: String,
                 token: String
    ): w<List<NetworkData>>

    fun queryCircleId(ip: String): w<String>

    fun queryVersion(ip: String): w<Version>

    fun queryDeviceId(ip: String): w<String>

    /** The home base's host, looked up by the client name (the form most callers use). */
    fun findHomeBase(clientName: String): w<String> = queryDeviceId(clientName)

    fun reportVirtualDevice(ip: String,
        api: String,
        deviceId: String
    ): b_2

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
    ): b_2

    /**
     * Takes a File, but RemoteDeviceApi.uploadFirmware needs it wrapped as a MultipartBody.Part.
     */
    fun uploadFirmware(
                       ip: String,
                       file: File
    ): b_2
}
