/*
 * Fetches the price plan list with one GET, parsed into PricePlan objects.
 */
package api

import com.dallenia.safepath.family.core.data.model.PricePlan
import retrofit2.Response
import retrofit2.http.GET
import io.reactivex.Single

interface PricePlanApi {

    @GET("api/priceplan")
    fun get(): Single<Response<List<PricePlan>>?>
}
