/*
 * Defines the application-wide component: it hands out the builders for the activity, receiver,
 * worker, job service and service components, injects the application object and the VPN network
 * callback, and exposes shared objects through getters. Code that is not injected, or that builds
 * a child component, first needs this component and then calls the matching getter or builder
 * method.
 */
package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.BaseApplication;
import app.analytics.AnalyticsConfigProvider;
import app.analytics.userprops.AnalyticsTracker;
import app.core.MediaPlayerController;
import app.core.PermissionChecker;
import app.core.PinCodeManager;
import app.core.ReceiverManager;
import app.core.TokenHolder;
import app.family.devicetracking.DeviceHelper;
import app.di.provider.ScreenInfo;
import app.di.provider.VpnWhitelistManager;
import app.family.devices.AccountRepository;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.MessageRepository;
import app.family.devices.DraleTorRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.TripSyncContract;
import app.location.LocationStore;
import app.map.api.MapFactory;
import app.receiver.VpnNetworkCallback;
import common.work.WorkManagerProvider;

import b.g.a.j;
import b3.d.a.c;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabaseManager;
import com.dallenia.safepath.family.core.drive.DriveManager;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;


/**
 * The getters take no arguments; this interface does not say whether repeated calls return the
 * same instance, so callers should not rely on identity unless the implementation guarantees it.
 */
public interface AppComponent {

    // region Components

    ActivityComponent.ActivityComponentBuilder getActivityComponentBuilder();

    ReceiverComponent.ReceiverComponentBuilder getReceiverComponentBuilder();

    WorkerComponent.WorkerComponentBuilder getWorkerComponentBuilder();

    JobServiceComponent.Builder getJobServiceComponentBuilder();

    ServiceComponent.Builder getServiceComponentBuilder();

    // endregion

    void inject(BaseApplication application);

    /**
     * Here inject is overloaded rather than given per-type names. Java picks the overload from the
     * argument's declared type, so the call with a VpnNetworkCallback must be made with that
     * static type.
     */
    void inject(VpnNetworkCallback vpnNetworkCallback);

    // region Accessors

    SharedPreferences getSharedPreferences();

    Gson getGson();

    Context getContext();

    OkHttpClient getHttpService();

    c getEventBus();

    MapFactory getMapFactory();

    ScreenInfo getScreenInfo();

    WorkManagerProvider getWorkManagerProvider();

    AnalyticsTracker getAnalyticsTracker();

    AnalyticsConfigProvider getAnalyticsConfigProvider();

    PermissionChecker getPermissionChecker();

    PinCodeManager getPinCodePrefs();

    TripSyncContract getTripSyncContract();

    DeviceAccessPolicy getDeviceAccessPolicy();

    MediaPlayerController getMediaPlayerController();

    TokenHolder getTokenHolder();

    MessageRepository getMessageRepository();

    AccountRepository getAccountRepository();

    j getRequestManager();

    VpnWhitelistManager getVpnWhitelistManager();

    ProfileRepository getProfileRepository();

    String getVersionName();

    DeviceRepository getDeviceRepository();

    DraleTorRepository getDraleTorRepository();

    DeviceHelper getDeviceHelper();

    SafePathAndroidDatabaseManager getDatabaseManager();

    /**
     * Returns Retrofit's Gson converter factory, which converts request and response bodies to and
     * from objects with Gson; the method name does not change what the returned type does.
     */
    GsonConverterFactory getCallAdapterFactory();

    app.net.converter.EmptyBodyConverterFactory getEmptyBodyConverterFactory();

    app.network.api2.RetryCallAdapterFactory getRetryCallAdapterFactory();

    DriveManager getDriveManager();

    ReceiverManager getReceiverManager();

    LocationStore getLocationStore();

    AppSettings getAppSettings();

    // endregion
}
