/*
 * Turns a provisioning response into a Completable.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.ProvisionResponse
import io.reactivex.Completable
import io.reactivex.functions.Function
import java.util.Locale
import retrofit2.Response

internal class ProvisionMapper(val host: String, val circleId: String) :
  Function<Response<ProvisionResponse?>, Completable> {
    override fun apply(response: Response<ProvisionResponse?>): Completable =
      with(response) {
          val body = body()
          // Succeeds only for a successful response whose result equals "success" ignoring case
          // under Locale.ROOT. Any other case fails with an Exception naming the host and the
          // circleId.
          if (isSuccessful && body != null && body.result?.lowercase(Locale.ROOT) == "success") {
              Completable.complete()
          } else {
              Completable.error(Exception("Failed to provision $host with cuuid=$circleId"))
          }
      }
}
