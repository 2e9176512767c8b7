/*
 * Turns a firmware upload response into a Completable.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.UploadFirmwareResponse
import io.reactivex.Completable
import io.reactivex.functions.Function
import java.util.Locale
import retrofit2.Response

internal class FirmwareUploadMapper(val host: String) :
  Function<Response<UploadFirmwareResponse?>, Completable> {
    override fun apply(response: Response<UploadFirmwareResponse?>): Completable = with(response) {
        val body = body()
        // The result is lowercased with Locale.ROOT, so "SUCCESS" and "Success" both pass. A null
        // body or a null result fails with an Exception naming the host.
        if (isSuccessful && body?.result?.lowercase(Locale.ROOT) == "success") {
            Completable.complete()
        } else {
            Completable.error(Exception("Failed to execute firmware update from $host"))
        }
    }
}
