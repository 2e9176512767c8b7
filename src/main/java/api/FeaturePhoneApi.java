/*
 * Provisions a feature phone, resends its confirmation code and confirms it by udid. Provisioning
 * posts a FeaturePhoneProvision body, while confirmation sends the code as form data.
 */
package api;

import com.dallenia.safepath.family.core.data.model.FeaturePhoneProvision;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface FeaturePhoneApi {
    @POST("api/featurePhone/provision")
    Single<Response<Void>> provision(@Body FeaturePhoneProvision featurePhoneProvision);

    @POST("api/featurePhone/resendConfirmationCode/{udid}")
    Single<Response<Void>> resendConfirmationCode(@Path("udid") String udid);

    /**
     * FormUrlEncoded makes the body code=value form data rather than converter output.
     */
    @POST("api/featurePhone/confirm/{udid}")
    @FormUrlEncoded
    Single<Response<Void>> confirmFeaturePhone(@Path("udid") String udid, @Field("code") String code);
}
