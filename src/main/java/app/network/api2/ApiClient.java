/*
 * Builds service instances from one shared builder that is set up with converter and adapter
 * factories, and resolves the URLs those services use. The static getters cache the base URL and
 * paths in static fields. These values come from the private "shared_configuration" preferences or
 * from string resources, and the setters also write and persist them. Each create method joins the
 * cached values into a base URL and passes it to the synchronized buildService().
 */
package app.network.api2;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.BaseApplication;
import app.resources.StringResources;
import app.net.converter.EmptyBodyConverterFactory;
import app.di.component.AppComponent;
import app.device.settings.DeviceSettings;
import app.ui.util.WearHelper;

import c3.a0;

import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;


final public class ApiClient  {

    public OkHttpClient httpClient;
    public a0.b_2 retrofitBuilder;

    public static String baseUrl;
    public static String apiPath;
    public static String authApiPath;
    public static String circleHostUrl;

    public ApiClient(GsonConverterFactory rxFactory,
                     EmptyBodyConverterFactory converterFactory,
                     RetryCallAdapterFactory adapter,
                     OkHttpClient client) {
        this.httpClient = client;
        a0.b_2 r = new a0.b_2();
        // Each factory is null-checked with the message "factory == null", and converterFactory is
        // added before rxFactory.
        r.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        r.d.add(Objects.requireNonNull(rxFactory, "factory == null"));
        r.e.add(Objects.requireNonNull(adapter, "factory == null"));
        retrofitBuilder = r;
    }

    // In debug builds the values saved by the setters override the resource defaults
    public static String getApiPath() {
        // In debug builds the field is overwritten on every call, so a missing preference sets it
        // to null and the resource value is used. Outside debug builds the first value found stays
        // cached.
        if (WearHelper.isDebugEnabled(BaseApplication.instance)) {
            synchronized (ApiClient.class) {
                apiPath = getPrefs().getString("PREFS_DEBUG_API_PATH", null);
            }
        }
        if (apiPath == null) {
            apiPath = BaseApplication.instance.getString(StringResources.API_PATH);
        }
        return apiPath;
    }

    public static String getAuthApiPath() {
        if (WearHelper.isDebugEnabled(BaseApplication.instance)) {
            authApiPath = getPrefs().getString("PREFS_DEBUG_AUTH_API_PATH", null);
        }
        if (authApiPath == null) {
            authApiPath = BaseApplication.instance.getString(StringResources.AUTH_API_PATH);
        }
        return authApiPath;
    }

    public static String getBaseUrl() {
        if (WearHelper.isDebugEnabled(BaseApplication.instance)) {
            synchronized (ApiClient.class) {
                baseUrl = getPrefs().getString("PREFS_DEBUG_BASE_URL", null);
            }
        }
        if (baseUrl == null) {
            baseUrl = BaseApplication.instance.getString(StringResources.BASE_URL);
        }
        return baseUrl;
    }

    public static String getFullApiUrl() {
        // Plain concatenation, so any slash between the two parts must already be in one of them:
        // base B and path P give BP.
        return getBaseUrl() + getApiPath();
    }

    public static String buildUrl(String endPoint) {
        // A null endPoint gives the full API URL. Otherwise endPoint is appended to the base URL
        // alone, without the API path.
        if (endPoint != null) {
            return getBaseUrl() + endPoint;
        } else {
            return getFullApiUrl();
        }
    }

    public static String getCircleHostUrl() {
        // Once read, the value is never re-read, even when the preference was missing and the
        // empty-string default was cached.
        if (circleHostUrl == null) {
            circleHostUrl = DeviceSettings.prefs.getString("PREFS_CIRCLE_HOST_URL", "");
        }
        return circleHostUrl;
    }

    public static SharedPreferences getPrefs() {
        return BaseApplication.instance.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE);
    }

    public static ApiClient createDefault() {
        AppComponent appComponent = BaseApplication.instance.appComponent;
        return new ApiClient(appComponent.getCallAdapterFactory(), appComponent.getEmptyBodyConverterFactory(), appComponent.getRetryCallAdapterFactory(), appComponent.getHttpService());
    }

    public static void setApiPath(String apiPath) {
        // A null value is ignored. Any other value replaces the cached field at once and is saved
        // under the key the debug getter reads.
        if (apiPath != null) {
            ApiClient.apiPath = apiPath;
            synchronized (ApiClient.class) {
                ApiClient.getPrefs().edit().putString("PREFS_DEBUG_API_PATH", apiPath).apply();
            }
        }
    }

    public static void setAuthApiPath(String apiPath) {
        if (apiPath != null) {
            ApiClient.authApiPath = apiPath;
            ApiClient.getPrefs().edit().putString("PREFS_DEBUG_AUTH_API_PATH", apiPath).apply();
        }
    }

    public static void setBaseUrl(String baseUrl) {
        if (baseUrl != null) {
            ApiClient.baseUrl = baseUrl;
            synchronized (ApiClient.class) {
                ApiClient.getPrefs().edit().putString("PREFS_DEBUG_BASE_URL", baseUrl).apply();
            }
        }
    }

    public ApiService createApiService() {
        return createService(ApiService.class);
    }

    public <T> T createService(Class<T> serviceClass) {
        return buildService(serviceClass, getFullApiUrl(), httpClient);
    }

    /**
     * Synchronized because every call passes its own baseUrl and httpClient to the same shared
     * retrofitBuilder before building. Without it, two threads could build with each other's base
     * URL.
     */
    public synchronized <T> T buildService(Class<T> cls, String baseUrl, OkHttpClient httpClient) {
        a0.b_2 builder = retrofitBuilder;
        builder.a(baseUrl);
        builder.c(httpClient);
        a0 retrofit = builder.b();
        return retrofit.b(cls);
    }

    public <T> T createAuthService(Class<T> serviceClass) {
        return buildService(serviceClass, getBaseUrl() + getAuthApiPath(), httpClient);
    }

    public <T> T createServiceAtHost(Class<T> serviceClass, String hostPath, OkHttpClient httpClient) {
        // Every "{host}" in hostPath is replaced by getCircleHostUrl(): "{host}/v1/" with host H
        // gives "H/v1/", and an empty stored host leaves "/v1/". A null hostPath throws.
        if (hostPath.contains("{host}")) {
            hostPath = hostPath.replace("{host}", getCircleHostUrl());
        }
        return buildService(serviceClass, hostPath, httpClient);
    }
}
