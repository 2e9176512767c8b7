package api;

import com.dallenia.safepath.family.core.data.model.Feedback;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import u2.d.w;

public interface FeedbackApi {
    /**
     * Response<Void>: only the status matters; no body is decoded.
     */
    @POST("api/feedback")
    w<Response<Void>> sendFeedback(@Body Feedback feedback);
}
