/*
 * Uploads a voice message file as one multipart part and downloads a file from a caller-supplied
 * URL, both returning the raw response.
 */
package api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url
import io.reactivex.Single

interface VoiceMessageApi {

    /**
     * Retrofit keeps both same-named headers, so the upload request carries both file options.
     */
    @Headers("X-SafePath-File-Option: Protected", "X-SafePath-File-Option: Temporary")
    @Multipart
    @POST("api/file")
    fun uploadFile(@Part filePart: MultipartBody.Part): Single<Response<ResponseBody>?>

    @GET
    fun downloadFile(@Url fileUrl: String, @HeaderMap fileOption: Map<String, String> ): Single<Response<ResponseBody>?>
}
