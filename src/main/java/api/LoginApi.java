/*
 * Retrofit declarations for account creation, device invitation, sign-in, password setting and
 * token refresh. login and authenticate post to the same route and differ only in the declared
 * body type, and both yield an AuthenticationResult.
 */
package api;

import com.google.gson.JsonObject;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.ChangePasswordRequest;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.valsaro.familycontrols.data.model.TokenCredential;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface LoginApi {
    @POST("api/account")
    Single<Response<Void>> createAccount(@Body Account account);

    /**
     * The JsonObject is sent as the caller built it, and the reply is parsed into an
     * OtpCredential.
     */
    @POST("api/device/invite")
    Single<Response<OtpCredential>> inviteDevice(@Body JsonObject jsonObject);

    @POST("api/auth/login")
    Single<Response<AuthenticationResult>> login(@Body Object credentials);

    /**
     * Signs in with a token from the sign-in SDK; same route as login.
     */
    @POST("api/auth/login")
    Single<Response<AuthenticationResult>> authenticate(@Body TokenCredential credential);

    @PUT("api/auth/password/set")
    Single<Response<Void>> setPassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * The refresh token travels in the URL path, so Retrofit percent-encodes it, and no body is
     * sent.
     */
    @POST("api/auth/refresh/{refreshToken}")
    Single<Response<AuthenticationResult>> refreshToken(@Path("refreshToken") String refreshToken);
}
