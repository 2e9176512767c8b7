/*
 * Turns device history entries into UI pieces and wraps a few Android system calls. getHistoryIcon
 * and buildHistoryText branch on the ordinal of the entry's event type and cast the event data to
 * the matching model class. They produce a drawable id or styled text, and fall back to -1 or an
 * empty builder for types they do not list. Location, check-in and safe-zone texts name the device
 * through getDisplayDeviceName, while battery, light-sensor and SOS texts use the raw device name.
 * The remaining methods build intents, check whether they resolve, and read telephony state.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;

import app.helpers.Helpers;
import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import com.dallenia.safepath.family.core.data.model.LightSensorState;
import com.dallenia.safepath.family.core.data.model.SafeZoneEventType;
import com.dallenia.safepath.family.core.data.model.notification.BatteryStateChanged;
import com.dallenia.safepath.family.core.data.model.notification.CheckInEvent;
import com.dallenia.safepath.family.core.data.model.notification.LightSensorStateChanged;
import com.dallenia.safepath.family.core.data.model.notification.PlaceVisited;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;
import com.dallenia.safepath.family.core.data.model.notification.Waypoint;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceHistoryHelper {

    /**
     * Reads the network country first, then the SIM country, and finally the country of the
     * configuration locale, and returns it upper-cased. The result is an empty string only when
     * all three sources are empty.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String detectedCountryCode = null;
        if (tm != null) {
            detectedCountryCode = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(detectedCountryCode)) {
                detectedCountryCode = tm.getSimCountryIso();
            }
        }
        // Also reached when no TelephonyManager is available, so a country is still derived from
        // the locale.
        if (TextUtils.isEmpty(detectedCountryCode)) {
            detectedCountryCode = context.getResources().getConfiguration().locale.getCountry();
        }
        return detectedCountryCode.toUpperCase(Locale.getDefault());
    }
    /**
     * Returns a drawable id for the event, or -1 when the type has no icon here. The case numbers
     * are enum ordinals, so reordering or inserting constants in the event type enum silently
     * changes which icon each type gets.
     */
    public static int getHistoryIcon(HistoryItemEntry historyItem) {
        int icon = -1;
        FamilyEvent<?> familyEvent = historyItem.getEvent();
        // event types are matched by their ordinal
        switch (familyEvent.getType().ordinal()) {
            case 17: // waypoint
            case 12: // place visited
                icon = DrawableResources.ic_detail_events_area_location;
                break;

            case 13: // safe zone
                boolean arrived = false;
                SafeZoneEvent zoneEvent = (SafeZoneEvent)familyEvent.getData();

                // Only IN counts as an arrival; any other value, including null, selects the left
                // icon.
                if (zoneEvent.getEvent() == SafeZoneEventType.IN) {
                    arrived = true;
                }

                if (arrived) {
                    icon = DrawableResources.ic_detail_events_arrived;
                } else {
                    icon = DrawableResources.ic_detail_events_left;
                }
                break;

            case 0: // battery
                icon = DrawableResources.ic_detail_events_battery;
                break;

            case 1: // check-in
                icon = DrawableResources.ic_detail_events_checkin;
                break;

            case 5: // light sensor
                icon = DrawableResources.ic_detail_events_ambient_light;
                break;

            case 10: // SOS
                icon = DrawableResources.ic_detail_events_sos;
                break;
        }
        return icon;
    }

    /**
     * Formats a string resource chosen by event type and converts its HTML with
     * DeviceUtils.fromHtml. Types without a case, and battery or light-sensor events whose state
     * is null, yield an empty builder, so the result is never null.
     */
    public static SpannableStringBuilder buildHistoryText(Context context, HistoryItemEntry historyItem, boolean showProfileName) {
        String deviceName = historyItem.getDeviceName();
        DeviceType deviceType = historyItem.getDeviceType();
        FamilyEvent<?> familyEvent = historyItem.getEvent();
        String bodyText = null;
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // event types are matched by their ordinal
        switch (familyEvent.getType().ordinal()) {
            case 17: // waypoint
                Waypoint waypoint = (Waypoint)familyEvent.getData();
                deviceName = getDisplayDeviceName(context, historyItem, showProfileName);
                if (TextUtils.isEmpty(waypoint.getAddress())) {
                    bodyText = context.getString(StringResources.device_detail_history_waypoint_unknown_address, deviceName);
                } else {
                    bodyText = context.getString(StringResources.device_detail_history_waypoint, deviceName, waypoint.getAddress());
                }
                spannable.append(DeviceUtils.fromHtml(bodyText));

                break;

            case 12: // place visited
                PlaceVisited placeVisited = (PlaceVisited)familyEvent.getData();
                // Stays the empty resource unless both arrival and departure are known, so a visit
                // without a departure shows no duration.
                String durationText = context.getString(StringResources.empty);
                Date startDate = placeVisited.getArrivalDate();
                Date endDate = placeVisited.getDepartureDate();
                deviceName = getDisplayDeviceName(context, historyItem, showProfileName);

                if (startDate != null && endDate != null) {
                    // Shows only the times of the two instants in abbreviated form; the date
                    // itself is not included before the text is wrapped in the duration resource.
                    durationText = DateUtils.formatDateRange(context, startDate.getTime(), endDate.getTime(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_ABBREV_TIME | DateUtils.FORMAT_ABBREV_ALL);
                    durationText = context.getString(StringResources.device_detail_history_location_visited_duration, durationText);
                }

                if (TextUtils.isEmpty(placeVisited.getAddress())) {
                    bodyText = context.getString(StringResources.device_detail_history_location_visited_unknown_address, deviceName, durationText);
                } else {
                    bodyText = context.getString(StringResources.device_detail_history_location_visited, deviceName, placeVisited.getAddress(), durationText);
                }
                spannable.append(DeviceUtils.fromHtml(bodyText));

                break;

            case 0: // battery
                BatteryStateChanged batteryStateChanged = (BatteryStateChanged) familyEvent.getData();
                if (batteryStateChanged.getState() != null) {
                    String what = context.getString(DeviceUtils.getDeviceTypeText(deviceType));
                    String state = context.getString(DeviceUtils.getBatteryStateText(batteryStateChanged.getState()));
                    bodyText = context.getString(StringResources.device_detail_history_battery, deviceName, what, state);
                    spannable.append(DeviceUtils.fromHtml(bodyText));
                    if (batteryStateChanged.getLevel() != null) {
                        // The percentage is appended as plain text after a space, outside the HTML
                        // conversion, and only when a level is present. For example, level 42 is
                        // passed as the string "42".
                        spannable.append(' ').append(context.getString(StringResources.device_detail_history_battery_percentage, batteryStateChanged.getLevel().toString()));
                    }
                }
                break;

            case 5: // light sensor
                LightSensorStateChanged lightSensorStateChanged = (LightSensorStateChanged) familyEvent.getData();
                if (lightSensorStateChanged.getState() != null) {
                    String what = context.getString(DeviceUtils.getDeviceTypeText(deviceType));
                    // Any state other than Bright is described as dark.
                    String state = lightSensorStateChanged.getState() == LightSensorState.Bright ?
                            context.getString(StringResources.light_sensor_state_bright) :
                            context.getString(StringResources.light_sensor_state_dark);
                    bodyText = context.getString(StringResources.device_detail_history_light_sensor, deviceName, what, state);
                    spannable.append(DeviceUtils.fromHtml(bodyText));
                }
                break;

            case 1: // check-in
                CheckInEvent checkInEvent = (CheckInEvent) familyEvent.getData();
                deviceName = getDisplayDeviceName(context, historyItem, showProfileName);

                if (!TextUtils.isEmpty(checkInEvent.getAddress())) {
                    bodyText = context.getString(StringResources.device_detail_history_checked_in, deviceName, checkInEvent.getAddress());
                    spannable.append(DeviceUtils.fromHtml(bodyText));
                } else {
                    bodyText = context.getString(StringResources.device_detail_history_checked_in_no_address, deviceName);
                    spannable.append(DeviceUtils.fromHtml(bodyText));
                }
                break;

            case 13: // safe zone
                SafeZoneEvent zoneEvent = (SafeZoneEvent)familyEvent.getData();
                deviceName = getDisplayDeviceName(context, historyItem, showProfileName);

                if (zoneEvent.getEvent() == SafeZoneEventType.IN) {
                    bodyText = context.getString(StringResources.device_detail_history_arrived_zone, deviceName, zoneEvent.getSafeZoneName());
                    spannable.append(DeviceUtils.fromHtml(bodyText));

                } else {
                    bodyText = context.getString(StringResources.device_detail_history_left_zone, deviceName, zoneEvent.getSafeZoneName());
                    spannable.append(DeviceUtils.fromHtml(bodyText));
                }
                break;

            case 10: // SOS
                String sosText = context.getString(StringResources.device_detail_history_family_alert);
                // The alert word is passed in as a format argument so its length can be used to
                // place the colour span below.
                bodyText = context.getString(StringResources.device_detail_history_family_alert_message, deviceName, sosText);

                spannable.append(DeviceUtils.fromHtml(bodyText));
                int colorVal = context.getColor(ColorResources.family_alert);
                // Colours the last sosText.length() characters, so the message format must end
                // with the alert text and the HTML conversion must leave that text unchanged. For
                // example, with 30 characters in total and a 5-character alert, characters 25 to
                // 30 are coloured.
                spannable.setSpan(new ForegroundColorSpan(colorVal), spannable.length() - sosText.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }

        return spannable;
    }

    /**
     * Returns an intent for the activity class found for the view id, with the given flags, or
     * null when no class is found. asSubclass throws ClassCastException if the class is not of the
     * required type.
     */
    public static Intent createActivityIntent(Context context, int eventMessageTypeViewId, int flags) {
        Class<?> activityClass = b.l.e.x.h.a0(context, eventMessageTypeViewId);
        Intent activityIntent = null;
        if (activityClass != null) {
            activityIntent = new Intent(context, activityClass.asSubclass(s2.b.k.f.class));
            activityIntent.setFlags(flags);
        }
        return activityIntent;
    }

    /**
     * The package name is concatenated into the query unencoded, so it must already be a valid
     * package id.
     */
    public static Intent createPlayStoreIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    }


    /**
     * Returns the display device name.
     * This is defined by historyItem.getDeviceName() by default, unless showProfileName is true.
     * In this case, we use the profile name, combined with the device name if the profile
     * has more than one device.
     */
    public static String getDisplayDeviceName(Context context, HistoryItemEntry historyItem, boolean showProfileName) {
        String deviceName = historyItem.getDeviceName();
        String profileName = historyItem.getProfileName();
        if (showProfileName) {
            // With 2 or more devices, a format resource combines the profile and device names,
            // profile first. With 1 or 0 devices, only the profile name is shown.
            if (historyItem.getProfileNumberOfDevices() > 1) {
                deviceName = context.getString(StringResources.device_detail_history_arrived_zone_name, profileName, deviceName);
            } else {
                deviceName = profileName;
            }
        }
        return deviceName;
    }

    /**
     * Builds an SMS compose intent with the body in the sms_body extra. When a default SMS app
     * exists, the intent is pinned to it so that app handles it directly; otherwise any handler of
     * smsto can take it.
     */
    public static Intent createSmsIntent(Context context, String destinationPhoneNumber, String message) {
        Intent retValue;
        String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context);
        retValue = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + destinationPhoneNumber));
        retValue.putExtra("sms_body", message);

        if (defaultSmsApp != null) {
            retValue.setPackage(defaultSmsApp);
        }

        return retValue;
    }

    public static void openAppSettings(Context context) {
        // Opens this app's detail page in the system settings through a package: URI.
        context.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    /**
     * Only activities that accept CATEGORY_DEFAULT are counted, matching the ones startActivity
     * considers, so the result tells whether startActivity can find a handler for the intent.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        boolean retValue = false;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            retValue = true;
        }

        return retValue;
    }

    /**
     * False when no TelephonyManager is available or the device has no phone radio.
     */
    public static boolean hasTelephony(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return (tm != null) && (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
    }
}
