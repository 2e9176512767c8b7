/*
 * Holds one smartphone's reported state as mutable fields: battery, cellular and Wi-Fi
 * connectivity, location and its permissions, telephony, account, version strings, timestamps and
 * an internet mode. It extends DeviceData and supplies the getters required by the phone-number,
 * battery, location and drive interfaces, so code that works through those interfaces reads the
 * same fields the setters here write. Every setter assigns its argument without validation. The
 * only computed values are isInternetEnabled and supportsContinuousLocation. Equality, hashing and
 * toString are written out field by field, so a new field has to be added to each of them by hand.
 */
package com.dallenia.safepath.family.core.data.model;

import android.location.Location;

import app.location.LocationUtils;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class SmartPhoneData extends DeviceData implements PhoneNumberData, BatteryData, LocationData, DriveData {
    /**
     * Plain int with no range check. An instance that never received a level reports 0, which
     * looks the same as a real reading of 0.
     */
    private int batteryLevel;
    private boolean blockCallsPermissionGranted;
    private String cellularOperatorName;
    private String cellularType;
    private boolean continuousLocationEnabled;
    /**
     * Stored as a primitive even though its getter and setter use Boolean, so it defaults to false
     * rather than null.
     */
    private boolean developerModeEnabled;
    private DeviceToken deviceToken;
    private DriveState driveState;
    private String email;
    private boolean hasLocationObservers;
    private boolean hasTelephony;
    private Date lastCheckInDate;
    private Date lastOnDemandRequestDate;
    private Date lastPanicAlertDate;
    private Locale locale;
    /**
     * This is the only field left out of hashCode. Equals compares it through
     * LocationUtils.isSameLocation instead of Location.equals.
     */
    private Location location;
    private String locationMode;
    private LocationPermission locationPermission;
    private boolean locationServicesEnabled;
    private boolean loggedIn;
    private boolean mobileDataConnected;
    private boolean mobileDataEnabled;
    private String manufacturer;
    private String model;
    private String osVersion;
    private Phonenumber.PhoneNumber phoneNumber;
    private DevicePlatform platform;
    private String productVersion;
    private String projectVersion;
    private String timezone;
    private boolean shareLocationEnabled;
    private boolean userInForeground;
    private String wifiBSSID;
    private boolean wifiConnected;
    private boolean wifiEnabled;
    /**
     * Like batteryLevel, an unset value reads as 0 and no range is enforced.
     */
    private int wifiLevel;
    private String wifiSSID;
    private boolean uninstallAttempt;
    private boolean vpnEnabled;
    /**
     * Null until setMode is called, and isInternetEnabled treats null as enabled.
     */
    private InternetMode mode;
    private String deviceId;

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getCellularOperatorName() {
        return cellularOperatorName;
    }

    public String getCellularType() {
        return cellularType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceToken getDeviceToken() {
        return deviceToken;
    }

    @Override
    public DriveState getDriveState() {
        return driveState;
    }

    public String getEmail() {
        return email;
    }

    public Date getLastCheckInDate() {
        return lastCheckInDate;
    }

    public Date getLastOnDemandRequestDate() {
        return lastOnDemandRequestDate;
    }

    public Date getLastPanicAlertDate() {
        return lastPanicAlertDate;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    public String getLocationMode() {
        return locationMode;
    }

    public LocationPermission getLocationPermission() {
        return locationPermission;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public InternetMode getMode() {
        return mode;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public Phonenumber.PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public DevicePlatform getPlatform() {
        return platform;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getProjectVersion() {
        return projectVersion;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getWifiBSSID() {
        return wifiBSSID;
    }

    public int getWifiLevel() {
        return wifiLevel;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    @Override
    public boolean hasLocationObservers() {
        return hasLocationObservers;
    }

    public boolean isBlockCallsPermissionGranted() {
        return blockCallsPermissionGranted;
    }

    @Override
    public boolean isContinuousLocationEnabled() {
        return continuousLocationEnabled;
    }

    /**
     * Boxes the primitive field, so the result is never null, even before the setter has run.
     */
    public Boolean isDeveloperModeEnabled() {
        return developerModeEnabled;
    }

    public boolean isHasTelephony() {
        return hasTelephony;
    }

    /**
     * @return If the device is not actively blocking connections.
     */
    public boolean isInternetEnabled() {
        // Compares by identity against Pause, so any other mode counts as enabled, and so does a
        // null mode. For example, a freshly created instance returns true.
        return mode != InternetMode.Pause;
    }

    public boolean isLocationServicesEnabled() {
        return locationServicesEnabled;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isMobileDataConnected() {
        return mobileDataConnected;
    }

    public boolean isMobileDataEnabled() {
        return mobileDataEnabled;
    }

    public boolean isShareLocationEnabled() {
        return shareLocationEnabled;
    }

    public boolean isUninstallAttempt() {
        return uninstallAttempt;
    }

    public boolean isUserInForeground() {
        return userInForeground;
    }

    public boolean isVpnEnabled() {
        return vpnEnabled;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBlockCallsPermissionGranted(boolean blockCallsPermissionGranted) {
        this.blockCallsPermissionGranted = blockCallsPermissionGranted;
    }

    public void setCellularOperatorName(String cellularOperatorName) {
        this.cellularOperatorName = cellularOperatorName;
    }

    public void setCellularType(String cellularType) {
        this.cellularType = cellularType;
    }

    public void setContinuousLocationEnabled(boolean continuousLocationEnabled) {
        this.continuousLocationEnabled = continuousLocationEnabled;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException here.
     */
    public void setDeveloperModeEnabled(Boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(DeviceToken deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDriveState(DriveState driveState) {
        this.driveState = driveState;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasLocationObservers(boolean hasLocationObservers) {
        this.hasLocationObservers = hasLocationObservers;
    }

    public void setHasTelephony(boolean hasTelephony) {
        this.hasTelephony = hasTelephony;
    }

    /**
     * Stores the caller's Date reference directly, as the other two date setters do. Mutating that
     * Date afterwards changes this object's state and its equals and hashCode results.
     */
    public void setLastCheckInDate(Date lastCheckInDate) {
        this.lastCheckInDate = lastCheckInDate;
    }

    public void setLastOnDemandRequestDate(Date lastOnDemandRequestDate) {
        this.lastOnDemandRequestDate = lastOnDemandRequestDate;
    }

    public void setLastPanicAlertDate(Date lastPanicAlertDate) {
        this.lastPanicAlertDate = lastPanicAlertDate;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Replaces the stored Location reference. Because location is not part of hashCode, changing
     * it leaves the hash unchanged.
     */
    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public void setLocationPermission(LocationPermission locationPermission) {
        this.locationPermission = locationPermission;
    }

    public void setLocationServicesEnabled(boolean locationServicesEnabled) {
        this.locationServicesEnabled = locationServicesEnabled;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobileDataConnected(boolean mobileDataConnected) {
        this.mobileDataConnected = mobileDataConnected;
    }

    public void setMobileDataEnabled(boolean mobileDataEnabled) {
        this.mobileDataEnabled = mobileDataEnabled;
    }

    /**
     * A null mode is accepted and makes isInternetEnabled return true.
     */
    public void setMode(InternetMode mode) {
        this.mode = mode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(DevicePlatform platform) {
        this.platform = platform;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    public void setShareLocationEnabled(boolean shareLocationEnabled) {
        this.shareLocationEnabled = shareLocationEnabled;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUninstallAttempt(boolean uninstallAttempt) {
        this.uninstallAttempt = uninstallAttempt;
    }

    public void setUserInForeground(boolean userInForeground) {
        this.userInForeground = userInForeground;
    }

    public void setVpnEnabled(boolean vpnEnabled) {
        this.vpnEnabled = vpnEnabled;
    }

    public void setWifiBSSID(String wifiBSSID) {
        this.wifiBSSID = wifiBSSID;
    }

    public void setWifiConnected(boolean wifiConnected) {
        this.wifiConnected = wifiConnected;
    }

    public void setWifiEnabled(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    public void setWifiLevel(int wifiLevel) {
        this.wifiLevel = wifiLevel;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    @Override
    public boolean supportsContinuousLocation() {
        // Parses the product version string. If parse returns null, the method returns false
        // rather than throwing.
        BuildVersion version = BuildVersion.parse(getProductVersion());
        // The threshold is 6.3.0. Since compareTo >= 0 means equal to or above it, a version
        // ordered as 6.3.0 or 7.0.0 returns true and one ordered as 6.2.9 returns false.
        BuildVersion compareVersion = BuildVersion.from(6, 3, 0);
        return version != null && version.compareTo(compareVersion) >= 0;
    }

    @Override
    public String toString() {
        // Lists every field declared in this class, with most string-like values wrapped in single
        // quotes. The DeviceData representation is appended after the closing brace. Unset
        // reference fields print as "null" because string concatenation converts null that way.
        return "SmartPhoneData{"
                + ", batteryLevel=" + batteryLevel
                + ", blockCallsPermissionGranted=" + blockCallsPermissionGranted
                + ", cellularOperatorName='" + cellularOperatorName + '\''
                + ", cellularType='" + cellularType + '\''
                + ", continuousLocationEnabled=" + continuousLocationEnabled
                + ", developerModeEnabled=" + developerModeEnabled
                + ", deviceToken=" + deviceToken
                + ", driveState=" + driveState
                + ", email='" + email + '\''
                + ", hasLocationObservers=" + hasLocationObservers
                + ", hasTelephony=" + hasTelephony
                + ", lastCheckInDate=" + lastCheckInDate
                + ", lastOnDemandRequestDate=" + lastOnDemandRequestDate
                + ", lastPanicAlertDate=" + lastPanicAlertDate
                + ", locale=" + locale
                + ", location=" + location
                + ", locationMode='" + locationMode + '\''
                + ", locationPermission=" + locationPermission
                + ", locationServicesEnabled=" + locationServicesEnabled
                + ", loggedIn=" + loggedIn
                + ", mobileDataConnected=" + mobileDataConnected
                + ", mobileDataEnabled=" + mobileDataEnabled
                + ", manufacturer='" + manufacturer + '\''
                + ", model='" + model + '\''
                + ", osVersion='" + osVersion + '\''
                + ", phoneNumber='" + phoneNumber + '\''
                + ", platform=" + platform
                + ", productVersion='" + productVersion + '\''
                + ", projectVersion='" + projectVersion + '\''
                + ", timezone='" + timezone + '\''
                + ", shareLocationEnabledChanged=" + shareLocationEnabled
                + ", userInForeground=" + userInForeground
                + ", wifiBSSID='" + wifiBSSID + '\''
                + ", wifiConnected=" + wifiConnected
                + ", wifiEnabled=" + wifiEnabled
                + ", wifiLevel=" + wifiLevel
                + ", wifiSSID='" + wifiSSID + '\''
                + ", uninstallAttempt='" + uninstallAttempt + '\''
                + ", vpnEnabled='" + vpnEnabled + '\''
                + ", mode='" + mode + '\''
                + ", deviceId='" + deviceId + '\''
                + "} "
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // SmartPhoneData, even with identical fields, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        SmartPhoneData that = (SmartPhoneData) o;
        // Primitive fields, mode and platform are compared with ==. Other reference fields go
        // through Objects.equals, which treats two nulls as equal. Location alone is delegated to
        // LocationUtils.isSameLocation. The && chain stops at the first field that differs.
        return (batteryLevel == that.batteryLevel)
                && blockCallsPermissionGranted == that.blockCallsPermissionGranted
                && continuousLocationEnabled == that.continuousLocationEnabled
                && developerModeEnabled == that.developerModeEnabled
                && hasTelephony == that.hasTelephony
                && hasLocationObservers == that.hasLocationObservers
                && Objects.equals(locationPermission, that.locationPermission)
                && locationServicesEnabled == that.locationServicesEnabled
                && loggedIn == that.loggedIn
                && mobileDataConnected == that.mobileDataConnected
                && mobileDataEnabled == that.mobileDataEnabled
                && shareLocationEnabled == that.shareLocationEnabled
                && userInForeground == that.userInForeground
                && wifiConnected == that.wifiConnected
                && wifiEnabled == that.wifiEnabled
                && wifiLevel == that.wifiLevel
                && mode == that.mode
                && Objects.equals(cellularOperatorName, that.cellularOperatorName)
                && Objects.equals(cellularType, that.cellularType)
                && Objects.equals(deviceToken, that.deviceToken)
                && Objects.equals(driveState, that.driveState)
                && Objects.equals(email, that.email)
                && Objects.equals(lastCheckInDate, that.lastCheckInDate)
                && Objects.equals(lastOnDemandRequestDate, that.lastOnDemandRequestDate)
                && Objects.equals(lastPanicAlertDate, that.lastPanicAlertDate)
                && Objects.equals(locale, that.locale)
                && LocationUtils.isSameLocation(location, that.location)
                && Objects.equals(locationMode, that.locationMode)
                && Objects.equals(manufacturer, that.manufacturer)
                && Objects.equals(model, that.model)
                && Objects.equals(osVersion, that.osVersion)
                && Objects.equals(phoneNumber, that.phoneNumber)
                && platform == that.platform
                && Objects.equals(productVersion, that.productVersion)
                && Objects.equals(projectVersion, that.projectVersion)
                && Objects.equals(timezone, that.timezone)
                && Objects.equals(wifiBSSID, that.wifiBSSID)
                && Objects.equals(wifiSSID, that.wifiSSID)
                && uninstallAttempt == that.uninstallAttempt
                && vpnEnabled == that.vpnEnabled
                && Objects.equals(deviceId, that.deviceId);
    }

    @Override
    public int hashCode() {
        // Hashes every field that equals compares except location. Leaving location out keeps
        // equal objects hashing alike whatever isSameLocation treats as the same place. The cost
        // is that objects differing only in location collide.
        return Objects.hash(batteryLevel, blockCallsPermissionGranted, cellularOperatorName,
                cellularType, continuousLocationEnabled, developerModeEnabled, deviceToken,
                driveState, email, hasLocationObservers,
                hasTelephony, lastCheckInDate, lastOnDemandRequestDate, lastPanicAlertDate, locale,
                locationMode, locationPermission, locationServicesEnabled, loggedIn,
                mobileDataConnected, mobileDataEnabled, manufacturer, model, osVersion, phoneNumber,
                platform, productVersion, projectVersion, timezone, shareLocationEnabled,
                userInForeground, wifiBSSID, wifiConnected, wifiEnabled, wifiLevel, wifiSSID,
                uninstallAttempt, vpnEnabled, mode, deviceId);
    }
}
