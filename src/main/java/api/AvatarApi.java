package api;

import com.dallenia.safepath.family.core.data.model.Avatars;

import retrofit2.Response;
import retrofit2.http.GET;
import u2.d.w;

public interface AvatarApi {
    /**
     * Relative path, so it resolves against the base URL's path.
     */
    @GET("avatars.json")
    w<Response<Avatars>> getAvatars();
}
