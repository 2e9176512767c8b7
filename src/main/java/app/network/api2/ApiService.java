/*
 * Declares Retrofit calls for localization strings, phone number verification and the price plan
 * upgrade popup. ApiClient.createApiService() builds this interface against getFullApiUrl(), so
 * each relative path resolves under that base.
 */
package app.network.api2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;

import java.util.Map;

public interface ApiService {

    @GET("api/localization/{locale}")
    Call<Map<String, String>> fetchMap(@Path("locale") String locale);

    /**
     * Both path values are inserted URL-encoded into the template, and Call<Void> discards any
     * response body.
     */
    @PUT("api/device/{udid}/phonenumber/{phonenumber}")
    Call<Void> requestPhoneVerification(@Path("udid") String udid, @Path("phonenumber") String phoneNumber);

    @PUT("api/device/{udid}/phonenumber/confirm/{otp}")
    Call<Void> verifyPhoneCode(@Path("udid") String udid, @Path("otp") String otp);

    @POST("api/subscription/upgradePopup")
    Call<Void> upgradePricePlan(@Body PricePlanUpgradeInfo info);
}
