/*
 * HTTP server on localhost port 4444 that answers two paths. /api/USERPHOTO returns the profile
 * image rendered as a Base64 PNG in JSON. /api/USERINFO returns the stored user info JSON with the
 * current time, weekday and device name added to its info object. The info path answers only
 * requests from a loopback address whose host name is localhost; unknown paths and other requests
 * get an empty 200 response.
 */
package app.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.resources.StringResources;
import app.family.devicetracking.AvatarHelper;
import app.family.devices.ProfileRepository;
import app.family.devices.TokenSource;

import com.bumptech.glide.Glide;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.nanohttpd.protocols.http.NanoHTTPD;

public class UserInfoServer extends NanoHTTPD {
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public ProfileRepository profileProvider;
    public TokenSource userInfoStore;

    public Context context;

    /**
     * Formats the local wall clock as zero-padded HH:mm; for example, 9:05 in the morning becomes
     * 09:05.
     */
    public static String currentTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        String h = String.format("%02d", cal.get(Calendar.HOUR_OF_DAY));
        String m = String.format("%02d", cal.get(Calendar.MINUTE));
        return h + ":" + m;
    }

    public UserInfoServer(Context _context, ProfileRepository _profileProvider, TokenSource _userInfoStore) {
        // Passing "localhost" as the host name binds the server to localhost:4444.
        super("localhost", 4444);

        context = _context;
        profileProvider = _profileProvider;
        userInfoStore = _userInfoStore;
    }

    @Override
    public b3.e.a.a.g.c e(b3.e.a.a.c session) {
        // These defaults are kept for the case with no stored user info, which answers
        // INTERNAL_ERROR with an empty text body.
        b3.e.a.a.g.d status = b3.e.a.a.g.d.INTERNAL_ERROR;
        String mimeType = "application/text";
        String result = "";
        String uri = session.c();

        timber.log.Timber.i("serve: uri: %s", uri);

        // Only the two exact paths go on; any other path returns the empty response.
        switch (uri) {
            case "/api/USERINFO":
            case "/api/USERPHOTO":
                break;

            default:
                timber.log.Timber.w("Unknown api for userinfo server: %s", uri);
                return emptyResponse();
        }

        b3.e.a.a.g.c r;

        if ("/api/USERPHOTO".equals(uri)) {
            timber.log.Timber.d("Serve api/USERPHOTO");

            Profile profile = profileProvider.get();
            // No profile or an empty image URL yields the empty response instead of a photo.
            String photoUrl = (profile != null) ? profile.getImageUrl() : "";
            if (!TextUtils.isEmpty(photoUrl)) {
                byte[] pngBytes = AvatarHelper.encodeAvatarAsPng((b.g.a.j) Glide.with(context),
                        AvatarHelper.createAvatar(context, photoUrl));

                JSONObject jsonObj = new JSONObject();
                try {
                    // NO_PADDING and NO_WRAP produce a single-line string without trailing '='
                    // characters, so clients must accept unpadded Base64.
                    jsonObj.put("photo", Base64.encodeToString(pngBytes, Base64.NO_PADDING | Base64.NO_WRAP));
                    jsonObj.put("result", "success");

                    status = b3.e.a.a.g.d.OK;
                    mimeType = "application/json";
                    result = jsonObj.toString();

                    r = b3.e.a.a.g.c.b(status, mimeType, result);
                    // The CORS header is added only on success; the JSON error path below returns
                    // without it.
                    r.e.put("Access-Control-Allow-Origin", "*");
                } catch (JSONException e) {
                    timber.log.Timber.e(e);
                    status = b3.e.a.a.g.d.INTERNAL_ERROR;
                    mimeType = "application/text";
                    result = "";
                    r = b3.e.a.a.g.c.b(status, mimeType, result);
                }
            } else {
                r = emptyResponse();
            }
        } else {
            timber.log.Timber.d("Serve api/USERINFO");

            final String remoteIpAddress = session.a();
            final String remoteHostname = session.b();
            timber.log.Timber.d("RemoteIpAddress: %s RemoteHostname: %s", remoteIpAddress, remoteHostname);

            // Both checks must pass: a loopback address with any other host name is refused.
            boolean localRequest =
                    ("127.0.0.1".equals(remoteIpAddress) || "::1".equals(remoteIpAddress)) &&
                            "localhost".equals(remoteHostname);

            if (!localRequest) {
                timber.log.Timber.w("External request");
                r = emptyResponse();
            } else {
                // Blocks the request thread until the stored user info has loaded.
                String userInfo = (String) userInfoStore.load().blockingGet();
                if (!TextUtils.isEmpty(userInfo)) {
                    status = b3.e.a.a.g.d.OK;
                    mimeType = "application/json";

                    try {
                        Profile profile = profileProvider.get();

                        JSONObject userInfoObj = new JSONObject(userInfo);
                        JSONObject info = userInfoObj.getJSONObject("info");
                        info.put("circleTime", currentTime());
                        // Calendar's DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so
                        // subtracting one gives 0 for Sunday through 6 for Saturday.
                        info.put("circleDay", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1));
                        info.put("deviceName", context.getString(StringResources.profile_devices_device_name_value, (profile != null) ? profile.getName() : ""));
                        userInfoObj.put("info", info);
                        // Re-serialised with two-space indentation. If the stored text is not JSON
                        // or has no info object, the JSONException is swallowed and the original
                        // text is served unchanged with status OK.
                        userInfo = userInfoObj.toString(2);
                    } catch (JSONException ignored) {
                    }

                    result = userInfo;
                    r = b3.e.a.a.g.c.b(status, mimeType, result);

                    r.e.put("Access-Control-Allow-Origin", "*");
                } else {
                    timber.log.Timber.w("UserInfo data doesn't exist");
                    r = b3.e.a.a.g.c.b(status, mimeType, result);
                }
            }
        }

        return r;
    }

    /**
     * A 200 response with an empty text/html body and the CORS header, used for unknown paths,
     * non-local requests and missing photos.
     */
    public final b3.e.a.a.g.c emptyResponse() {
        b3.e.a.a.g.c r = b3.e.a.a.g.c.b(b3.e.a.a.g.d.OK, "text/html", "");
        r.e.put("Access-Control-Allow-Origin", "*");
        return r;
    }
}
