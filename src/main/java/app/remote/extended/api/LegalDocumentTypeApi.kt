/*
 * Retrofit endpoints for typed legal documents; both send the caller's language in the
 * Accept-Language header.
 */
package app.remote.extended.api

import com.dallenia.safepath.family.core.data.model.LegalDocument
import com.valsaro.familycontrols.data.model.LegalDocumentType
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LegalDocumentTypeApi {
    @GET("external/api/typedlegaldocument/{type}")
    fun getLegalDocument(
        @Path("type") type: LegalDocumentType,
        @Header("Accept-Language") locale: String
    ): Single<Response<LegalDocument>>

    /**
     * The profile ids are serialized as the request body by the Retrofit instance's converter, and
     * the response carries no content.
     */
    @POST("external/api/typedlegaldocument/parentalconsent/grant")
    fun grantParentalConsent(
        @Body profileIds: List<Long>,
        @Header("Accept-Language") locale: String
    ): Single<Response<Void>>
}
