/*
 * Static helpers for the UI layer: Android system-service lookups and Wi-Fi, VPN and mobile-data
 * checks, HTML and span handling, saving response bodies to Downloads, JSON patch building, and
 * mapping device, battery, recurrence, time-limit and distance values to resource ids or display
 * text. Every method is static, and the only shared field is a constant, so calls need no set-up
 * or ordering. Downloads read a name with getAttachmentFileName and then copy bytes with
 * copyStream. createJsonPatch goes through buildJsonPatch, which strips device-state operations
 * with removeDeviceStateOps. getDeviceState derives a state and an extra value, and
 * getDeviceStatusText turns those into a label.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.location.api.LocationGeocoder;
import app.ui.slider.NoUnderlineUrlSpan;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.flipkart.zjsonpatch.JsonDiff;
import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.BatteryState;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceState;
import com.dallenia.safepath.family.core.data.model.DeviceStateType;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.DriveData;
import com.dallenia.safepath.family.core.data.model.DriveState;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.RecurrenceType;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.UnitSystem;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

import b.l.e.x.h;

import java.time.DayOfWeek;
import java.time.LocalDate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import s2.j.l.c;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class DeviceUtils {

    /**
     * getAttachmentFileName deletes this exact text, including the single space, from a
     * Content-Disposition value; a header written with different spacing or case keeps it.
     */
    public static final String ATTACHMENT_FILE_NAME_HEADER_PREFIX = "attachment; filename=";

    /**
     * Returns the SSID exactly as WifiInfo reports it, with no quotes or placeholder text removed;
     * null only when there is no WifiManager or no connection info.
     */
    public static String getWifiSsid(final Context context) {
        final WifiManager wifiManager = (WifiManager) context
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                return connectionInfo.getSSID();
            }
        }

        return null;
    }

    public static WindowManager getWindowManager(final Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Inclusive on both ends: for before = 1 May and end = 3 May, both 1 May and 3 May return
     * true, and 30 April or 4 May return false.
     */
    public static boolean isBetween(LocalDate day, LocalDate before, LocalDate end) {
        return (day.equals(before) || day.isAfter(before))
                && (day.equals(end) || day.isBefore(end));
    }

    /**
     * Compares only hour and minute and ignores the date and the seconds. Each time becomes
     * milliseconds since midnight, so 10:30 gives 37,800,000 and 10:29 gives 37,740,000, a
     * difference of 60,000 and so true. Equal times give false. 23:59 gives 86,340,000, which fits
     * in an int.
     */
    public static boolean isTimeAfter(Calendar time1, Calendar time2) {
        int minutesTime1 = time1.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + time1.get(Calendar.MINUTE) * 60 * 1000;
        int minutesTime2 = time2.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + time2.get(Calendar.MINUTE) * 60 * 1000;
        int diff = minutesTime1 - minutesTime2;
        return diff > 0;
    }

    /* reads the hidden getMobileDataEnabled method via reflection */
    @SuppressLint("PrivateApi")
    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = false;
        try {
            // getDeclaredMethod looks only at methods declared by this exact runtime class, not
            // inherited ones. Any of the four caught exceptions is logged, and false is returned.
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            timber.log.Timber.e(e);
        }
        return mobileDataEnabled;
    }

    public static boolean isVpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when no capabilities come back; otherwise true only if the active network carries
        // the VPN transport.
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean isVpnActive = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        timber.log.Timber.i("isVpnActive: %s", isVpnActive);
        return isVpnActive;
    }

    public static boolean isWifiEnabled(final Context context) {
        final WifiManager wifiManager = (WifiManager) context
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // A missing WifiManager counts as Wi-Fi off.
        return !(wifiManager == null) && wifiManager.isWifiEnabled();
    }

    public static boolean isWifiReady(final Context context) {

        final WifiManager wifiManager = (WifiManager) context
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null) {
            timber.log.Timber.e("WifiManager is null");
            return false;
        }

        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Stricter than isWifiEnabled: association must be complete and DHCP must have given a
        // non-zero IPv4 address, so a radio that is on but still connecting gives false.
        final boolean isWifiReady = connectionInfo != null
                && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED
                && dhcpInfo != null
                && dhcpInfo.ipAddress != 0;
        timber.log.Timber.i("isWifiReady: %s", isWifiReady);
        return isWifiReady;
    }

    public static void setHtmlText(TextView textView, String htmlText) {
        // Setting the movement method first makes links clickable. It also makes the TextView keep
        // its text as a Spannable, which the cast in the next step relies on.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(fromHtml(htmlText));
        replaceUrlSpans((Spannable) textView.getText());
    }

    /**
     * Reads in 8 KB chunks and decodes only once at the end, so a multi-byte character split
     * across two reads still decodes correctly. The input stream is not closed here, so the caller
     * owns it. An IOException gives "", the same as an empty stream.
     */
    public static String readStreamAsText(final InputStream inputStream, final Charset charset) {
        try (final ByteArrayOutputStream baos = new ByteArrayOutputStream(8192)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }

            return new String(baos.toByteArray(), charset);
        } catch (IOException ex) {
            timber.log.Timber.w(ex, "getAsText failure");
            return "";
        }
    }

    @Deprecated
    public static void removeDeviceStateOps(JsonNode parsedPatch) {
        // Removes entries in place through the iterator. Because && binds tighter than ||, an
        // entry goes if its path or its from value starts with "/deviceState". Prefix matching
        // also catches longer names such as "/deviceStateX".
        Iterator<JsonNode> i = parsedPatch.elements();
        while (i.hasNext()) {
            JsonNode jn = i.next();
            if (jn.has("path") && jn.get("path").asText().startsWith("/deviceState") ||
                    jn.has("from") && jn.get("from").asText().startsWith("/deviceState")) {
                i.remove();
            }
        }
    }

    public static Spannable replaceUrlSpans(Spannable textWithUrls) {
        // getSpans returns an array copy, so spans can be removed and added inside the loop. Each
        // URLSpan is swapped for a NoUnderlineUrlSpan with the same URL over the same range. The
        // same Spannable is changed and returned.
        for (URLSpan urlSpan : textWithUrls.getSpans(0, textWithUrls.length(), URLSpan.class)) {
            final int startIndex = textWithUrls.getSpanStart(urlSpan);
            final int endIndex = textWithUrls.getSpanEnd(urlSpan);
            textWithUrls.removeSpan(urlSpan);
            textWithUrls.setSpan(new NoUnderlineUrlSpan(urlSpan.getURL()), startIndex, endIndex, 0);
        }
        return textWithUrls;
    }

    /**
     * Edits the Editable in place. For "  ab", count reaches 2 and delete(0, 2) leaves "ab"; a
     * text of only whitespace becomes empty. Character.isWhitespace does not treat the
     * non-breaking space as whitespace, so that character stays.
     */
    public static void trimLeadingWhitespace(Editable s) {
        if (s == null) return;

        final int initialLength = s.length();
        if (initialLength == 0) return;

        int count = 0;
        int i = 0;
        for (; i < initialLength && Character.isWhitespace(s.charAt(i)); i++) {
            count++;
        }

        if (count != 0) {
            s.delete(0, count);
        }
    }

    /**
     * The Content-Disposition name wins over fileName, and fileName is used only when the header
     * gives "". A null body writes nothing and throws nothing. A MediaStore record is inserted
     * first, and the body is then streamed into it.
     */
    public static void saveToDownloads(final Context context, Response<ResponseBody> response, final String fileName) throws IOException {
        String name = getAttachmentFileName(response.raw().headers());
        String finalFileName = name.isEmpty() ? fileName : name;
        ResponseBody body = response.body();
        int BUFFER_SIZE = 8 * 1024;
        if (body != null) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, finalFileName);
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                timber.log.Timber.w("Failed to create new MediaStore record.");
                // A null Uri means the MediaStore insert failed, so the method throws and no copy
                // is tried.
                throw new IOException();
            }

            try (InputStream inputStream = body.byteStream();
                 OutputStream outputStream = resolver.openOutputStream(uri)) {
                // copyStream can throw the IOException of the streams unchecked, and it passes
                // through this method, which declares IOException.
                copyStream(inputStream, outputStream, BUFFER_SIZE);
            }

            timber.log.Timber.d("Saved file to %s", uri.getPath());
        }
    }

    /**
     * Writes straight into the shared public Downloads folder through a File, using the same name
     * choice as saveToDownloads. A null body again does nothing.
     */
    public static void saveToPublicDownloads(Response<ResponseBody> response, final String fileName) throws IOException {
        String name = getAttachmentFileName(response.raw().headers());
        String finalFileName = name.isEmpty() ? fileName : name;
        ResponseBody body = response.body();
        int BUFFER_SIZE = 8 * 1024;
        if (body != null) {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            File file = new File(downloadsDir, finalFileName);
            // Canonical paths resolve "..", so a header name like "../x" ends outside the folder
            // and is rejected. The added separator stops a sibling folder whose name merely starts
            // with the same text, such as "Download2", from passing the prefix test.
            if (!file.getCanonicalPath().startsWith(downloadsDir.getCanonicalPath() + File.separator)) {
                timber.log.Timber.w("File name resolves outside of the downloads directory.");
                throw new IOException("Invalid file name: " + finalFileName);
            }

            try (InputStream inputStream = body.byteStream();
                 OutputStream outputStream = new FileOutputStream(file)) {
                copyStream(inputStream, outputStream, BUFFER_SIZE);
            }

            timber.log.Timber.d("Saved file to %s", file.getAbsolutePath());
        }
    }

    /**
     * Two lowercase hex digits per byte. The & 0xff turns a negative byte into 0–255, so (byte) -1
     * gives "ff" and not a sign-extended value. An empty array gives "".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            sb.append(String.format("%02x", aByte & 0xff));
        }
        return sb.toString();
    }

    /**
     * Checks run in a fixed order, and the first match returns: driving, then location sharing off
     * on a smartphone, then a stale fix, then being inside a safe zone, then a reverse-geocoded
     * address. Without data, the DeviceState is returned as constructed. Apart from the driving
     * check, each case needs isLegacyAllowed to be true for the device type.
     */
    public static DeviceState getDeviceState(final Device device, final List<SafeZone> safeZones,
                                             final LocationGeocoder geocoder, final AppSettings settings,
                                             final DeviceAccessPolicy policy) {
        final DeviceState res = new DeviceState();
        if (device == null || device.getData() == null) {
            return res;
        }

        final DeviceType deviceType = device.getType();
        // Driving is checked first, so a moving device shows Driving even when its location would
        // match a safe zone or when sharing is off.
        if (device.getData() instanceof DriveData && policy.canViewDeviceType(deviceType).blockingGet()) {
            DriveState state = ((DriveData) device.getData()).getDriveState();
            if (state != null && state.getDriving()) {
                res.setState(DeviceStateType.Driving);
                return res;
            }
        }
        final boolean isShowLegacy = policy.isLegacyAllowed(deviceType).blockingGet();
        if (device.getType() == DeviceType.SmartPhone
                && !device.getData(SmartPhoneData.class).isShareLocationEnabled() && isShowLegacy) {
            res.setState(DeviceStateType.NotSharingLocation);
            return res;
        }

        if (device.getData() instanceof LocationData && isShowLegacy) {
            final Location location = ((LocationData) device.getData()).getLocation();
            if (location != null) {
                // The value from h.g0 for the fix time is compared against the per-type limit,
                // which is converted from seconds to milliseconds. A limit of 300 gives 300,000.
                if (h.g0(new Date(location.getTime()))
                        > TimeUnit.SECONDS.toMillis(settings.getDeviceLimitFor(deviceType))) {
                    res.setState(DeviceStateType.NotResponding);
                    return res;
                }

                // Safe-zone lookup happens only when hasPlan is true; otherwise a device in a zone
                // falls through to the address step.
                if (policy.hasPlan().blockingGet()) {
                    final SafeZoneEvent safeZoneEvent = h.i(location, safeZones);
                    if (safeZoneEvent != null) {
                        res.setState(DeviceStateType.InSafeZone);
                        res.setExtra(safeZoneEvent.getSafeZoneName());
                        return res;
                    }
                }

                // Without a geocoder, the state stays as constructed, and getDeviceStatusText
                // shows the empty-status text for it unless it matches a case there.
                if (geocoder != null) {
                    res.setState(DeviceStateType.ReverseGeocoding);
                    res.setExtra(h.o0(geocoder.getAddress(location.getLatitude(), location.getLongitude())));
                    return res;
                }
            } else {
                // A LocationData without a fix clears the state explicitly, and
                // getDeviceStatusText then shows the empty-status text.
                res.setState(null);
            }
        }

        return res;
    }

    /**
     * First letter upper case and the rest lower case: "hELLO" gives "Hello" and "a" gives "A".
     * Locale.ROOT keeps the result independent of the device language, so an "i" does not become a
     * dotted capital in Turkish.
     */
    public static String capitalize(String text) {
        if (text == null) {
            return null;
        }
        if (text.length() == 0) {
            return text;
        }
        if (text.length() == 1) {
            return text.toUpperCase(Locale.ROOT);
        }
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1).toLowerCase(Locale.ROOT);
    }

    /**
     * Raises the drawable level by the given value, scaled by 1000 below 10 and by 100 otherwise.
     */
    public static void adjustDrawableLevel(final Drawable drawable, final double value) {
        // The amount is truncated toward zero after scaling. From level 2000, a value of 2.5 adds
        // 2500 to reach 4500, while 12.0 adds 1200 to reach 3200.
        final int finalLevel = drawable.getLevel() + (int) (value * (value < 10.0 ? 1000.0 : 100.0));
        drawable.setLevel(finalLevel);
    }

    /**
     * Neither stream is closed or flushed here, so callers must close both. Any Throwable,
     * including a checked IOException from read or write, is rethrown unchanged, without being
     * wrapped or declared.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream, int bufferSize) {
        try {
            // read up to bufferSize bytes at a time, always write what's read
            byte[] buffer = new byte[bufferSize];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    public static void copyAssetToFile(final Context context, final String sourceFileName, final String destFile) {
        // Any existing file at destFile is deleted first, so this overwrites. When the file cannot
        // be prepared, the method returns silently.
        File file = DeviceUtils.createFreshFile(destFile);

        if (file == null) {
            return;
        }

        // The catch also receives an IOException thrown unchecked by copyStream, because catch
        // clauses match on the runtime type. A failed copy is therefore logged, and the partly
        // written file is left behind.
        try (InputStream inputStream = context.getAssets().open(sourceFileName);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            DeviceUtils.copyStream(inputStream, fileOutputStream, 8 * 1024);
            fileOutputStream.flush();
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
    }

    @Nullable
    public static File createFreshFile(String destFile) {
        // Returns null when the old file can't be deleted, when createNewFile reports that the
        // file already exists, or when creation throws. Creation throws, for example, when the
        // parent folder is missing, because no folders are created.
        File file = new File(destFile);
        if (file.exists()) {
            if (!file.delete()) {
                timber.log.Timber.e("Unable to delete existing file: %s", destFile);
                return null;
            }
        }

        try {
            if (!file.createNewFile()) {
                timber.log.Timber.e("Unable to create a file: %s", destFile);
                return null;
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
            return null;
        }

        return file;
    }

    /**
     * Generates json patch for given objects.
     *
     * @param updated  object used for updated objects
     * @param original object used for original objects
     * @return Pair indicating if there are any changes together with the json patch if yes.
     */
    public static c<Boolean, String> createJsonPatch(Object updated, Object original) {
        // Uses cloneAsComplete = true, so every "replace" in the result comes out as "add".
        return buildJsonPatch(updated, original, true);
    }

    /**
     * Generates json patch for given objects.
     *
     * @param updated         object used for updated objects
     * @param original        object used for original objects
     * @param cloneAsComplete when true, "replace" operations are turned into "add" operations
     * @return Pair indicating if there are any changes together with the json patch.
     */
    public static c<Boolean, String> buildJsonPatch(Object updated, Object original, boolean cloneAsComplete) {
        // Both objects go through Gson and are then parsed by Jackson, so the diff follows Gson's
        // field naming and null handling and not Jackson's. The diff runs from original to
        // updated. When the Boolean is false, the String is null; this happens both when nothing
        // changed and when an IOException occurred.
        final Boolean resFalse = false;
        final Gson gson = h.X();
        final ObjectMapper objectMapper = new ObjectMapper();

        try {
            final JsonNode originalConfig = objectMapper.readTree(gson.toJson(original));
            final JsonNode updatedConfig = objectMapper.readTree(gson.toJson(updated));

            timber.log.Timber.i("original: %s", originalConfig.toString());
            timber.log.Timber.i("updated: %s", updatedConfig.toString());

            JsonNode parsedPatch = JsonDiff.asJson(originalConfig, updatedConfig);

            // Runs before the empty check, so a change limited to deviceState counts as no change.
            removeDeviceStateOps(parsedPatch);

            if (parsedPatch.size() == 0) {
                timber.log.Timber.d("patch has no differences.");
                return new c<>(resFalse, null);
            }

            // In JSON Patch, "add" on an existing object member replaces its value. For original
            // {"name":"a"} and updated {"name":"b"}, the replace at "/name" becomes an add with
            // value "b". The cast assumes each patch entry is a JSON object.
            if (cloneAsComplete) {
                Iterator<JsonNode> i = parsedPatch.elements();
                while (i.hasNext()) {
                    JsonNode jn = i.next();
                    if (jn.has("op") && "replace".equals(jn.get("op").asText())) {
                        ((ObjectNode) jn).put("op", "add");
                    }
                }
            }
            timber.log.Timber.d("parsedDiff:%s", parsedPatch.toString());
            Boolean resTrue = true;
            return new c<>(resTrue, objectMapper.writeValueAsString(parsedPatch));
        } catch (IOException e) {
            timber.log.Timber.e(e);

            return new c<>(resFalse, null);
        }
    }

    public static Spanned fromHtml(String htmlText) {
        // Legacy mode puts a blank line, two newlines, between block-level elements such as
        // paragraphs.
        return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
    }

    @Nullable
    public static NetworkCapabilities getActiveNetworkCapabilities(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return null;
        }
        try {
            return connectivityManager.getNetworkCapabilities(activeNetwork);
        } catch (SecurityException e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so the compiler needs no throws clause.
     * The cast is erased at runtime, so the original Throwable is thrown unchanged. The
     * RuntimeException return type lets callers write "throw sneakyRethrow(t)", although the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }

    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Labels the state that getDeviceState stored on the device. A missing state or null state
     * type gives the empty-status text.
     */
    public static String getDeviceStatusText(final Context context, final Device device) {
        final DeviceState deviceState = device.getDeviceState();
        if (deviceState == null || deviceState.getState() == null) {
            return context.getString(StringResources.device_status_empty);
        }

        switch (deviceState.getState()) {
            case Driving:
                return context.getString(StringResources.device_status_driving);
            case InSafeZone:
            case ReverseGeocoding:
                // For these two states, the extra holds a safe-zone name or a geocoded address.
                // Only when it is empty is the no-address text used.
                if (!TextUtils.isEmpty(deviceState.getExtra())) {
                    return deviceState.getExtra();
                }
                return context.getString(StringResources.device_status_no_address);
            case NotResponding:
                return context.getString(StringResources.device_status_not_responding);
            case NotSharingLocation:
                return context.getString(StringResources.device_status_location_not_shared);
            default:
                return context.getString(StringResources.device_status_empty);
        }
    }

    /**
     * The cases test enum ordinals, which follow the declaration order of DeviceType, so adding or
     * reordering constants there changes which icon each type gets. Unmatched types give -1, which
     * callers must handle before using it as a resource id.
     */
    public static int getDeviceTypeIcon(final Device device) {
        // switch on the DeviceType ordinal
        switch (device.getType().ordinal()) {
            case 5:
                return DrawableResources.shape_circle_solid_d;

            case 1:
            case 2:
            case 8:
                return DrawableResources.shape_circle_solid_e;

            case 7:
            case 9:
                return DrawableResources.shape_circle_solid_f;

            default:
                return -1;
        }
    }

    public static int getDeviceIconResId(final Context context, final Device device) {
        // The drawable name is built from the lowercased enum name, so SmartPhone looks up
        // "ic_detail_smartphone" and ProfileDevice uses "ic_detail_other_device". getIdentifier
        // returns 0 when no such drawable exists.
        String typeStr = device.getType() == DeviceType.ProfileDevice ? "other_device" : device.getType().toString().toLowerCase();
        return !TextUtils.isEmpty(typeStr)
                ? context.getResources().getIdentifier("ic_detail_" + typeStr, "drawable", context.getPackageName()) : -1;
    }

    /**
     * The prefix and every double quote are deleted, so attachment; filename="report.pdf" gives
     * report.pdf. A missing header gives "", which the download methods read as "use the fallback
     * name".
     */
    public static String getAttachmentFileName(Headers headers) {
        String value = headers.get("Content-Disposition");
        if (value == null) return "";
        return value.replace(ATTACHMENT_FILE_NAME_HEADER_PREFIX, "").replace("\"", "");
    }

    /**
     * Only the country codes US, LR and MM select imperial units; every other country, including
     * an empty code, gets metric.
     */
    public static String formatDistance(final Context context, final double distanceInMeters) {
        UnitSystem locale = Locale.getDefault().getCountry().equals("US")
                || Locale.getDefault().getCountry().equals("LR")
                || Locale.getDefault().getCountry().equals("MM")
                ? UnitSystem.IMPERIAL : UnitSystem.INTERNATIONAL;
        if (locale == UnitSystem.INTERNATIONAL) {
            // 1234 m becomes 1.234, which rounds half up at one decimal to 1.2 km. Below 1000, the
            // cast truncates, so 999.9 m shows as 999.
            if (distanceInMeters >= 1000) {
                double value = BigDecimal.valueOf(distanceInMeters * 0.001)
                        .setScale(1, RoundingMode.HALF_UP).doubleValue();
                return context.getString(StringResources.kilometers_distance, value);
            } else {
                return context.getString(StringResources.meters_distance, (int) distanceInMeters);
            }
        } else {
            // 1609.344 m is one mile. 2000 m gives 1.2427, which rounds to 1.2 miles. Shorter
            // distances are shown in feet, so 100 m gives 328.084, truncated to 328.
            if (distanceInMeters >= 1609.344) {
                double value = BigDecimal.valueOf(distanceInMeters * 0.000621371192)
                        .setScale(1, RoundingMode.HALF_UP).doubleValue();
                return context.getString(StringResources.miles_distance, value);
            } else {
                return context.getString(StringResources.feet_distance, (int) (distanceInMeters * 3.28084));
            }
        }
    }

    /**
     * A switch on an enum needs a non-null state. Any constant not listed maps to the
     * unknown-state text.
     */
    public static int getBatteryStateText(final BatteryState state) {
        switch (state) {
            case Normal:
                return StringResources.battery_state_normal;

            case Charging:
                return StringResources.battery_state_charging;

            case ChargeComplete:
                return StringResources.battery_state_charge_complete;

            case Damaged:
                return StringResources.battery_state_damaged;

            case LowBattery:
                return StringResources.battery_state_low_battery;

            case NotInstalled:
                return StringResources.battery_state_not_installed;

            default:
                return StringResources.battery_state_unknown;
        }
    }

    /**
     * Types not listed, such as ProfileDevice, give -1 and not a string id.
     */
    public static int getDeviceTypeText(final DeviceType type) {
        switch (type) {
            case Camera:
                return StringResources.device_type_camera;

            case SmartPhone:
                return StringResources.device_type_smartphone;

            case Thermostat:
                return StringResources.device_type_thermostat;

            case SmokeCoAlarm:
                return StringResources.device_type_smoke_co_alarm;

            case Vehicle:
                return StringResources.device_type_vehicle;

            case Tracker:
                return StringResources.device_type_tracker;

            case Wearable:
                return StringResources.device_type_wearable;

            case FeaturePhone:
                return StringResources.device_type_feature_phone;

            default:
                return -1;
        }
    }

    /**
     * 0 and 1 are special values, not durations. Otherwise: 45 gives "45 mins", 60 gives the
     * single-hour text, 120 gives 2 hours, and 135 gives 2 hours 15 minutes.
     */
    public static String formatTimeLimit(final Context context, final int minutes) {
        if (minutes == 0) {
            return context.getString(StringResources.timelimits_time_no_limit);
        }

        if (minutes == 1) {
            return context.getString(StringResources.timelimits_time_by_reward_only);
        }

        if (minutes < 60) {
            return context.getString(StringResources.timelimits_time_mins, minutes);
        }

        if (minutes == 60) {
            return context.getString(StringResources.timelimits_time_hour);
        }

        final int remainder = minutes % 60;
        if (remainder == 0) {
            return context.getString(StringResources.timelimits_time_hours, minutes / 60);
        }

        return context.getString(StringResources.timelimits_time_hours_mins, minutes / 60, remainder);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static PowerManager getPowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * With customizeOn true, the stored weekend days are returned. With it false, the other days
     * are returned: a weekend of [SATURDAY, SUNDAY] gives MONDAY to FRIDAY. When no weekend is
     * stored, the result is no days or all seven. The emptyList and Arrays.asList results cannot
     * be resized.
     */
    public static List<DayOfWeek> getWeekendDays(@Nullable ProfileData profileData, boolean customizeOn) {
        if (profileData == null || profileData.getWeekend() == null || profileData.getWeekend().isEmpty()) {
            return customizeOn ? Collections.emptyList() : Arrays.asList(DayOfWeek.values());
        }

        if (customizeOn) {
            return profileData.getWeekend();
        } else {
            // A resizable copy is needed because removeAll would fail on the fixed-size list from
            // Arrays.asList.
            List<DayOfWeek> everyDayExceptWeekend = new ArrayList<>(7);
            everyDayExceptWeekend.addAll(Arrays.asList(DayOfWeek.values()));
            everyDayExceptWeekend.removeAll(profileData.getWeekend());
            return everyDayExceptWeekend;
        }
    }

    public static int getRecurrenceText(final RecurrenceType type) {
        switch (type) {
            case Weekly:
                return StringResources.reminders_every_week;

            case Daily:
                return StringResources.reminders_every_day;

            case Monthly:
                return StringResources.reminders_every_month;

            case Yearly:
                return StringResources.reminders_every_year;

            default:
                return StringResources.reminders_does_not_repeat;
        }
    }

    /**
     * Signal strength on a 0–99 scale. calculateSignalLevel with 100 levels returns 0 to 99, so
     * the clamps only guard the range. A missing WifiManager gives 0, the same value as the
     * weakest signal.
     */
    public static int getWifiSignalLevel(final Context context) {
        final WifiManager wifiManager = (WifiManager) context
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null){
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            int wifiRssi = connectionInfo.getRssi();
            // The RSSI in dBm is mapped onto 100 steps, so a stronger, less negative RSSI gives a
            // higher level.
            int level = WifiManager.calculateSignalLevel(wifiRssi, 100);

            if (level > 100)
                level = 100;

            if (level < 0)
                level = 0;

            return level;
        }

        return 0;
    }
}
