/*
 * Fetches the legal document in the language the caller puts in the Accept-Language header.
 * Acceptance is recorded with a POST that carries no body.
 */
package api;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import io.reactivex.Single;

public interface LegalDocumentApi {
    @POST("api/device/legaldocument/accept")
    Single<Response<Void>> acceptLegalDocument();

    /**
     * A null language drops the header from the request.
     */
    @GET("api/legaldocument")
    Single<Response<LegalDocument>> getLegalDocument(@Header("Accept-Language") String acceptLanguage);
}
