/*
 * Collects static helpers for an Android app: dp and pixel conversion, resource URIs, device and
 * build details read from assets and system settings, checks on the automatic time settings, view
 * rotation animations, and sending DataWearable models as data items. The sending path starts in
 * sendAccountInfo or sendSessionData, which build a model and call sendData. sendData and
 * sendDataWithAsset choose a path string from the model's data type and put the JSON body, plus an
 * optional Asset, into a data map request. sendDataItem then submits the request and attaches
 * WearSendListener.instance to the resulting task. The three auto-time checks are synchronized
 * static methods, so they share the class monitor.
 */
package app.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.device.settings.DeviceSettings;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.di.component.AppComponent;
import app.family.devicetracking.DeviceHelper;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.FamilyApiClient;
import app.resources.BaseApplication;
import app.resources.BoolRes;
import app.wear.listener.WearSendListener;

import b.l.a.b.e.m.j0;
import b.l.a.b.n.d0;
import b.l.a.b.o.n.d2;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.wear.intentservice.WearReverseGeocodingJobIntentService;
import com.dallenia.safepath.family.shared.data.model.AccountInfoWear;
import com.dallenia.safepath.family.shared.data.model.DataWearable;
import com.dallenia.safepath.family.shared.data.model.DeviceWear;
import com.dallenia.safepath.family.shared.data.model.LocationWear;
import com.dallenia.safepath.family.shared.data.model.SessionDataWear;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;

/**
 * Holds no state; every member is a static method.
 */
public final class WearHelper {

    public static float dpToPx(Context context, float dp) {
        // densityDpi over 160 gives the density factor. For example, at 480 dpi the factor is 3,
        // so 10 dp becomes 30 px; pxToDp divides by the same factor.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / 160);
    }

    public static float pxToDp(Context context, float px) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / 160);
    }

    public static int actionBarHeight(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // getDimension falls back to 0 when the theme lacks actionBarSize, and the int cast
        // truncates, so 56.7 becomes 56.
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray must be recycled after its value is read and before returning.
        styledAttributes.recycle();
        return actionBarHeight;
    }

    @Deprecated
    @SuppressWarnings("unused")
    public static int statusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no dimen with this name, so the method
        // then returns 0 instead of throwing.
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return statusBarId > 0 ? context.getResources().getDimensionPixelSize(statusBarId) : 0;
    }

    public static Uri resourceUri(Context context, int resource) {
        Resources resources = context.getResources();
        return new Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resource))
            .appendPath(resources.getResourceTypeName(resource))
            .appendPath(resources.getResourceEntryName(resource))
            .build();
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String currentTime() {
        // Uses a 24-hour clock. A new formatter is built on each call because SimpleDateFormat
        // instances are not safe to share between threads.
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes gives the same name-based UUID for the same ANDROID_ID, so the id
        // stays stable across calls. The random fallback differs on every call.
        return (androidId != null)
            ? UUID.nameUUIDFromBytes(androidId.getBytes(Charset.defaultCharset())).toString()
            : randomUuid();
    }

    public static String deviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // trim only removes outer spaces, so an empty manufacturer still yields just the model.
        return (manufacturer + ' ' + model).trim();
    }

    public static String versionProduct(Context context) {
        return readProperty(context, "version.properties", "VERSION_PRODUCT", "");
    }

    public static String versionDetailed(Context context) {
        return readProperty(context, "version.properties", "VERSION_DETAILED", "");
    }

    public static String versionBuild(Context context) {
        return readProperty(context, "version.properties", "VERSION_BUILD", "");
    }

    public static String readProperty(Context context, String file, String key, String defaultValue) {
        // The default is returned when the asset cannot be opened or read, and also when the key
        // is absent from the file.
        String value = defaultValue;
        // try-with-resources closes the asset stream on both the success path and the failure
        // path.
        try (InputStream inputStream = context.getResources().getAssets().open(file)) {
            Properties properties = new Properties();
            properties.load(inputStream);
            value = properties.getProperty(key, value);
        } catch (IOException ioe) {
            timber.log.Timber.e(ioe, "failed to get key:%s from file:%s", key, file);
        }
        return value;
    }

    /**
     * Returns true when Settings.Global.AUTO_TIME is anything other than 1. For example, 0 gives
     * true and 1 gives false. A missing setting is turned into an SDKSystemException instead of a
     * default value.
     */
    public static synchronized boolean isAutoTimeDisabled(Context context) throws ASDKException {
        ExceptionMapper exceptionMapper = ExceptionMapper.getInstance();
        if (context == null) {
            throw exceptionMapper.customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Context is required");
        }

        boolean isAutoTime = false;
        timber.log.Timber.v("isAutoTimeSettingsDisabled()");
        try {
            isAutoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME) != 1;
        } catch (Settings.SettingNotFoundException snfe) {
            timber.log.Timber.e(snfe, "isAutoTimeSettingsDisabled");
            Objects.requireNonNull(exceptionMapper);
            throw new SDKSystemException(snfe, "This setting was not found, please verify");
        }
        return isAutoTime;
    }

    /**
     * Same rule as isAutoTimeDisabled, applied to AUTO_TIME_ZONE.
     */
    public static synchronized boolean isAutoTimeZoneDisabled(Context context) throws SDKSystemException {
        ExceptionMapper exceptionMapper = ExceptionMapper.getInstance();

        boolean isAutoTimeZone = false;
        timber.log.Timber.v("isAutoTimeZoneSettingsDisabled()");
        try {
            isAutoTimeZone = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE) != 1;
        } catch (Settings.SettingNotFoundException snfe) {
            timber.log.Timber.e(snfe, "isAutoTimeZoneSettingsDisabled");
            Objects.requireNonNull(exceptionMapper);
            throw new SDKSystemException(snfe, "This setting was not found, please verify");
        }
        return isAutoTimeZone;
    }

    public static synchronized boolean isAutoDateTimeDisabled(Context context) throws ASDKException {
        ExceptionMapper exceptionMapper = ExceptionMapper.getInstance();
        if (context == null) {
            throw exceptionMapper.customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Context is required");
        }

        timber.log.Timber.v("isAutoDateTimeSettingsDisabled()");
        // The || short-circuits, so the time-zone setting is read only when automatic time is on.
        // Both callees are synchronized on the same class monitor, which this thread already
        // holds, so the reentrant calls do not block.
        return isAutoTimeDisabled(context) || isAutoTimeZoneDisabled(context);
    }

    public static boolean isDebugEnabled(Context context) {
        return context.getResources().getBoolean(BoolRes.debug_enabled);
    }

    /**
     * isDown selects a final angle of 180 degrees, otherwise 0. When rotate is true, the view
     * starts at the opposite angle and animates to the final angle over 500 ms. When rotate is
     * false, it jumps straight to the final angle.
     */
    public static void animateRotationToggle(View anchorView, boolean isDown, boolean rotate) {
        if (anchorView == null) {
            return;
        }

        int degree = 0;
        if (isDown) {
            degree = 180;
        }
        // For example, isDown true gives degree 180 and opposite (180+180)%360 = 0, so the arrow
        // turns from 0 to 180.
        int oppositeDegree = (degree + 180) % 360;

        if (rotate) {
            anchorView.setRotation(oppositeDegree);
            anchorView.animate().rotation(degree).setDuration(500).start();
        } else {
            anchorView.setAnimation(null);
            anchorView.setRotation(degree);
        }
    }

    public static void startRotation(View view, boolean isClockwise, int duration) {
        // Rotates one full turn about the view's centre, with both pivots at 0.5 of its own size.
        // It repeats forever. Positive degrees turn clockwise on Android: the callers (the home
        // base find and status screens) pass false and get the clockwise spin they have always shown.
        RotateAnimation rotate = new RotateAnimation(
            0,
            isClockwise ? -360 : 360,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        );
        rotate.setDuration(duration);
        // With an infinite repeat and a linear interpolator, the spin keeps a constant speed, with
        // no easing pause where one turn ends and the next begins.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.setAnimation(rotate);
    }

    public static void sendDataWithAsset(Context context, DataWearable data, Asset asset, String path) {
        // A null path is replaced by the one mapped from the data type. If the type is unmapped,
        // the path stays null and nothing is sent.
        if (path == null) {
            path = getPathForDataType(data);
        }

        String gsonData = b.l.e.x.h.X().toJson(data);
        // The send is skipped without error or log when the asset, the path or the JSON string is
        // null.
        if (asset != null && path != null && gsonData != null) {
            timber.log.Timber.d("Sending data and asset to wear | path: %s | body: %s", path, gsonData);

            b.l.a.b.o.j putDataMapRequest = b.l.a.b.o.j.b(path);
            // The asset and the body go under two fixed keys in the same data map. sendData uses
            // the same body key, so both methods store the body under one key.
            putDataMapRequest.b_4.a.put("WEAR_DATA_MAP_ASSET", asset);
            putDataMapRequest.b_4.a.put("WEAR_DATA_MAP_BODY", gsonData);
            b.l.a.b.o.k dataRequest = putDataMapRequest.a();
            dataRequest.d = 0L;

            sendDataItem(context, dataRequest);
        }
    }

    public static void sendData(Context context, DataWearable data) {
        // Unlike sendDataWithAsset, the path always comes from the data type, and no asset is
        // attached.
        String path = getPathForDataType(data);
        String gsonData = b.l.e.x.h.X().toJson(data);
        if (path != null && gsonData != null) {
            timber.log.Timber.d("Sending data to wear | path: %s | body: %s", path, gsonData);

            b.l.a.b.o.j putDataMapRequest = b.l.a.b.o.j.b(path);
            putDataMapRequest.b_4.a.put("WEAR_DATA_MAP_BODY", gsonData);
            b.l.a.b.o.k dataRequest = putDataMapRequest.a();
            dataRequest.d = 0L;

            sendDataItem(context, dataRequest);
        }
    }

    /**
     * Builds a new data client on every call. The request is submitted through that client's h
     * field; result.c then registers a j0 built from the pending result, taskSource and the two
     * converters. WearSendListener.instance is attached to the task read from taskSource, so
     * nothing is returned to the caller.
     */
    public static void sendDataItem(Context context, b.l.a.b.o.k request) {
        b.l.a.b.e.k.a.g<d2> api = b.l.a.b.o.l.a;

        // Put the data item through the wearable data client and hand the result to the send listener
        b.l.a.b.o.n.r dataClient = new b.l.a.b.o.n.r(context, b.l.a.b.e.k.b_2.a.c);
        b.l.a.b.o.d dataApi = dataClient.k;
        b.l.a.b.e.k.c apiClient = dataClient.h;
        Objects.requireNonNull((b.l.a.b.o.n.o) dataApi);
        BasePendingResult result = apiClient.f(new b.l.a.b.o.n.p(apiClient, request));
        b.l.a.b.e.m.o.a resultConverter = (b.l.a.b.e.m.o.a<b.l.a.b.o.d.a, b.l.a.b.o.f>) b.l.a.b.o.d.a::e;
        b.l.a.b.e.m.o.b_2 statusConverter = b.l.a.b.e.m.o.a;
        b.l.a.b.n.h taskSource = new b.l.a.b.n.h<>();
        result.c(new j0(result, taskSource, resultConverter, statusConverter));
        d0 task = taskSource.a;
        WearSendListener listener = WearSendListener.instance;
        Objects.requireNonNull(task);
        task.f(b.l.a.b.n.i.a, listener);
    }

    /**
     * Maps the four known data type strings to fixed paths and logs which one was chosen. Null
     * data or any other type gives null, and the send methods treat null as "do not send".
     */
    public static String getPathForDataType(DataWearable data) {
        if (data != null) {
            switch (data.getDataType()) {
                case "SESSION_DATA_TYPE":
                    timber.log.Timber.i("Session Sent to Wearable");
                    return "/info-valid-session-path";

                case "NOTIFICATION_DATA_TYPE":
                    timber.log.Timber.i("Notification Data Sent to Wearable");
                    return "/notification_path";

                case "REVERSE_GEO_LOCATION_DATA_TYPE":
                    timber.log.Timber.i("Reverse Geo Location Sent to Wearable");
                    return "/reverse-geo-location-path";

                case "ACCOUNT_INFO_DATA_TYPE":
                    timber.log.Timber.i("AccountInfo Sent to Wearable");
                    return "/account-info-path";

                default:
                    return null;
            }
        }
        return null;
    }

    public static void sendAccountInfo(Context context) {
        AppComponent appComponent = BaseApplication.instance.appComponent;
        FamilyApiClient contactRepository = appComponent.getDeviceRepository();
        // The device returned by get() is removed from this list using equals, so it is neither
        // sent nor passed to the geocoding job.
        List<Device> contacts = contactRepository.getAll();

        Device client = contactRepository.get();
        contacts.remove(client);

        List<DeviceWear> wearableContacts = new ArrayList<>();
        ArrayList<String> contactsIds = new ArrayList<>();

        // wearableContacts and contactsIds are filled in the same order, one entry per remaining
        // device.
        for (Device contact : contacts) {
            wearableContacts.add(toDeviceWear(context, contact));
            contactsIds.add(contact.getUdid());
        }

        // The reverse geocoding job is started only when there is at least one id. The account
        // info is still sent with an empty list.
        if (!contactsIds.isEmpty()) {
            WearReverseGeocodingJobIntentService.h(context, contactsIds);
        }

        AccountInfoWear accountInfo = new AccountInfoWear(currentTime(), wearableContacts);
        sendData(context, accountInfo);
    }

    public static void sendSessionData(Context context) {
        String token = DeviceSettings.prefs.getString("X-phonenear-token", null);
        boolean loginCompleted = DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false);
        // The session counts as valid only when a token is stored and the login-completed flag is
        // true. A missing flag reads as false.
        boolean sessionValid = token != null && loginCompleted;
        SessionDataWear sessionWear = new SessionDataWear(currentTime(), sessionValid);
        timber.log.Timber.i("isSessionValid: %s", sessionValid);
        sendData(context, sessionWear);
    }

    public static DeviceWear toDeviceWear(Context context, Device device) {
        DeviceWear wear = new DeviceWear();
        // A null device yields an empty DeviceWear instead of null.
        if (device != null) {
            wear.setUdid(device.getUdid());
            wear.setDisplayName(device.getName());
            wear.setImageUrl(device.getImageUrl());

            AppComponent appComponent = BaseApplication.instance.appComponent;
            DeviceHelper preferences = appComponent.getDeviceHelper();
            DeviceAccessPolicy repository = appComponent.getDeviceAccessPolicy();
            // blockingGet blocks the calling thread until the policy result arrives. It runs only
            // if canViewLocation is true, because && short-circuits.
            boolean trackingEnabled = preferences.canViewLocation(device) && repository.isLegacyAllowed(device.getType()).blockingGet();
            // A location is attached only when tracking is allowed, the device data is
            // LocationData and that data holds a non-null Location. Otherwise locationWear stays
            // unset.
            if (trackingEnabled && device.getData() instanceof LocationData) {
                Location location = ((LocationData) device.getData()).getLocation();
                if (location != null) {
                    wear.setLocationWear(new LocationWear(
                        location.getLatitude(),
                        location.getLongitude(),
                        b.l.e.x.h.R(context, new Date(location.getTime()), "")
                    ));
                }
            }

            // The status text is set whether or not a location was attached.
            wear.setStatusMessage(DeviceUtils.getDeviceStatusText(context, device));
        }
        return wear;
    }

    public static Asset bitmapToAsset(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format. The whole
        // encoded image is held in memory before the Asset is created.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        b.l.a.a.j.v.b_2.Q(byteArray);
        return Asset.createFromBytes(byteArray);
    }

}
