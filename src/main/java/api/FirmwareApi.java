/*
 * Reads available versions from the host-root /service/version path and downloads firmware. The
 * firmware call is marked Streaming, so its body is not buffered in memory and the caller must
 * read and close it.
 */
package api;

import com.dallenia.safepath.family.core.data.model.VersionsResponse;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import io.reactivex.Single;

public interface FirmwareApi {
    @GET("/service/version")
    Single<Response<VersionsResponse>> getVersions();

    @GET("api/v1.0/firmware/v2/getfirmware")
    @Streaming
    Single<Response<ResponseBody>> getFirmware();
}
