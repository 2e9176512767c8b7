/*
 * Uploads an image as a multipart part named file and returns the FileUrl parsed from the
 * response. The media type comes from the RequestBody the caller builds.
 */
package api;

import com.dallenia.safepath.family.core.data.model.FileUrl;

import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import io.reactivex.Single;

public interface FileApi {
    @Multipart
    @POST("api/file/image")
    Single<Response<FileUrl>> uploadImage(@Part("file") RequestBody file);
}
