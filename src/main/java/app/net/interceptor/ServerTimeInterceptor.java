/*
 * OkHttp interceptor that reads the server time header of each response, stores the parsed time in
 * preferences and derives a boot-anchored time from it. Responses without the header, or with a
 * date that does not parse, are returned untouched.
 */
package app.net.interceptor;

import android.os.SystemClock;

import app.device.settings.DeviceSettings;
import app.device.settings.TrustedBootSettings;
import app.helpers.Helpers;
import app.ui.util.DateHelper;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServerTimeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // store the server time sent with the response
        String date = response.header("X-SafePath-Server-Time");
        if (date != null) {
            Date dateObj = DateHelper.parseDate(date);
            if (dateObj != null) {
                long serverTime = dateObj.getTime();
                Helpers.putLongPreference(DeviceSettings.prefs, "X-phonenear-server-time", serverTime);
                timber.log.Timber.i("onServerTimeChanged");
                // server time relative to the time since boot
                TrustedBootSettings.setTrustedBootDate(
                        DeviceSettings.prefs.getLong("X-phonenear-server-time", 0L)
                                - SystemClock.elapsedRealtime());
            }
        }
        return response;
    }
}
