package app.family.devices;

import com.dallenia.safepath.family.core.data.model.ApptentiveSettings;
import com.dallenia.safepath.family.core.data.model.ClientConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.HomeView;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.RateAppProvider;
import com.dallenia.safepath.family.core.data.model.UsernameType;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlConfiguration;

import java.util.List;

import io.reactivex.Completable;

/**
 * Read access to client settings and limits. clear() is the only member here that returns nothing.
 */
public interface AppSettings {

    boolean isNotificationsEnabled();

    int getMaxProfiles();

    int getAlertThreshold();

    /** Seconds the family alert counts down before it is sent. */
    int getCountdownDuration();

    int getTrialDays();

    int getMaxDevicesPerAccount();

    /**
     * This getter and getDeviceOrder, getDeviceWeight, getDeviceLimitFor and getDeviceMaxAge take
     * a DeviceType, so each kind of device can have its own value.
     */
    int getDeviceQuota(DeviceType deviceType);

    int getMinAppVersion();

    /**
     * Rates and multipliers are doubles. Every count and limit in this interface is an int.
     */
    double getDiscountRate();

    int getTimeoutSeconds();

    List<ProfileType> getProfileTypes();

    int getRefreshInterval();

    ApptentiveSettings getApptentiveSettings();

    boolean isRatingPromptDue();

    boolean isSyncEnabled();

    int getRetryCount();

    int getDeviceOrder(DeviceType deviceType);

    int getMaxRetries();

    int getPageSize();

    boolean isSafeSearchOn();

    int getReviewCount();

    int getDeviceWeight(DeviceType deviceType);

    String getPrivacyPolicyUrl();

    String getFaqUrl();

    String getStoreUrl();

    boolean isDebugMode();

    String getSupportEmail();

    String getCountryName();

    String getAvatarUrl();

    String getAppId();

    boolean isOnboardingDone();

    boolean isReviewRequested();

    int getDeviceLimitFor(DeviceType deviceType);

    String getThemeName();

    UsernameType getUsernameType();

    boolean isFirstRun();

    String getHelpUrl();

    boolean isPushEnabled();

    int getCacheSize();

    String getRegionCode();

    int getSchemaVersion();

    String getApiBaseUrl();

    boolean isTrialActive();

    int getSessionTimeout();

    void clear();

    ClientConfiguration get();

    String getLanguage();

    boolean isAnalyticsEnabled();

    HomeView getHomeView();

    String getSupportPhone();

    int getDefaultTabIndex();

    /**
     * Unlike the other String getters, this one looks its value up by key.
     */
    String getLocalizedString(String key);

    ParentalControlConfiguration getParentalControlConfiguration();

    <T extends DeviceConfiguration> T getDeviceConfiguration(Class<T> config);

    boolean isOfflineModeAllowed();

    int getBatchSize();

    int getWarningLevel();

    boolean isSessionLimited();

    double getPriceMultiplier();

    int getMaxSafeZones();

    /**
     * Profile ids come back as Integer here, while AccountProfileLinker keys profiles by the Long
     * from getId().
     */
    List<Integer> getProfileIds();

    RateAppProvider getRateAppProvider();

    int getRetentionDays();

    int getMaxAppVersion();

    int getSplashDelay();

    int getLoginAttempts();

    String getTermsUrl();

    Completable getRefreshCompletable();

    int getDeviceMaxAge(DeviceType deviceType);

    String getStaticMapMarkerUrl();

    int getSessionLimit();

    int getAccountJobIntervalMinutes();

    boolean isTutorialComplete();

    int getDeviceEventsDefaultPeriod();

    /** Whether a client configuration has been stored (else the defaults stand in). */
    boolean hasConfiguration();

    // Names the callers use for getters above.

    /** The parental-control icon base URL, as getSupportEmail() reads it. */
    default String getSelectedCategory() {
        return getSupportEmail();
    }

    /** The parental-control icon refresh interval in seconds, as getRetentionDays() reads it. */
    default int getCategoryType() {
        return getRetentionDays();
    }

    /** How many seconds a device type's last location stays valid, as getDeviceOrder reads it. */
    default int getLocationRefreshSeconds(DeviceType deviceType) {
        return getDeviceOrder(deviceType);
    }

    /** Minutes an SOS alert stays active, as getDefaultTabIndex() reads it. */
    default int getPanicAlertDuration() {
        return getDefaultTabIndex();
    }

    /** Whether the child dashboard shows the family map card, as isRatingPromptDue() reads it. */
    default boolean isFamilyMapEnabled() {
        return isRatingPromptDue();
    }

    /** Whether the child dashboard shows the devices' location card, as isTrialActive() reads it. */
    default boolean isLocationHistoryEnabled() {
        return isTrialActive();
    }

    /** The shortest password a new account may have, as getWarningLevel() reads it. */
    default int getMinPasswordLength() {
        return getWarningLevel();
    }

    /** Whether registration asks for a password, as isOnboardingDone() reads it. */
    default boolean isPasswordRequired() {
        return isOnboardingDone();
    }

    /** The page that explains MAC address randomization, as getLanguage() reads it. */
    default String getPageMacRandomizationUrl() {
        return getLanguage();
    }

    /** Minutes a ring command plays before it stops, as getMaxRetries() reads it. */
    default int getRingTimeoutMinutes() {
        return getMaxRetries();
    }

    /** The base URL of the avatar images (the tenant's assets folder), as getThemeName() reads it. */
    default String getBaseImageUrl() {
        return getThemeName();
    }
}
