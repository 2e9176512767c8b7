/*
 * Fetches the client configuration with one GET and returns the whole Response, so callers can
 * inspect the status code.
 */
package api;

import com.dallenia.safepath.family.core.data.model.ClientConfiguration;

import retrofit2.Response;
import retrofit2.http.GET;
import io.reactivex.Single;

public interface ClientConfigApi {
    @GET("api/clientconfiguration")
    Single<Response<ClientConfiguration>> getClientConfiguration();
}
