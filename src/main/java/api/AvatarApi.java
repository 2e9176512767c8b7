/*
 * Fetches the avatar catalogue as a static avatars.json file relative to the base URL and parses
 * it into Avatars.
 */
package api;

import com.dallenia.safepath.family.core.data.model.Avatars;

import retrofit2.Response;
import retrofit2.http.GET;
import io.reactivex.Single;

public interface AvatarApi {
    @GET("avatars.json")
    Single<Response<Avatars>> getAvatars();
}
