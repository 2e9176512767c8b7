/*
 * OkHttp interceptor that rebuilds each outgoing request with identifying headers: a user agent,
 * the package name and the device id. The user agent is formatted once from the app name,
 * versions, OS release and device model. An Authorization header built from the stored token type
 * and value is set on every request except refresh calls.
 */
package app.net.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.device.settings.DeviceSettings;
import app.helpers.Helpers;
import app.resources.StringResources;
import app.ui.util.WearHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    public final String userAgent;
    public final String packageName;
    public final String udid;

    public HeaderInterceptor(Context context, String udid) {
        // The string is formatted at construction and reused for every request this instance
        // handles.
        userAgent = context.getString(StringResources.user_agent,
                context.getString(StringResources.app_name),
                WearHelper.versionDetailed(context), WearHelper.versionProduct(context),
                Build.VERSION.RELEASE, Build.MODEL);
        packageName = context.getPackageName();
        this.udid = udid;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .method(original.method(), original.body());

        String url = original.url().toString();
        // The whole URL is matched as a substring, so any URL containing this path, including one
        // in a query string, goes without the stored token.
        if (!url.contains("api/auth/refresh")) {
            String token = null;
            String tokenType = DeviceSettings.prefs.getString("PREFS_TOKEN_TYPE", null);
            String tokenValue = DeviceSettings.prefs.getString("X-phonenear-token", null);
            // Both stored values must be non-null before a token is built; otherwise the request
            // carries no Authorization header.
            if (tokenType != null && tokenValue != null) {
                token = Helpers.concatThree(tokenType, " ", tokenValue);
            }
            if (!TextUtils.isEmpty(token)) {
                // header replaces any Authorization value the caller already set, whereas the
                // addHeader calls below append, so a request that already has one of those headers
                // ends up with two values.
                requestBuilder.header("Authorization", token);
            }
        }

        requestBuilder.addHeader("User-Agent", userAgent);
        requestBuilder.addHeader("X-SafePath-Tenant-Package", packageName);
        requestBuilder.addHeader("X-SafePath-Udid", udid);
        requestBuilder.method(original.method(), original.body());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
