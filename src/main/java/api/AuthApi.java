/*
 * Retrofit declarations for a token-based password change, logout and password reset. The two
 * deprecated calls send data as form fields or as an explicit header. resetPassword posts a
 * request object as the body.
 */
package api;

import com.dallenia.safepath.family.core.data.model.ResetPasswordRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface AuthApi {
    @Deprecated
    @POST("api/auth/forgotPassword/{resetToken}/changePassword")
    @FormUrlEncoded
    Single<Response<Void>> changePassword(@Path("resetToken") String resetToken, @Field("newPassword") String newPassword);

    @Deprecated
    @GET("api/auth/logout")
    Single<Response<Void>> logout(@Header("Authorization") String authorization);

    @POST("api/auth/password/reset")
    Single<Response<Void>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);
}
