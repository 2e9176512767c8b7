/*
 * Sets up a process-wide analytics singleton once and sends event ids out to registered listeners.
 * init checks the INTERNET permission first. Only the call that finds no instance then creates it,
 * builds app info from package metadata, points the event collector's endpoint at the API base URL
 * and starts the connection SDK. dispatch reads the static listener set without a lock and passes
 * the same id to each listener's onEvent.
 */
package app.analytics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import app.analytics.appinfo.AppInfo;
import app.auth.sim.SdkUtil;
import app.log2.AppLogger;
import app.network.api2.ApiClient;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;

import java.util.HashSet;
import java.util.UUID;

public class Analytics {

    /**
     * Assigned once by init; volatile so the double-checked null test sees a fully constructed
     * object.
     */
    public static volatile Analytics instance;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Created in the static block, so dispatch never sees null; being a set, the same listener
     * object is stored and called at most once.
     */
    public static HashSet<AnalyticsListener> listeners;

    static {
        UUID.randomUUID().toString();
        listeners = new HashSet<>();
    }

    public Analytics(){}

    /**
     * Keeps the application context rather than the caller's, since it lives in a static field for
     * the whole process.
     */
    public Analytics(Context context){
        appContext = context.getApplicationContext();

    }

    public static void init(Context context) {
            synchronized (Analytics.class) {
                // The check runs before the instance test, so a context without the permission
                // throws even after an earlier successful init.
                if (context.checkCallingOrSelfPermission(
                        Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                    throw new IllegalArgumentException("INTERNET permission is required.");
                }

                if (instance == null) {
                    synchronized (Analytics.class) {
                        if (instance == null) {
                            instance = new Analytics(context);

                            try {
                                PackageManager pm = context.getPackageManager();
                                String packageName = context.getPackageName();
                                String versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;

                                AppInfo.AppInfoBuilder builder;
                                synchronized (SdkUtil.class) {
                                    builder = new AppInfo.AppInfoBuilder(packageName, versionName, context);
                                }
                                // toJson copies name, version and install and update dates into
                                // the AppMetadata singleton. A NameNotFoundException above skips
                                // only this step, not the endpoint and SDK setup below.
                                builder.toJson();
                            } catch (PackageManager.NameNotFoundException e) {
                                AppLogger.info("NameNotFoundException occurred");
                                e.printStackTrace();
                            }
                            // the collector uploads to the app's server (its base-URL setting)
                            EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT = ApiClient.getBaseUrl() + "collector/0.5";
                            // The endpoint assignment and this call run only on the call that
                            // created the instance; the path is appended with no separator, so the
                            // base URL needs its trailing slash.
                            ConnectionSdk.initializeSdk(context);
                        }
                    }
                }
            }
    }

    /**
     * With no listeners nothing happens; otherwise the listeners get the id in HashSet iteration
     * order, and only onEvent is ever called here.
     */
    public static void dispatch(final String eventId) {
        if (listeners.size() > 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onEvent(eventId);
            }
        }
    }
}
