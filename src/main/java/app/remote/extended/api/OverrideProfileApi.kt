/*
 * Retrofit endpoint returning the profiles whose parental consent has been accepted, wrapped in a
 * Response so the status can be checked.
 */
package app.remote.extended.api

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface OverrideProfileApi {
    @GET("external/api/profile/parentalconsent/accepted")
    fun getProfilesWithParentalConsent(): Single<Response<List<Profile>>>
}
