/*
 * Retrofit declarations for the account endpoints, with paths resolved against the configured base
 * URL. Most calls return an RxJava Single of the full Response, so callers read the HTTP status
 * themselves. The two confirmation-code calls return a plain Call instead.
 */
package api;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.MsisdnCodeObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface AccountApi {
    @GET("api/account/{id}")
    Single<Response<Account>> getAccount(@Path("id") String id);

    @PATCH("api/account/{accountId}")
    Single<Response<Account>> updateAccount(@Path("accountId") String accountId, @Body RequestBody body);

    @GET("api/account/export")
    Single<Response<ResponseBody>> exportAccount();

    @DELETE("api/account/history")
    Single<Response<Void>> deleteHistory();

    @DELETE("api/account/subscription")
    Single<Response<Void>> deleteSubscription();

    @POST("api/account")
    Single<Response<Void>> createAccount(@Body Account account);

    /**
     * This is a Retrofit Call, so nothing is sent until the caller runs execute or enqueue. The
     * code travels in the path and the MsisdnCodeObject as the body.
     */
    @POST("api/account/confirmationcode/{code}")
    Call<Void> confirmMsisdn(@Path("code") String code, @Body MsisdnCodeObject msisdnCodeObject);

    @POST("api/account/confirmationcode")
    Call<Void> requestConfirmationCode();

    @POST("api/account/{id}/sync")
    Single<Response<Void>> syncAccount(@Path("id") String id);
}
