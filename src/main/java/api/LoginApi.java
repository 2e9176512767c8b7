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
import u2.d.w;

public interface LoginApi {
    /**
     * Same route as AccountApi.createAccount.
     */
    @POST("api/account")
    w<Response<Void>> createAccount(@Body Account account);

    @POST("api/device/invite")
    w<Response<OtpCredential>> inviteDevice(@Body JsonObject jsonObject);

    /**
     * Typed as Object, so the converter serialises whatever runtime type is passed.
     */
    @POST("api/auth/login")
    w<Response<AuthenticationResult>> login(@Body Object credentials);

    /**
     * Signs in with a token from the sign-in SDK; same route as login.
     */
    @POST("api/auth/login")
    w<Response<AuthenticationResult>> authenticate(@Body TokenCredential credential);

    @PUT("api/auth/password/set")
    w<Response<Void>> setPassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * The refresh token travels in the URL path and is URL-encoded there.
     */
    @POST("api/auth/refresh/{refreshToken}")
    w<Response<AuthenticationResult>> refreshToken(@Path("refreshToken") String refreshToken);
}
