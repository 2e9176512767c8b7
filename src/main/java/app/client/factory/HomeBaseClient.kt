/*
 * Sends each HomeBase request through the remote device API and converts the Retrofit response
 * with a matching mapper. Each mapper succeeds only for a successful response with the expected
 * body, and errors are logged without being swallowed. Mappers that return a Single or a
 * Completable are chained with flatMap. The version mapper, which returns a value or throws, is
 * chained with map. The Discovery instance is used only by queryDeviceId. That lookup supplies the
 * host to reportVirtualDevice, which retries the report once on a ConnectException and completes
 * even when the report fails.
 */
package app.client.factory

import app.discovery.BroadcastPinger
import app.discovery.Discovery
import app.homebase.api.RemoteDeviceApi
import com.dallenia.safepath.homebase.data.model.NetworkData
import com.dallenia.safepath.homebase.data.model.Version
import com.dallenia.safepath.homebase.data.model.Wifi
import io.reactivex.Single
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import io.reactivex.Completable

/**
 * Calls the HomeBase API on the given host and maps its responses; errors are logged.
 **/
class HomeBaseClient(private val pingPongUdpBroadcast: Discovery, private val homeBaseApi: RemoteDeviceApi) :
  HomebaseRepository {

    companion object {
        /**
         * Parsed once and shared by every firmware upload as the content type of the file part.
         */
        private val MEDIA_TYPE_OCTET_STREAM = "application/octet-stream".toMediaType()
    }

    override fun queryWifi(host: String, localToken: String): Single<Wifi> {
        return homeBaseApi.queryWifi(host, localToken)
          .flatMap(WifiMapper)
          .doOnError(LogWifiError)
    }

    override fun reboot(host: String, localToken: String): Completable {
        return homeBaseApi.reboot(host, localToken)
          .flatMapCompletable(RebootMapper(host))
          .doOnError(LogRebootError)
    }

    override fun uploadFirmware(host: String, firmwareFile: File): Completable {
        // Sends the file as form field uploadedfile, named firmware.bin. The request body streams
        // from the file when the request is written.
        val file = MultipartBody.Part.createFormData(
          "uploadedfile", "firmware.bin", firmwareFile.asRequestBody(MEDIA_TYPE_OCTET_STREAM))

        return homeBaseApi.uploadFirmware(host, file)
          .flatMapCompletable(FirmwareUploadMapper(host))
          .doOnError(LogFirmwareUploadError)
    }

    override fun queryVersion(host: String): Single<Version> {
        // QueryVersionMapper throws instead of returning an error source, so map is enough here.
        // The thrown Exception reaches subscribers as an error.
        return homeBaseApi.queryVersion(host, "1.0")
          .map(QueryVersionMapper(host))
          .doOnError(LogQueryVersionError)
    }

    override fun updateWifi(
      host: String,
      ssid: String,
      password: String,
      token: String,
      deleteIfExists: Boolean
    ): Single<Wifi> {
        // URLEncoder uses form encoding, so a space becomes + and * is left as is. The two
        // replaces turn these into %20 and %2A, so "a b*" becomes "a%20b%2A". A literal + in the
        // password is already %2B by then and is not affected.
        val encodedPassword = let {
            return@let try {
                URLEncoder.encode(password, "UTF-8").also { Timber.d("Encoded URL parameter") }
            } catch (e: UnsupportedEncodingException) {
                // If encoding fails, the raw password is sent, still passed through both replaces.
                Timber.w(e)
                password
            }
        }.replace("+", "%20").replace("*", "%2A")

        return homeBaseApi.updateWifi(
          host, ssid, encodedPassword, deleteIfExists, token)
          .flatMap(UpdateWifiMapper(host))
          .doOnError(LogUpdateWifiError)
    }

    override fun scanWifi(host: String, token: String): Single<List<NetworkData>> {
        return homeBaseApi.scanWifi(host, token)
          .flatMap(ScanWifiMapper(host))
          .doOnError(LogScanWifiError)
    }

    override fun queryCircleId(host: String): Single<String> {
        return homeBaseApi.queryCircleUuid(host, "1.0", "android")
          .flatMap(CuuIdMapper(host))
          .doOnError(LogCuuIdError)
    }

    override fun reportVirtualDevice(
      client: String,
      deviceid: String,
      secret: String
    ): Completable {
        // Splits the device id into pairs of two characters separated by colons.
        fun hyphenateMac(macAddress: String): String {
            // Puts a colon after each two-character group, so "a1b2c3" becomes "a1:b2:c3:" before
            // the trailing colon is cut off.
            val adjusted = Pattern.compile("(.{2})").matcher(macAddress).replaceAll("\$0:")
            // Input shorter than two characters gains no colon and is returned unchanged.
            return if (adjusted.contains(":")) {
                adjusted.substring(0, adjusted.length - 1)
            } else {
                adjusted
            }
        }

        // Any error of the lookup or the report completes silently.
        return queryDeviceId(client)
          .flatMapCompletable { host: String ->
              return@flatMapCompletable homeBaseApi.reportVirtualDevice(
                host, "1.0", hyphenateMac(deviceid), secret)
                .retryWhen(RetryState())
                .ignoreElement()
          }.onErrorComplete()
    }

    override fun queryDeviceId(client: String): Single<String> {
        // Errors are logged at warn level and still passed on. reportVirtualDevice turns them into
        // completion.
        return Single.create<String>(BroadcastPinger<String>(pingPongUdpBroadcast, client))
          .doOnError { Timber.w(it) }
    }

    /**
     * ProvisionMapper puts both the host and the circleId in its failure message.
     */
    override fun provision(
      host: String,
      cloudHost: String,
      hwAccessToken: String,
      hwRefreshToken: String,
      localToken: String,
      circleId: String,
      filterBaseUrl: String,
      pauseBaseUrl: String,
      bedTimeBaseUrl: String,
      timeLimitBaseUrl: String,
      offTimeBaseUrl: String
    ): Completable = 
      homeBaseApi.provision(
        host,
        cloudHost,
        hwAccessToken,
        hwRefreshToken,
        localToken,
        circleId,
        filterBaseUrl,
        pauseBaseUrl,
        bedTimeBaseUrl,
        timeLimitBaseUrl,
        offTimeBaseUrl,
        "1.0"
      )
        .flatMapCompletable(ProvisionMapper(host, circleId))
        .doOnError(LogProvisionError)
}
