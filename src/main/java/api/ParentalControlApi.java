/*
 * Reads the parental control account, the blockable categories and the overall settings, and sets
 * a device's internet mode. The three reads take no arguments.
 */
package api;

import com.dallenia.safepath.family.core.data.model.InternetMode;
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface ParentalControlApi {
    @GET("api/parentalcontrol/account")
    Single<Response<CircleAccount>> getParentalAccount();

    @GET("api/parentalcontrol/blockable")
    Single<Response<List<ParentalControlCategory>>> getBlockableCategories();

    @GET("api/parentalcontrol/overall")
    Single<Response<ParentalControlTimeZoneInfo>> getOverallSettings();

    /**
     * Both id and mode go into the path, with the InternetMode converted to its string form. For
     * example, id abc and a mode whose text is X give api/parentalcontrol/device/abc/mode/X.
     */
    @PUT("api/parentalcontrol/device/{id}/mode/{mode}")
    Single<Response<Void>> setDeviceInternetMode(@Path("id") String id, @Path("mode") InternetMode internetMode);
}
