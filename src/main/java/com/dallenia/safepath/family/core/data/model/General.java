/*
 * Holds one block of general client settings deserialized from JSON by Gson, which the
 * @SerializedName annotation shows is the mapper in use. Gson builds the object through its
 * implicit no-argument constructor and writes the fields directly, so any JSON key that is absent
 * leaves its field at the Java default: false, 0, 0.0 or null. The getters and setters only read
 * and assign fields, with no validation, unit conversion or defaulting. equals, hashCode and
 * toString each cover the same full set of fields, so adding a field means updating all three.
 */
package com.dallenia.safepath.family.core.data.model;

import com.google.gson.annotations.SerializedName;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlConfiguration;

import java.util.List;
import java.util.Objects;

/**
 * A mutable settings bean with no declared constructor, so Java supplies the no-argument one. An
 * instance is only as complete as the JSON or the setter calls that filled it. Every getter may
 * return a default value, and callers must handle null for the object-typed fields.
 */
public class General {
    /**
     * Defaults to false when the JSON omits it, the same as every other boolean flag in this
     * class.
     */
    private boolean accountPrivacyEnabled;
    /**
     * The total and warning alert timer values are separate ints; nothing in this class requires
     * the warning time to be less than or equal to the total.
     */
    private int alertTimerTotalTimeSeconds;
    private int alertTimerWarningTimeSeconds;
    /**
     * Kept as raw text; this class neither parses nor compares version strings, so any ordering
     * logic must split the text itself.
     */
    private String androidForceFirstRunMinimumVersion;
    /**
     * The five job interval fields that follow are independent ints, each 0 when the JSON key is
     * missing. A caller that schedules work from them should treat 0 as "not provided" rather than
     * as a real period.
     */
    private int androidJobAccountIntervalMinutes;
    private int androidJobGeofencingIntervalMinutes;
    private int androidJobLocalizationIntervalMinutes;
    private int androidJobSettingsIntervalMinutes;
    private int androidJobStatusIntervalMinutes;
    /**
     * Store and page links in this class are plain Strings, not URI objects, so they are never
     * checked for being well formed here.
     */
    private String androidStoreUrl;
    /**
     * A nested settings object, null when absent; equals compares it through its own equals method
     * via Objects.equals.
     */
    private ApptentiveSettings apptentiveSettings;
    /**
     * An int threshold with no range enforced here; 0 is both the Gson default and a possible real
     * value, so the two cases cannot be told apart.
     */
    private int batteryLevelThresholdLow;
    private boolean changePasswordEnabled;
    private int checkInLocationTimeoutSeconds;
    /**
     * Nested configuration object, null when the JSON lacks the key; its JSON name matches the
     * field name childDashboard.
     */
    private ChildDashboardConfiguration childDashboard;
    private String defaultCountryCode;
    /**
     * The two device event values are plain ints that stay independent here; this class does not
     * relate the period to the minimum count.
     */
    private int deviceEventsDefaultPeriod;
    private int deviceEventsMinimumEvents;
    /**
     * Nested configuration object; it is separate from driveProviderKey further down, and neither
     * is derived from the other.
     */
    private DriveConfiguration driveConfiguration;
    /**
     * The three analytics flags are independent booleans, so enabling one has no effect on the
     * others.
     */
    private boolean firebaseAnalyticsEventsEnabled;
    private boolean firebaseAnalyticsPageViewsEnabled;
    private boolean firebaseAnalyticsUserPropertiesEnabled;
    /**
     * equals compares this field with ==, so two instances match only when both hold the same
     * HomeView reference, or both hold null.
     */
    private HomeView homeView;
    /**
     * The email and phone invite flags are separate booleans, and both may be true or both false
     * at the same time.
     */
    private boolean inviteByEmailEnabled;
    private boolean inviteByPhoneNumberEnabled;
    /**
     * The iOS strings below are stored verbatim and do not interact with the Android fields above.
     */
    private String iosForceFirstRunMinimumVersion;
    private String iosMdmScheme;
    private String iosScheme;
    private String iosStoreRatingUrl;
    private String iosStoreUrl;
    /**
     * The three "last ..." timeouts are ints whose names give minutes as the unit; each one is 0
     * when missing.
     */
    private int lastCheckInTimeoutMinutes;
    private int lastOnDemandRequestTimeoutMinutes;
    private int lastPanicAlertTimeoutMinutes;
    /**
     * A list whose length and element meaning are not enforced here. It may be null, empty or any
     * size, so callers reading a lower and upper bound must check the size first.
     */
    private List<Integer> locationUpdatePeriodRange;
    /**
     * Latitude and longitude both default to 0.0 when missing. equals compares them with
     * Double.compare, not ==.
     */
    private double mapDefaultLocationLatitude;
    private double mapDefaultLocationLongitude;
    /**
     * Provider name and key are free-form Strings; no lookup or check of either value happens in
     * this class.
     */
    private String mapProvider;
    private String mapProviderKey;
    /**
     * An int distance limit with no unit given in the code beyond what the name suggests.
     */
    private int mapViewLocateCommandMaximumDistance;
    private int onboardingCheckInterval;
    /**
     * The four page-related Strings and the price plan flag are independent; setting a URL does
     * not turn on pagePricePlansEnabled.
     */
    private String pageFaqUrl;
    private String pageMacRandomizationUrl;
    private String pagePricePlanFaqUrl;
    private boolean pagePricePlansEnabled;
    private String pageSecurityUrl;
    /**
     * Consent, the controls flag and the controls configuration object are three distinct fields
     * with no link maintained between them.
     */
    private boolean parentalConsentEnabled;
    /**
     * The annotation makes Gson read and write this field under the JSON key parentalControl,
     * while the Java name stays parentalControlConfiguration. Renaming the field does not change
     * the wire format, but changing the annotation value does.
     */
    @SerializedName("parentalControl")
    private ParentalControlConfiguration parentalControlConfiguration;
    /**
     * Separate from parentalControlConfiguration. This flag can be true while the configuration
     * object is null, and the reverse.
     */
    private boolean parentalControlsEnabled;
    private boolean passwordConfirmationEnabled;
    /**
     * Minimum length as an int; 0 when absent, which would place no length requirement on a caller
     * that trusts it directly.
     */
    private int passwordMinimumLength;
    private boolean phoneNumberValidationEnabled;
    /**
     * The rate-app delay, reminder and threshold values are independent ints, and the provider
     * field beside them can be null.
     */
    private int rateAppDelayIntervalMinutes;
    private RateAppProvider rateAppProvider;
    private int rateAppReminderIntervalMinutes;
    private int rateAppThreshold;
    /**
     * Registration and registration-password flags are separate, so the password flag may be true
     * while registration itself is false.
     */
    private boolean registrationEnabled;
    private boolean registrationPasswordEnabled;
    /**
     * The retry interval and timeout for ringing are two ints; this class does not require one to
     * be smaller than the other.
     */
    private int ringMinimumIntervalBetweenRetriesMinutes;
    private int ringTimeoutMinutes;
    /**
     * Unlike several neighbouring fields, the name carries no unit.
     */
    private int runtimePermissionsInterval;
    /**
     * Default, maximum and minimum radius are three ints with no ordering enforced. If all three
     * are missing they are all 0, so the default equals both bounds.
     */
    private int safeZoneDefaultRadius;
    private int safeZoneMaximumRadius;
    private int safeZoneMinimumRadius;
    /**
     * Marker URLs and the tenant base URL are stored as given; nothing here joins a base URL with
     * a path.
     */
    private String staticMapAlternativeMarkerUrl;
    private String staticMapMarkerUrl;
    private String tenantResourcesBaseUrl;
    /**
     * equals compares this field with ==, like homeView and rateAppProvider.
     */
    private UsernameType usernameType;
    /**
     * Accessed through the setter and getter declared near the end of the class, away from the
     * other accessors.
     */
    private String driveProviderKey;
    /**
     * Declared as the boxed Integer, so it stays null until JSON or the setter supplies a value.
     * The class has a setter for it but no getter.
     */
    private Integer conversationHistoryLength;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's state and its hashCode.
     */
    public List<ProfileType> getAdultProfileTypes() {
        return adultProfileTypes;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show up here,
     * and null is accepted.
     */
    public void setAdultProfileTypes(List<ProfileType> adultProfileTypes) {
        this.adultProfileTypes = adultProfileTypes;
    }

    /**
     * Declared after its accessors, which Java permits. Gson still maps it under the JSON key
     * adultProfileTypes, and equals, hashCode and toString each handle it last.
     */
    private List<ProfileType> adultProfileTypes;

    /**
     * Like every getter here, this returns the field as stored. It substitutes no fallback for a
     * missing JSON value.
     */
    public boolean isAccountPrivacyEnabled() {
        return accountPrivacyEnabled;
    }

    public int getAlertTimerTotalTimeSeconds() {
        return alertTimerTotalTimeSeconds;
    }

    public int getAlertTimerWarningTimeSeconds() {
        return alertTimerWarningTimeSeconds;
    }

    public String getAndroidForceFirstRunMinimumVersion() {
        return androidForceFirstRunMinimumVersion;
    }

    /**
     * The returned minutes value is 0 when the JSON left the key out, so a scheduler using it
     * directly would get a zero period.
     */
    public int getAndroidJobAccountIntervalMinutes() {
        return androidJobAccountIntervalMinutes;
    }

    public int getAndroidJobGeofencingIntervalMinutes() {
        return androidJobGeofencingIntervalMinutes;
    }

    public int getAndroidJobLocalizationIntervalMinutes() {
        return androidJobLocalizationIntervalMinutes;
    }

    public int getAndroidJobSettingsIntervalMinutes() {
        return androidJobSettingsIntervalMinutes;
    }

    public int getAndroidJobStatusIntervalMinutes() {
        return androidJobStatusIntervalMinutes;
    }

    public String getAndroidStoreUrl() {
        return androidStoreUrl;
    }

    /**
     * May return null when the JSON did not include this nested object.
     */
    public ApptentiveSettings getApptentiveSettings() {
        return apptentiveSettings;
    }

    public int getBatteryLevelThresholdLow() {
        return batteryLevelThresholdLow;
    }

    public boolean isChangePasswordEnabled() {
        return changePasswordEnabled;
    }

    public int getCheckInLocationTimeoutSeconds() {
        return checkInLocationTimeoutSeconds;
    }

    public ChildDashboardConfiguration getChildDashboard() {
        return childDashboard;
    }

    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }

    public int getDeviceEventsDefaultPeriod() {
        return deviceEventsDefaultPeriod;
    }

    public int getDeviceEventsMinimumEvents() {
        return deviceEventsMinimumEvents;
    }

    /**
     * May return null; read getDriveProviderKey separately when both values are needed.
     */
    public DriveConfiguration getDriveConfiguration() {
        return driveConfiguration;
    }

    public boolean isFirebaseAnalyticsEventsEnabled() {
        return firebaseAnalyticsEventsEnabled;
    }

    public boolean isFirebaseAnalyticsPageViewsEnabled() {
        return firebaseAnalyticsPageViewsEnabled;
    }

    public boolean isFirebaseAnalyticsUserPropertiesEnabled() {
        return firebaseAnalyticsUserPropertiesEnabled;
    }

    public HomeView getHomeView() {
        return homeView;
    }

    public boolean isInviteByEmailEnabled() {
        return inviteByEmailEnabled;
    }

    public boolean isInviteByPhoneNumberEnabled() {
        return inviteByPhoneNumberEnabled;
    }

    public String getIosForceFirstRunMinimumVersion() {
        return iosForceFirstRunMinimumVersion;
    }

    public String getIosMdmScheme() {
        return iosMdmScheme;
    }

    public String getIosScheme() {
        return iosScheme;
    }

    public String getIosStoreRatingUrl() {
        return iosStoreRatingUrl;
    }

    public String getIosStoreUrl() {
        return iosStoreUrl;
    }

    public int getLastCheckInTimeoutMinutes() {
        return lastCheckInTimeoutMinutes;
    }

    public int getLastOnDemandRequestTimeoutMinutes() {
        return lastOnDemandRequestTimeoutMinutes;
    }

    public int getLastPanicAlertTimeoutMinutes() {
        return lastPanicAlertTimeoutMinutes;
    }

    /**
     * Returns the live list or null. Check for null and the size before indexing; for example, a
     * one-element list makes get(1) throw IndexOutOfBoundsException.
     */
    public List<Integer> getLocationUpdatePeriodRange() {
        return locationUpdatePeriodRange;
    }

    /**
     * Returns 0.0 when unset; nothing marks whether a real coordinate was supplied.
     */
    public double getMapDefaultLocationLatitude() {
        return mapDefaultLocationLatitude;
    }

    public double getMapDefaultLocationLongitude() {
        return mapDefaultLocationLongitude;
    }

    public String getMapProvider() {
        return mapProvider;
    }

    /**
     * Returns the raw key text, or null when the JSON did not provide it.
     */
    public String getMapProviderKey() {
        return mapProviderKey;
    }

    public int getMapViewLocateCommandMaximumDistance() {
        return mapViewLocateCommandMaximumDistance;
    }

    public int getOnboardingCheckInterval() {
        return onboardingCheckInterval;
    }

    public String getPageFaqUrl() {
        return pageFaqUrl;
    }

    public String getPageMacRandomizationUrl() {
        return pageMacRandomizationUrl;
    }

    public String getPagePricePlanFaqUrl() {
        return pagePricePlanFaqUrl;
    }

    public boolean isPagePricePlansEnabled() {
        return pagePricePlansEnabled;
    }

    public String getPageSecurityUrl() {
        return pageSecurityUrl;
    }

    public boolean isParentalConsentEnabled() {
        return parentalConsentEnabled;
    }

    /**
     * Returns the object Gson read from the parentalControl key, or null when that key was absent.
     */
    public ParentalControlConfiguration getParentalControlConfiguration() {
        return parentalControlConfiguration;
    }

    public boolean isParentalControlsEnabled() {
        return parentalControlsEnabled;
    }

    public boolean isPasswordConfirmationEnabled() {
        return passwordConfirmationEnabled;
    }

    /**
     * Returns 0 when the JSON left this out.
     */
    public int getPasswordMinimumLength() {
        return passwordMinimumLength;
    }

    public boolean isPhoneNumberValidationEnabled() {
        return phoneNumberValidationEnabled;
    }

    public int getRateAppDelayIntervalMinutes() {
        return rateAppDelayIntervalMinutes;
    }

    public RateAppProvider getRateAppProvider() {
        return rateAppProvider;
    }

    public int getRateAppReminderIntervalMinutes() {
        return rateAppReminderIntervalMinutes;
    }

    public int getRateAppThreshold() {
        return rateAppThreshold;
    }

    public boolean isRegistrationEnabled() {
        return registrationEnabled;
    }

    public boolean isRegistrationPasswordEnabled() {
        return registrationPasswordEnabled;
    }

    public int getRingMinimumIntervalBetweenRetriesMinutes() {
        return ringMinimumIntervalBetweenRetriesMinutes;
    }

    public int getRingTimeoutMinutes() {
        return ringTimeoutMinutes;
    }

    public int getRuntimePermissionsInterval() {
        return runtimePermissionsInterval;
    }

    /**
     * The three radius getters return raw values; compare minimum and maximum yourself before
     * clamping the default between them.
     */
    public int getSafeZoneDefaultRadius() {
        return safeZoneDefaultRadius;
    }

    public int getSafeZoneMaximumRadius() {
        return safeZoneMaximumRadius;
    }

    public int getSafeZoneMinimumRadius() {
        return safeZoneMinimumRadius;
    }

    public String getStaticMapAlternativeMarkerUrl() {
        return staticMapAlternativeMarkerUrl;
    }

    public String getStaticMapMarkerUrl() {
        return staticMapMarkerUrl;
    }

    public String getTenantResourcesBaseUrl() {
        return tenantResourcesBaseUrl;
    }

    public UsernameType getUsernameType() {
        return usernameType;
    }

    /**
     * Setters assign without validation. Gson fills fields reflectively and does not call them, so
     * they matter only to code that builds or edits an instance by hand.
     */
    public void setAccountPrivacyEnabled(boolean accountPrivacyEnabled) {
        this.accountPrivacyEnabled = accountPrivacyEnabled;
    }

    public void setAlertTimerTotalTimeSeconds(int alertTimerTotalTimeSeconds) {
        this.alertTimerTotalTimeSeconds = alertTimerTotalTimeSeconds;
    }

    public void setAlertTimerWarningTimeSeconds(int alertTimerWarningTimeSeconds) {
        this.alertTimerWarningTimeSeconds = alertTimerWarningTimeSeconds;
    }

    public void setAndroidForceFirstRunMinimumVersion(String androidForceFirstRunMinimumVersion) {
        this.androidForceFirstRunMinimumVersion = androidForceFirstRunMinimumVersion;
    }

    public void setAndroidJobAccountIntervalMinutes(int androidJobAccountIntervalMinutes) {
        this.androidJobAccountIntervalMinutes = androidJobAccountIntervalMinutes;
    }

    public void setAndroidJobGeofencingIntervalMinutes(int androidJobGeofencingIntervalMinutes) {
        this.androidJobGeofencingIntervalMinutes = androidJobGeofencingIntervalMinutes;
    }

    public void setAndroidJobLocalizationIntervalMinutes(int androidJobLocalizationIntervalMinutes) {
        this.androidJobLocalizationIntervalMinutes = androidJobLocalizationIntervalMinutes;
    }

    public void setAndroidJobSettingsIntervalMinutes(int androidJobSettingsIntervalMinutes) {
        this.androidJobSettingsIntervalMinutes = androidJobSettingsIntervalMinutes;
    }

    public void setAndroidJobStatusIntervalMinutes(int androidJobStatusIntervalMinutes) {
        this.androidJobStatusIntervalMinutes = androidJobStatusIntervalMinutes;
    }

    public void setAndroidStoreUrl(String androidStoreUrl) {
        this.androidStoreUrl = androidStoreUrl;
    }

    public void setApptentiveSettings(ApptentiveSettings apptentiveSettings) {
        this.apptentiveSettings = apptentiveSettings;
    }

    public void setBatteryLevelThresholdLow(int batteryLevelThresholdLow) {
        this.batteryLevelThresholdLow = batteryLevelThresholdLow;
    }

    public void setChangePasswordEnabled(boolean changePasswordEnabled) {
        this.changePasswordEnabled = changePasswordEnabled;
    }

    public void setCheckInLocationTimeoutSeconds(int checkInLocationTimeoutSeconds) {
        this.checkInLocationTimeoutSeconds = checkInLocationTimeoutSeconds;
    }

    public void setChildDashboard(ChildDashboardConfiguration childDashboard) {
        this.childDashboard = childDashboard;
    }

    public void setDefaultCountryCode(String defaultCountryCode) {
        this.defaultCountryCode = defaultCountryCode;
    }

    public void setDeviceEventsDefaultPeriod(int deviceEventsDefaultPeriod) {
        this.deviceEventsDefaultPeriod = deviceEventsDefaultPeriod;
    }

    public void setDeviceEventsMinimumEvents(int deviceEventsMinimumEvents) {
        this.deviceEventsMinimumEvents = deviceEventsMinimumEvents;
    }

    public void setDriveConfiguration(DriveConfiguration driveConfiguration) {
        this.driveConfiguration = driveConfiguration;
    }

    public void setFirebaseAnalyticsEventsEnabled(boolean firebaseAnalyticsEventsEnabled) {
        this.firebaseAnalyticsEventsEnabled = firebaseAnalyticsEventsEnabled;
    }

    public void setFirebaseAnalyticsPageViewsEnabled(boolean firebaseAnalyticsPageViewsEnabled) {
        this.firebaseAnalyticsPageViewsEnabled = firebaseAnalyticsPageViewsEnabled;
    }

    public void setFirebaseAnalyticsUserPropertiesEnabled(boolean firebaseAnalyticsUserPropertiesEnabled) {
        this.firebaseAnalyticsUserPropertiesEnabled = firebaseAnalyticsUserPropertiesEnabled;
    }

    public void setHomeView(HomeView homeView) {
        this.homeView = homeView;
    }

    public void setInviteByEmailEnabled(boolean inviteByEmailEnabled) {
        this.inviteByEmailEnabled = inviteByEmailEnabled;
    }

    public void setInviteByPhoneNumberEnabled(boolean inviteByPhoneNumberEnabled) {
        this.inviteByPhoneNumberEnabled = inviteByPhoneNumberEnabled;
    }

    public void setIosForceFirstRunMinimumVersion(String iosForceFirstRunMinimumVersion) {
        this.iosForceFirstRunMinimumVersion = iosForceFirstRunMinimumVersion;
    }

    public void setIosMdmScheme(String iosMdmScheme) {
        this.iosMdmScheme = iosMdmScheme;
    }

    public void setIosScheme(String iosScheme) {
        this.iosScheme = iosScheme;
    }

    public void setIosStoreRatingUrl(String iosStoreRatingUrl) {
        this.iosStoreRatingUrl = iosStoreRatingUrl;
    }

    public void setIosStoreUrl(String iosStoreUrl) {
        this.iosStoreUrl = iosStoreUrl;
    }

    public void setLastCheckInTimeoutMinutes(int lastCheckInTimeoutMinutes) {
        this.lastCheckInTimeoutMinutes = lastCheckInTimeoutMinutes;
    }

    public void setLastOnDemandRequestTimeoutMinutes(int lastOnDemandRequestTimeoutMinutes) {
        this.lastOnDemandRequestTimeoutMinutes = lastOnDemandRequestTimeoutMinutes;
    }

    public void setLastPanicAlertTimeoutMinutes(int lastPanicAlertTimeoutMinutes) {
        this.lastPanicAlertTimeoutMinutes = lastPanicAlertTimeoutMinutes;
    }

    /**
     * Stores the given list reference unchanged; passing an empty list and passing null produce
     * different equals and toString results.
     */
    public void setLocationUpdatePeriodRange(List<Integer> locationUpdatePeriodRange) {
        this.locationUpdatePeriodRange = locationUpdatePeriodRange;
    }

    public void setMapDefaultLocationLatitude(double mapDefaultLocationLatitude) {
        this.mapDefaultLocationLatitude = mapDefaultLocationLatitude;
    }

    public void setMapDefaultLocationLongitude(double mapDefaultLocationLongitude) {
        this.mapDefaultLocationLongitude = mapDefaultLocationLongitude;
    }

    public void setMapProvider(String mapProvider) {
        this.mapProvider = mapProvider;
    }

    public void setMapProviderKey(String mapProviderKey) {
        this.mapProviderKey = mapProviderKey;
    }

    public void setMapViewLocateCommandMaximumDistance(int mapViewLocateCommandMaximumDistance) {
        this.mapViewLocateCommandMaximumDistance = mapViewLocateCommandMaximumDistance;
    }

    public void setOnboardingCheckInterval(int onboardingCheckInterval) {
        this.onboardingCheckInterval = onboardingCheckInterval;
    }

    public void setPageFaqUrl(String pageFaqUrl) {
        this.pageFaqUrl = pageFaqUrl;
    }

    public void setPageMacRandomizationUrl(String pageMacRandomizationUrl) {
        this.pageMacRandomizationUrl = pageMacRandomizationUrl;
    }

    public void setPagePricePlanFaqUrl(String pagePricePlanFaqUrl) {
        this.pagePricePlanFaqUrl = pagePricePlanFaqUrl;
    }

    public void setPagePricePlansEnabled(boolean pagePricePlansEnabled) {
        this.pagePricePlansEnabled = pagePricePlansEnabled;
    }

    public void setPageSecurityUrl(String pageSecurityUrl) {
        this.pageSecurityUrl = pageSecurityUrl;
    }

    public void setParentalConsentEnabled(boolean parentalConsentEnabled) {
        this.parentalConsentEnabled = parentalConsentEnabled;
    }

    /**
     * Replaces the nested configuration reference. Because equals compares this field with ==, a
     * different but equal-looking object makes two instances unequal.
     */
    public void setParentalControlConfiguration(ParentalControlConfiguration parentalControlConfiguration) {
        this.parentalControlConfiguration = parentalControlConfiguration;
    }

    public void setParentalControlsEnabled(boolean parentalControlsEnabled) {
        this.parentalControlsEnabled = parentalControlsEnabled;
    }

    public void setPasswordConfirmationEnabled(boolean passwordConfirmationEnabled) {
        this.passwordConfirmationEnabled = passwordConfirmationEnabled;
    }

    public void setPasswordMinimumLength(int passwordMinimumLength) {
        this.passwordMinimumLength = passwordMinimumLength;
    }

    public void setPhoneNumberValidationEnabled(boolean phoneNumberValidationEnabled) {
        this.phoneNumberValidationEnabled = phoneNumberValidationEnabled;
    }

    public void setRateAppDelayIntervalMinutes(int rateAppDelayIntervalMinutes) {
        this.rateAppDelayIntervalMinutes = rateAppDelayIntervalMinutes;
    }

    public void setRateAppProvider(RateAppProvider rateAppProvider) {
        this.rateAppProvider = rateAppProvider;
    }

    public void setRateAppReminderIntervalMinutes(int rateAppReminderIntervalMinutes) {
        this.rateAppReminderIntervalMinutes = rateAppReminderIntervalMinutes;
    }

    public void setRateAppThreshold(int rateAppThreshold) {
        this.rateAppThreshold = rateAppThreshold;
    }

    public void setRegistrationEnabled(boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
    }

    public void setRegistrationPasswordEnabled(boolean registrationPasswordEnabled) {
        this.registrationPasswordEnabled = registrationPasswordEnabled;
    }

    public void setRingMinimumIntervalBetweenRetriesMinutes(int ringMinimumIntervalBetweenRetriesMinutes) {
        this.ringMinimumIntervalBetweenRetriesMinutes = ringMinimumIntervalBetweenRetriesMinutes;
    }

    public void setRingTimeoutMinutes(int ringTimeoutMinutes) {
        this.ringTimeoutMinutes = ringTimeoutMinutes;
    }

    public void setRuntimePermissionsInterval(int runtimePermissionsInterval) {
        this.runtimePermissionsInterval = runtimePermissionsInterval;
    }

    public void setSafeZoneDefaultRadius(int safeZoneDefaultRadius) {
        this.safeZoneDefaultRadius = safeZoneDefaultRadius;
    }

    public void setSafeZoneMaximumRadius(int safeZoneMaximumRadius) {
        this.safeZoneMaximumRadius = safeZoneMaximumRadius;
    }

    public void setSafeZoneMinimumRadius(int safeZoneMinimumRadius) {
        this.safeZoneMinimumRadius = safeZoneMinimumRadius;
    }

    public void setStaticMapAlternativeMarkerUrl(String staticMapAlternativeMarkerUrl) {
        this.staticMapAlternativeMarkerUrl = staticMapAlternativeMarkerUrl;
    }

    public void setStaticMapMarkerUrl(String staticMapMarkerUrl) {
        this.staticMapMarkerUrl = staticMapMarkerUrl;
    }

    public void setTenantResourcesBaseUrl(String tenantResourcesBaseUrl) {
        this.tenantResourcesBaseUrl = tenantResourcesBaseUrl;
    }

    public void setUsernameType(UsernameType usernameType) {
        this.usernameType = usernameType;
    }

    /**
     * These driveProviderKey accessors follow the other setters rather than sitting with the
     * getters; they behave like the rest.
     */
    public void setDriveProviderKey(String driveProviderKey) {
        this.driveProviderKey = driveProviderKey;
    }

    /**
     * Returns null until JSON or setDriveProviderKey supplies a value.
     */
    public String getDriveProviderKey() {
        return this.driveProviderKey;
    }

    /**
     * The int argument is autoboxed into the Integer field, so after any call the field is
     * non-null. This method cannot reset it to null.
     */
    public void setConversationHistoryLength(int conversationHistoryLength) {
        this.conversationHistoryLength = conversationHistoryLength;
    }

    /**
     * Value equality across every field of the class, matched field for field by hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-cut: an instance always equals itself without walking the field chain.
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass of General is
        // never equal to a plain General, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        // The cast cannot fail here, because the check above guarantees o is exactly this class.
        General general = (General) o;
        // The && chain stops at the first mismatch. Objects.equals treats two nulls as equal and a
        // null against a non-null as unequal. Double.compare differs from ==: with NaN in both
        // instances it returns 0 so they match, while 0.0 against -0.0 returns nonzero so they do
        // not.
        return accountPrivacyEnabled == general.accountPrivacyEnabled &&
            alertTimerTotalTimeSeconds == general.alertTimerTotalTimeSeconds &&
            alertTimerWarningTimeSeconds == general.alertTimerWarningTimeSeconds &&
            Objects.equals(androidForceFirstRunMinimumVersion, general.androidForceFirstRunMinimumVersion) &&
            androidJobAccountIntervalMinutes == general.androidJobAccountIntervalMinutes &&
            androidJobGeofencingIntervalMinutes == general.androidJobGeofencingIntervalMinutes &&
            androidJobLocalizationIntervalMinutes == general.androidJobLocalizationIntervalMinutes &&
            androidJobSettingsIntervalMinutes == general.androidJobSettingsIntervalMinutes &&
            androidJobStatusIntervalMinutes == general.androidJobStatusIntervalMinutes &&
            Objects.equals(androidStoreUrl, general.androidStoreUrl) &&
            Objects.equals(apptentiveSettings, general.apptentiveSettings) &&
            batteryLevelThresholdLow == general.batteryLevelThresholdLow &&
            changePasswordEnabled == general.changePasswordEnabled &&
            checkInLocationTimeoutSeconds == general.checkInLocationTimeoutSeconds &&
            Objects.equals(childDashboard, general.childDashboard) &&
            Objects.equals(defaultCountryCode, general.defaultCountryCode) &&
            deviceEventsDefaultPeriod == general.deviceEventsDefaultPeriod &&
            deviceEventsMinimumEvents == general.deviceEventsMinimumEvents &&
            Objects.equals(driveConfiguration, general.driveConfiguration) &&
            firebaseAnalyticsEventsEnabled == general.firebaseAnalyticsEventsEnabled &&
            firebaseAnalyticsPageViewsEnabled == general.firebaseAnalyticsPageViewsEnabled &&
            firebaseAnalyticsUserPropertiesEnabled == general.firebaseAnalyticsUserPropertiesEnabled &&
            homeView == general.homeView &&
            inviteByEmailEnabled == general.inviteByEmailEnabled &&
            inviteByPhoneNumberEnabled == general.inviteByPhoneNumberEnabled &&
            Objects.equals(iosForceFirstRunMinimumVersion, general.iosForceFirstRunMinimumVersion) &&
            Objects.equals(iosMdmScheme, general.iosMdmScheme) &&
            Objects.equals(iosScheme, general.iosScheme) &&
            Objects.equals(iosStoreRatingUrl, general.iosStoreRatingUrl) &&
            Objects.equals(iosStoreUrl, general.iosStoreUrl) &&
            lastCheckInTimeoutMinutes == general.lastCheckInTimeoutMinutes &&
            lastOnDemandRequestTimeoutMinutes == general.lastOnDemandRequestTimeoutMinutes &&
            lastPanicAlertTimeoutMinutes == general.lastPanicAlertTimeoutMinutes &&
            Objects.equals(locationUpdatePeriodRange, general.locationUpdatePeriodRange) &&
            Double.compare(general.mapDefaultLocationLatitude, mapDefaultLocationLatitude) == 0 &&
            Double.compare(general.mapDefaultLocationLongitude, mapDefaultLocationLongitude) == 0 &&
            Objects.equals(mapProvider, general.mapProvider) &&
            Objects.equals(mapProviderKey, general.mapProviderKey) &&
            mapViewLocateCommandMaximumDistance == general.mapViewLocateCommandMaximumDistance &&
            onboardingCheckInterval == general.onboardingCheckInterval &&
            Objects.equals(pageFaqUrl, general.pageFaqUrl) &&
            Objects.equals(pageMacRandomizationUrl, general.pageMacRandomizationUrl) &&
            Objects.equals(pagePricePlanFaqUrl, general.pagePricePlanFaqUrl) &&
            pagePricePlansEnabled == general.pagePricePlansEnabled &&
            Objects.equals(pageSecurityUrl, general.pageSecurityUrl) &&
            parentalControlsEnabled == general.parentalControlsEnabled &&
            parentalControlConfiguration == general.parentalControlConfiguration &&
            parentalConsentEnabled == general.parentalConsentEnabled &&
            passwordConfirmationEnabled == general.passwordConfirmationEnabled &&
            passwordMinimumLength == general.passwordMinimumLength &&
            phoneNumberValidationEnabled == general.phoneNumberValidationEnabled &&
            rateAppProvider == general.rateAppProvider &&
            rateAppDelayIntervalMinutes == general.rateAppDelayIntervalMinutes &&
            rateAppReminderIntervalMinutes == general.rateAppReminderIntervalMinutes &&
            rateAppThreshold == general.rateAppThreshold &&
            registrationEnabled == general.registrationEnabled &&
            registrationPasswordEnabled == general.registrationPasswordEnabled &&
            ringMinimumIntervalBetweenRetriesMinutes == general.ringMinimumIntervalBetweenRetriesMinutes &&
            ringTimeoutMinutes == general.ringTimeoutMinutes &&
            runtimePermissionsInterval == general.runtimePermissionsInterval &&
            safeZoneDefaultRadius == general.safeZoneDefaultRadius &&
            safeZoneMaximumRadius == general.safeZoneMaximumRadius &&
            safeZoneMinimumRadius == general.safeZoneMinimumRadius &&
            Objects.equals(staticMapAlternativeMarkerUrl, general.staticMapAlternativeMarkerUrl) &&
            Objects.equals(staticMapMarkerUrl, general.staticMapMarkerUrl) &&
            Objects.equals(tenantResourcesBaseUrl, general.tenantResourcesBaseUrl) &&
            usernameType == general.usernameType &&
            Objects.equals(driveProviderKey, general.driveProviderKey) &&
            Objects.equals(conversationHistoryLength, general.conversationHistoryLength) &&
            Objects.equals(adultProfileTypes, general.adultProfileTypes);
    }

    /**
     * Agrees with equals: any two instances that equals accepts produce the same hash. Because
     * every field is mutable, changing one after the instance is stored in a HashMap or HashSet
     * moves its hash and makes it hard to find there.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes each primitive into a new varargs array, so every call allocates.
        // Doubles hash through Double.hashCode, which matches Double.compare on NaN and on signed
        // zero.
        return Objects.hash(accountPrivacyEnabled, alertTimerTotalTimeSeconds, alertTimerWarningTimeSeconds, androidForceFirstRunMinimumVersion, androidJobAccountIntervalMinutes, androidJobGeofencingIntervalMinutes, androidJobLocalizationIntervalMinutes, androidJobSettingsIntervalMinutes, androidJobStatusIntervalMinutes, androidStoreUrl, apptentiveSettings, batteryLevelThresholdLow, changePasswordEnabled, checkInLocationTimeoutSeconds, childDashboard, defaultCountryCode, deviceEventsDefaultPeriod, deviceEventsMinimumEvents, driveConfiguration, firebaseAnalyticsEventsEnabled, firebaseAnalyticsPageViewsEnabled, firebaseAnalyticsUserPropertiesEnabled, homeView, inviteByEmailEnabled, inviteByPhoneNumberEnabled, iosForceFirstRunMinimumVersion, iosMdmScheme, iosScheme, iosStoreRatingUrl, iosStoreUrl, lastCheckInTimeoutMinutes, lastOnDemandRequestTimeoutMinutes, lastPanicAlertTimeoutMinutes, locationUpdatePeriodRange, mapDefaultLocationLatitude, mapDefaultLocationLongitude, mapProvider, mapProviderKey, mapViewLocateCommandMaximumDistance, onboardingCheckInterval, pageFaqUrl, pageMacRandomizationUrl, pagePricePlanFaqUrl, pagePricePlansEnabled, pageSecurityUrl, parentalControlsEnabled, parentalControlConfiguration, parentalConsentEnabled, passwordConfirmationEnabled, passwordMinimumLength, phoneNumberValidationEnabled, rateAppProvider, rateAppDelayIntervalMinutes, rateAppReminderIntervalMinutes, rateAppThreshold, registrationEnabled, registrationPasswordEnabled, ringMinimumIntervalBetweenRetriesMinutes, ringTimeoutMinutes, runtimePermissionsInterval, safeZoneDefaultRadius, safeZoneMaximumRadius, safeZoneMinimumRadius, staticMapAlternativeMarkerUrl, staticMapMarkerUrl, tenantResourcesBaseUrl, usernameType, driveProviderKey, conversationHistoryLength, adultProfileTypes);
    }

    /**
     * Builds a readable dump of every field for logging and debugging; it is not a format meant to
     * be parsed back.
     */
    @Override
    public String toString() {
        // Plain string concatenation, so null fields print as the text null. Fields wrapped in
        // single quotes print null as 'null', for example pageFaqUrl='null'. Nested objects use
        // their own toString, and lists print like [5, 60].
        return "General{" +
            "accountPrivacyEnabled=" + accountPrivacyEnabled +
            ", alertTimerTotalTimeSeconds=" + alertTimerTotalTimeSeconds +
            ", alertTimerWarningTimeSeconds=" + alertTimerWarningTimeSeconds +
            ", androidForceFirstRunMinimumVersion='" + androidForceFirstRunMinimumVersion + '\'' +
            ", androidJobAccountIntervalMinutes=" + androidJobAccountIntervalMinutes +
            ", androidJobGeofencingIntervalMinutes=" + androidJobGeofencingIntervalMinutes +
            ", androidJobLocalizationIntervalMinutes=" + androidJobLocalizationIntervalMinutes +
            ", androidJobSettingsIntervalMinutes=" + androidJobSettingsIntervalMinutes +
            ", androidJobStatusIntervalMinutes=" + androidJobStatusIntervalMinutes +
            ", androidStoreUrl='" + androidStoreUrl + '\'' +
            ", apptentiveSettings='" + apptentiveSettings + '\'' +
            ", batteryLevelThresholdLow=" + batteryLevelThresholdLow +
            ", changePasswordEnabled=" + changePasswordEnabled +
            ", checkInLocationTimeoutSeconds=" + checkInLocationTimeoutSeconds +
            ", childDashboard=" + childDashboard +
            ", defaultCountryCode='" + defaultCountryCode + '\'' +
            ", deviceEventsDefaultPeriod=" + deviceEventsDefaultPeriod +
            ", deviceEventsMinimumEvents=" + deviceEventsMinimumEvents +
            ", driveConfiguration=" + driveConfiguration +
            ", firebaseAnalyticsEventsEnabled=" + firebaseAnalyticsEventsEnabled +
            ", firebaseAnalyticsPageViewsEnabled=" + firebaseAnalyticsPageViewsEnabled +
            ", firebaseAnalyticsUserPropertiesEnabled=" + firebaseAnalyticsUserPropertiesEnabled +
            ", homeView" + homeView +
            ", inviteByEmailEnabled=" + inviteByEmailEnabled +
            ", inviteByPhoneNumberEnabled=" + inviteByPhoneNumberEnabled +
            ", iosForceFirstRunMinimumVersion='" + iosForceFirstRunMinimumVersion + '\'' +
            ", iosMdmScheme='" + iosMdmScheme + '\'' +
            ", iosScheme='" + iosScheme + '\'' +
            ", iosStoreRatingUrl='" + iosStoreRatingUrl + '\'' +
            ", iosStoreUrl='" + iosStoreUrl + '\'' +
            ", lastCheckInTimeoutMinutes=" + lastCheckInTimeoutMinutes +
            ", lastOnDemandRequestTimeoutMinutes=" + lastOnDemandRequestTimeoutMinutes +
            ", lastPanicAlertTimeoutMinutes=" + lastPanicAlertTimeoutMinutes +
            ", locationUpdatePeriodRange=" + locationUpdatePeriodRange +
            ", mapDefaultLocationLatitude=" + mapDefaultLocationLatitude +
            ", mapDefaultLocationLongitude=" + mapDefaultLocationLongitude +
            ", mapProvider='" + mapProvider + '\'' +
            ", mapProviderKey='" + mapProviderKey + '\'' +
            ", mapViewLocateCommandMaximumDistance=" + mapViewLocateCommandMaximumDistance +
            ", onboardingCheckInterval" + onboardingCheckInterval +
            ", pageFaqUrl='" + pageFaqUrl + '\'' +
            ", pageMacRandomizationUrl='" + pageMacRandomizationUrl + '\'' +
            ", pagePricePlanFaqUrl='" + pagePricePlanFaqUrl + '\'' +
            ", pagePricePlansEnabled=" + pagePricePlansEnabled +
            ", pageSecurityUrl='" + pageSecurityUrl + '\'' +
            ", parentalControlsEnabled=" + parentalControlsEnabled +
            ", parentalControlConfiguration=" + parentalControlConfiguration +
            ", parentalConsentEnabled=" + parentalConsentEnabled +
            ", passwordConfirmationEnabled=" + passwordConfirmationEnabled +
            ", passwordMinimumLength=" + passwordMinimumLength +
            ", phoneNumberValidationEnabled=" + phoneNumberValidationEnabled +
            ", rateAppProvider=" + rateAppProvider +
            ", rateAppDelayIntervalMinutes=" + rateAppDelayIntervalMinutes +
            ", rateAppReminderIntervalMinutes=" + rateAppReminderIntervalMinutes +
            ", rateAppThreshold=" + rateAppThreshold +
            ", registrationEnabled=" + registrationEnabled +
            ", registrationPasswordEnabled=" + registrationPasswordEnabled +
            ", ringMinimumIntervalBetweenRetriesMinutes=" + ringMinimumIntervalBetweenRetriesMinutes +
            ", ringTimeoutMinutes=" + ringTimeoutMinutes +
            ", runtimePermissionsIntervalMinutes=" + runtimePermissionsInterval +
            ", safeZoneDefaultRadius=" + safeZoneDefaultRadius +
            ", safeZoneMaximumRadius=" + safeZoneMaximumRadius +
            ", safeZoneMinimumRadius=" + safeZoneMinimumRadius +
            ", staticMapAlternativeMarkerUrl='" + staticMapAlternativeMarkerUrl + '\'' +
            ", staticMapMarkerUrl='" + staticMapMarkerUrl + '\'' +
            ", tenantResourcesBaseUrl='" + tenantResourcesBaseUrl + '\'' +
            ", usernameType=" + usernameType +
            ", gallevoKey='" + driveProviderKey + '\'' +
            ", conversationHistoryLength='" + conversationHistoryLength + '\'' +
            ", adultProfileTypes=" + adultProfileTypes +
            '}';
    }
}
