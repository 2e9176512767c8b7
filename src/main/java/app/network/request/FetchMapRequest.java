/*
 * Synchronous fetch of a string map for requestKey through ApiClient's default service. A 2xx
 * reply returns the body. A non-2xx reply stores h.l0's ErrorType in error and returns null. An
 * IOException propagates to BaseRequest.execute, which records its own ErrorType there.
 */
package app.network.request;

import app.network.api2.ApiClient;
import app.network.callback.BaseRequest;

import b.l.e.x.h;

import java.io.IOException;
import java.util.Map;

import retrofit2.Response;

@Deprecated
public class FetchMapRequest extends BaseRequest<Map> {

    public String requestKey;

    public FetchMapRequest(String requestKey) {
        this.requestKey = requestKey;
    }

    @Override
    public Map doRequest() throws IOException {
        Response<Map<String, String>> response = ApiClient.createDefault()
                .createApiService()
                .fetchMap(requestKey)
                .execute();
        if (response.isSuccessful()) {
            return response.body();
        }
        else {
            error = h.l0(response);
        }
        return null;
    }
}
