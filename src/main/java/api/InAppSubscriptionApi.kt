package api

import com.dallenia.safepath.family.core.data.model.InAppSubscription
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

interface InAppSubscriptionApi {

    /**
     * Unit as the body type means callers can rely only on status and headers.
     */
    @POST("api/inappsubscription")
    fun postInAppSubscription(@Body inAppSubscription: InAppSubscription) : Single<Response<Unit>>

}
