package api;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import u2.d.w;

public interface LegalDocumentApi {
    /**
     * Takes no body.
     */
    @POST("api/device/legaldocument/accept")
    w<Response<Void>> acceptLegalDocument();

    /**
     * Language goes in Accept-Language; null omits the header.
     */
    @GET("api/legaldocument")
    w<Response<LegalDocument>> getLegalDocument(@Header("Accept-Language") String acceptLanguage);
}
