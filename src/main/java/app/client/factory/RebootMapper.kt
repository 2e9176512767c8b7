/*
 * Turns a reboot response into a Completable.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.RebootResponse
import io.reactivex.Completable
import io.reactivex.functions.Function
import java.util.Locale
import retrofit2.Response

internal class RebootMapper(val host: String) :
  Function<Response<RebootResponse?>, Completable> {
    override fun apply(response: Response<RebootResponse?>): Completable = with(response) {
        val body = body()
        // Passes only when the result equals "success" ignoring case. A null body or a null result
        // fails with an Exception naming the host.
        if (isSuccessful && body?.result?.lowercase(Locale.ROOT) == "success") {
            Completable.complete()
        } else {
            Completable.error(Exception("Failed to reboot $host"))
        }
    }
}
