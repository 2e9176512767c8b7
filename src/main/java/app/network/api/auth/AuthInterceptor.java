/*
 * Answers a response with a copy of its request carrying a new Authorization header, or with null.
 * a() skips the login and refresh URLs and calls refreshToken() only when the stored refresh
 * timestamp is at least one HTTP timeout old. Otherwise it reuses the stored token type and token.
 * The static refreshLock lets one thread refresh while other threads wait and then read the stored
 * values.
 */
package app.network.api.auth;

import android.text.TextUtils;

import app.common.DateFormatter;
import app.resources.BaseApplication;
import app.resources.IntegerResIds;
import app.network.api2.ApiClient;
import api.LoginApi;
import app.core.SessionManager;
import app.device.settings.DeviceSettings;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import z2.a0;
import z2.c;
import z2.g0;
import z2.j0;
import z2.k0;
import z2.n0;
import z2.z;

public class AuthInterceptor implements c {

    public final static ReentrantReadWriteLock refreshLock = new ReentrantReadWriteLock();

    @Override
    public g0 a(n0 route, k0 response) {
        g0 request = response.b_4;
        a0 apiUrl = request.b_4;
        // Login and refresh calls get null at once, before any lock is taken, so their failures
        // never start a refresh here.
        if (apiUrl.b().contains("api/auth/refresh") || apiUrl.b().contains("api/auth/login")) {
            return null;
        }
        long refreshTokenTimestamp = DeviceSettings.prefs.getLong("X-phonenear-refreshtoken-timestamp", 0L);
        // Example: a timeout of 30 gives a delay of 30000 ms. A timestamp saved 10 s ago skips the
        // refresh, while one saved 45 s ago, or the default 0, triggers it.
        long delay = TimeUnit.SECONDS.toMillis(BaseApplication.instance.getResources().getInteger(IntegerResIds.http_timeout_in_seconds));

        String accessToken = null;
        boolean refreshed = false;
        refreshLock.readLock().lock();
        try {
            if (refreshTokenTimestamp <= System.currentTimeMillis() - delay) {
                // A held read lock cannot be upgraded, so it is dropped before the write lock is
                // requested.
                refreshLock.readLock().unlock();

                // Checked again under the write lock so that only one thread refreshes the token
                refreshLock.writeLock().lock();
                try {
                    // Re-read because another thread may have changed the timestamp while this one
                    // waited for the write lock.
                    refreshTokenTimestamp = DeviceSettings.prefs.getLong("X-phonenear-refreshtoken-timestamp", 0L);
                    if (refreshTokenTimestamp <= System.currentTimeMillis() - delay) {
                        // refreshToken() blocks on the network while the write lock is held. A
                        // null result still sets refreshed, so a() returns null below instead of
                        // reusing the old stored token.
                        accessToken = refreshToken();
                        refreshed = true;
                    }
                } finally {
                    // The read lock is taken before the write lock is freed, which leaves exactly
                    // one read hold for the outer finally to release.
                    refreshLock.readLock().lock();
                    refreshLock.writeLock().unlock();
                }
            }
        } finally {
            refreshLock.readLock().unlock();
        }
        if (!refreshed) {
            String tokenType = DeviceSettings.prefs.getString("PREFS_TOKEN_TYPE", null);
            String token = DeviceSettings.prefs.getString("X-phonenear-token", null);
            accessToken = tokenType != null && token != null ? tokenType + " " + token : null;
        }
        if (TextUtils.isEmpty(accessToken)) {
            timber.log.Timber.e("Refresh token failed. Access Token is null.");
            return null;
        }

        // Copy of the original request with the Authorization header replaced
        String method = request.c_3;
        j0 body = request.e_3;
        Map tags;
        // Tags are copied so the new request shares no mutable map with the old one; an empty set
        // becomes Collections.emptyMap().
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f_3);
        }
        z.a headersBuilder = request.d.j();
        z.b_2 headerChecks = z.b;
        headerChecks.a("Authorization");
        headerChecks.b(accessToken, "Authorization");
        headersBuilder.f("Authorization");
        headersBuilder.c("Authorization", accessToken);
        z headers = headersBuilder.d();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = Collections.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return new g0(apiUrl, method, headers, body, immutableTags);
    }

    /**
     * Returns null on any failure and takes no lock itself; a() calls it only while holding the
     * write lock.
     */
    public final String refreshToken() {
        SessionManager sessionManager = SessionManager.INSTANCE;
        String refreshToken = DeviceSettings.prefs.getString("X-phonenear-refreshtoken", null);
        if (TextUtils.isEmpty(refreshToken)) {
            timber.log.Timber.e("Refresh token failed. Refresh Token not available");
            sessionManager.forceLogout();
            return null;
        } else {
            String accessToken = null;
            timber.log.Timber.i("Refreshing token with Refresh Token.");
            LoginApi loginApi = ApiClient.createDefault().createAuthService(LoginApi.class);
            // blockingGet() holds the calling thread until the response arrives.
            retrofit2.Response response = loginApi.refreshToken(refreshToken).blockingGet();
            if (response.isSuccessful()) {
                AuthenticationResult authenticationResult = (AuthenticationResult) response.body();
                if (null != authenticationResult) {
                    accessToken = authenticationResult.getAccessToken();
                    refreshToken = authenticationResult.getRefreshToken();
                    String tokenType = authenticationResult.getTokenType();
                    // A result missing any of the three values is rejected without calling
                    // mapAuthResult or logging out.
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(tokenType)) {
                        timber.log.Timber.i("Refreshed token successfully.");
                        DateFormatter.mapAuthResult(authenticationResult);
                        // The returned value is the Authorization form of the stored result: token
                        // type, a space, then the access token.
                        accessToken = tokenType + " " + accessToken;
                        return accessToken;
                    } else {
                        timber.log.Timber.e("Refresh token failed. Access Token or Refresh Token or Token Type is null.");
                        return null;
                    }
                }
            }
            // Reached for an unsuccessful response or a successful one with no body. accessToken
            // is still null here, so null is returned, and only a 401 also forces logout.
            timber.log.Timber.e("Refresh token failed. Response code: %s.", response.raw().code());
            if (response.raw().code() == 401) {
                sessionManager.forceLogout();
            }
            return accessToken;
        }
    }

}
