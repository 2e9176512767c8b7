/*
 * Immutable snapshot of the current device, built once at construction for registration; every
 * field is final and has only a getter. The constructor copies the values the caller supplies
 * (name, phone number, registration id, role and tracking choice). It reads the rest from the
 * platform at that moment, through Build, the default Locale and TimeZone, and helper calls that
 * take the Context. A later change to the device's time zone or language does not reach an
 * existing instance, so a new one must be built to pick it up.
 */
package com.dallenia.safepath.family.core.data.model;

import android.content.Context;
import android.os.Build;

import app.ui.util.DeviceHistoryHelper;
import app.ui.util.WearHelper;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;
import java.util.TimeZone;

public class Registration {
    private final boolean hasTelephony;
    private final boolean trackPosition;
    private final boolean receivePushAlerts;
    private final boolean receiveSmsAlerts;
    private final DeviceRole role;
    private final Phonenumber.PhoneNumber phoneNumber;
    private final String manufacturer;
    private final String model;
    private final String name;
    private final String osVersion;
    private final String phoneName;
    private final String productVersion;
    private final String projectVersion;
    private final String registrationId;
    private final String timezone;
    private final String udid;
    private final String platform;
    private final Locale locale;
    private final String language;

    public Registration(Context context, String name, Phonenumber.PhoneNumber phoneNumber, String registrationId, DeviceRole role, boolean trackPosition) {
        super();
        // The device id comes from WearHelper using the Context, so the context must be usable
        // when the constructor runs.
        udid = WearHelper.deviceId(context);
        this.registrationId = registrationId;
        this.name = name;
        // platform is the enum constant's name, fixed to Android for every instance.
        this.platform = DevicePlatform.Android.name();
        this.phoneNumber = phoneNumber;
        // phoneName and model both take Build.MODEL, so they always hold the same string.
        this.phoneName = Build.MODEL;
        this.model = Build.MODEL;
        this.trackPosition = trackPosition;
        // Both alert flags are fixed to true; the constructor takes no argument for them.
        this.receivePushAlerts = true;
        this.receiveSmsAlerts = true;
        this.hasTelephony = DeviceHistoryHelper.hasTelephony(context);
        // Time zone, locale and language are read from the JVM defaults at this moment. For
        // example, a device set to Paris time and French gives the ID Europe/Paris and the
        // language fr.
        this.timezone = TimeZone.getDefault().getID();
        this.locale = Locale.getDefault();
        this.language = Locale.getDefault().getLanguage();
        this.projectVersion = WearHelper.versionDetailed(context);
        this.productVersion = WearHelper.versionProduct(context);
        this.manufacturer = Build.MANUFACTURER;
        this.osVersion = Build.VERSION.RELEASE;
        this.role = role;
    }

    public String getLanguage() {
        return language;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getProjectVersion() {
        return projectVersion;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public DeviceRole getRole() {
        return role;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUdid() {
        return udid;
    }

    public boolean isHasTelephony() {
        return hasTelephony;
    }

    public boolean isReceivePushAlerts() {
        return receivePushAlerts;
    }

    public boolean isReceiveSmsAlerts() {
        return receiveSmsAlerts;
    }

    public boolean isTrackPosition() {
        return trackPosition;
    }
}
