/*
 * Posts one Feedback object as the request body and returns an empty Response whose status tells
 * the caller the outcome.
 */
package api;

import com.dallenia.safepath.family.core.data.model.Feedback;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import io.reactivex.Single;

public interface FeedbackApi {
    @POST("api/feedback")
    Single<Response<Void>> sendFeedback(@Body Feedback feedback);
}
