/*
 * Retrofit declarations for family events at three scopes (account, profile and device), each with
 * a paged event list and a summary, plus create and patch of single events. The list calls return
 * a raw ResponseBody, so the caller parses the events and must close the body. The summary calls
 * are parsed into FamilyEventSummary lists.
 */
package api;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.FamilyEventSummary;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Single;

public interface FamilyEventApi {
    /**
     * Each NotificationType in types becomes its own repeated type query value. after, before and
     * size may be null, and Retrofit omits them. For example, size=20 with after and before null
     * sends only the type values and size=20.
     */
    @GET("api/familyevent/account/{uaid}")
    Single<Response<ResponseBody>> getAccountEvents(@Path("uaid") String accountId, @Query("type") List<NotificationType> types, @Query("after") String after, @Query("before") String before, @Query("size") Integer size);

    @GET("api/familyevent/account/{uaid}/summary")
    Single<Response<List<FamilyEventSummary>>> getAccountEventSummary(@Path("uaid") String accountId, @Query("type") List<NotificationType> types);

    @GET("api/familyevent/profile/{id}")
    Single<Response<ResponseBody>> getProfileEvents(@Path("id") String profileId, @Query("type") List<NotificationType> types, @Query("after") String after, @Query("before") String before, @Query("size") Integer size);

    @GET("api/familyevent/profile/{id}/summary")
    Single<Response<List<FamilyEventSummary>>> getProfileEventSummary(@Path("id") String profileId, @Query("type") List<NotificationType> types);

    @GET("api/familyevent/device/{udid}")
    Single<Response<ResponseBody>> getDeviceEvents(@Path("udid") String udid, @Query("type") List<NotificationType> types, @Query("after") String after, @Query("before") String before, @Query("size") Integer size);

    @GET("api/familyevent/device/{udid}/summary")
    Single<Response<List<FamilyEventSummary>>> getDeviceEventSummary(@Path("udid") String udid, @Query("type") List<NotificationType> types);

    /**
     * The patch body is a RequestBody the caller builds, so only what it contains is sent. The
     * updated FamilyEvent comes back parsed.
     */
    @PATCH("api/familyevent/{id}")
    Single<Response<FamilyEvent>> updateFamilyEvent(@Path("id") Long id, @Body RequestBody body);

    @POST("api/familyevent")
    Single<Response<Void>> createFamilyEvent(@Body FamilyEvent familyEvent);
}
