/*
 * Serves app settings from a ClientConfiguration kept in a CrudRepository under the null key. Most
 * getters go through get(), which blocks on the store's first emission and lets
 * ConfigurationLoadMapper handle read errors. When nothing arrives, get() falls back to the shared
 * defaultConfiguration. Many getters return one field of the general section, marker and help URLs
 * pass through getLocalizedString to insert the API host, and the per-device getters look up a
 * device configuration and substitute fixed fallbacks. getRefreshCompletable clears the store and
 * then continues through either LocalProfileSyncMapper or the lazily resolved AvatarGroupSource.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.ApptentiveSettings;
import com.dallenia.safepath.family.core.data.model.ChildDashboardConfiguration;
import com.dallenia.safepath.family.core.data.model.ClientConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.DriveConfiguration;
import com.dallenia.safepath.family.core.data.model.HomeView;
import com.dallenia.safepath.family.core.data.model.LocateConfiguration;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.RateAppProvider;
import com.dallenia.safepath.family.core.data.model.UsernameType;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlConfiguration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import app.family.repository.impl.CrudRepository;
import app.network.api2.ApiClient;
import dagger.Lazy;
import io.reactivex.Completable;

public class ClientSettings implements AppSettings {

    /**
     * Read with key null in get and isPushEnabled and deleted with key null in clear; its clearAll
     * starts both branches of getRefreshCompletable.
     */
    public final CrudRepository<Object, ClientConfiguration> configStore;
    /**
     * Kept as a Lazy so the AvatarGroupSource is obtained only when the fallback branch of
     * getRefreshCompletable reaches that step.
     */
    public final Lazy<AvatarGroupSource> fallbackProvider;
    /**
     * Returned by get when the store yields nothing; hasConfiguration compares against this exact
     * instance, so it must stay the same object for the life of this settings object.
     */
    public final ClientConfiguration defaultConfiguration = new ClientConfiguration();

    public ClientSettings(CrudRepository<Object, ClientConfiguration> configStore,
        Lazy<AvatarGroupSource> fallbackProvider) {
        this.configStore = configStore;
        this.fallbackProvider = fallbackProvider;
    }

    /**
     * Performs a blocking read on every call, so each getter built on it blocks the calling thread
     * until the store emits or completes. When the stream completes empty, blockingFirst throws
     * NoSuchElementException, which is logged as a warning and answered with defaultConfiguration.
     */
    @Override
    public ClientConfiguration get() {
        try {
            return (ClientConfiguration) configStore.get(null)
                .onErrorResumeNext(ConfigurationLoadMapper.INSTANCE)
                .blockingFirst();
        } catch (NoSuchElementException ex) {
            timber.log.Timber.w(ex);
            return defaultConfiguration;
        }
    }

    @Override
    public int getMaxProfiles() {
        return get().getGeneral().getSafeZoneMinimumRadius();
    }

    /**
     * False when the child dashboard section is absent; otherwise it returns the dashboard's
     * devices-map flag.
     */
    @Override
    public boolean isTrialActive() {
        ChildDashboardConfiguration configuration = get().getGeneral().getChildDashboard();

        return configuration != null && configuration.getDevicesMapVisible();
    }

    /**
     * A device configuration with no not-responding interval yields 3600; an explicit value, 0
     * included, is returned unchanged.
     */
    @Override
    public int getDeviceLimitFor(DeviceType deviceType) {
        DeviceConfiguration configuration = get().getDeviceConfiguration(deviceType);

        Integer result = configuration.getNotRespondingInterval();

        return result != null? result : 3600;
    }

    @Override
    public int getRetryCount() {
        return get().getGeneral().getRateAppThreshold();
    }

    @Override
    public ParentalControlConfiguration getParentalControlConfiguration() {
        return get().getGeneral().getParentalControlConfiguration();
    }

    @Override
    public int getSessionTimeout() {
        return get().getGeneral().getRateAppDelayIntervalMinutes();
    }

    @Override
    public boolean isNotificationsEnabled() {
        return get().getGeneral().isAccountPrivacyEnabled();
    }

    /**
     * A configured onboarding check interval of 0 is replaced by 604800, and any other value,
     * negatives included, is returned. In the nonzero case get() runs twice, so two blocking reads
     * are made.
     */
    @Override
    public int getRefreshInterval() {
        return get().getGeneral().getOnboardingCheckInterval() == 0? 604800 : get().getGeneral().getOnboardingCheckInterval();
    }

    @Override
    public String getApiBaseUrl() {
        return get().getGeneral().getPagePricePlanFaqUrl();
    }

    @Override
    public boolean isDebugMode() {
        return get().getGeneral().isPhoneNumberValidationEnabled();
    }

    @Override
    public boolean isOfflineModeAllowed() {
        return get().getGeneral().isFirebaseAnalyticsEventsEnabled();
    }

    @Override
    public String getSupportEmail() {
        ParentalControlConfiguration configuration = getParentalControlConfiguration();

        return configuration.getIconBaseUrl();
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return get().getGeneral().isRegistrationEnabled();
    }

    /**
     * Passes the drive configuration's standard start marker URL through getLocalizedString, so a
     * null URL or a malformed API base URL gives null; getSupportPhone, getTermsUrl and
     * getStoreUrl follow the same path with the other drive marker URLs.
     */
    @Override
    public String getPrivacyPolicyUrl() {
        return getLocalizedString(getDriveConfiguration2().getStandardMapStartMarkerUrl());
    }

    @Override
    public int getMinAppVersion() {
        return get().getGeneral().getAndroidJobStatusIntervalMinutes();
    }

    @Override
    public int getMaxRetries() {
        return get().getGeneral().getRingTimeoutMinutes();
    }

    @Override
    public int getPageSize() {
        return get().getGeneral().getAndroidJobGeofencingIntervalMinutes();
    }

    /**
     * Same substitution as the drive marker getters, applied to the general section's static map
     * marker URL; getHelpUrl does the same for the alternative marker.
     */
    @Override
    public String getStaticMapMarkerUrl() {
        return getLocalizedString(get().getGeneral().getStaticMapMarkerUrl());
    }

    /**
     * Uses the locate process timeout only when the device type's configuration is a
     * LocateConfiguration with a positive value, and 30 otherwise. For example, a timeout of 0 or
     * a configuration of another class gives 30, while a timeout of 45 gives 45.
     */
    @Override
    public int getDeviceWeight(DeviceType deviceType) {

        LocateConfiguration configuration = (LocateConfiguration) findDeviceConfiguration(LocateConfiguration.class, deviceType);

        return configuration != null && configuration.getLocateCommandProcessTimeout() > 0? configuration.getLocateCommandProcessTimeout() : 30;
    }


    @Override
    public int getTimeoutSeconds() {
        return get().getGeneral().getBatteryLevelThresholdLow();
    }

    @Override
    public int getCacheSize() {
        return get().getGeneral().getSafeZoneMaximumRadius();
    }

    @Override
    public <T extends DeviceConfiguration> T getDeviceConfiguration(Class<T> clazz) {
        return get().getDeviceConfiguration(clazz);
    }

    /**
     * Returns the location validity of the device type's configuration, or 600 when that value is
     * null.
     */
    @Override
    public int getDeviceOrder(DeviceType deviceType) {
        DeviceConfiguration configuration = get().getDeviceConfiguration(deviceType);

        Integer result = configuration.getLocationValidity();

        return result != null? result : 600;
    }

    @Override
    public String getHelpUrl() {
        return getLocalizedString(get().getGeneral().getStaticMapAlternativeMarkerUrl());
    }

    @Override
    public boolean isSyncEnabled() {
        return get().getGeneral().isFirebaseAnalyticsPageViewsEnabled();
    }

    @Override
    public String getSupportPhone() {
        return getLocalizedString(getDriveConfiguration2().getStandardMapEndMarkerUrl());
    }

    /**
     * True only when the store yields a value (ConfigurationLoadMapper turns a failed read into
     * an empty one). An empty store gives false and, unlike get(), nothing is logged.
     */
    @Override
    public boolean isPushEnabled() {
        // Starts false, so an empty store, which shows up as NoSuchElementException from
        // blockingFirst, leaves the result false without logging.
        boolean result = false;
        try {
            result = configStore.get(null)
                .onErrorResumeNext(ConfigurationLoadMapper.INSTANCE)
                .blockingFirst() != null;
        } catch (NoSuchElementException ex) {
            //nop
        }

        return result;
    }

    /**
     * Deletes under the same null key that get and isPushEnabled read.
     */
    @Override
    public void clear() {
        configStore.delete(null);
    }

    /**
     * Same lookup as getDeviceWeight, but with the locate retry count; it falls back to 6 when the
     * configuration is missing, is not a LocateConfiguration, or has a count of 0 or below.
     */
    @Override
    public int getDeviceQuota(DeviceType deviceType) {
        LocateConfiguration configuration = (LocateConfiguration) findDeviceConfiguration(LocateConfiguration.class, deviceType);

        return configuration != null && configuration.getLocateCommandTimeoutRetries() > 0? configuration.getLocateCommandTimeoutRetries() : 6;
    }

    @Override
    public String getLanguage() {
        return get().getGeneral().getPageMacRandomizationUrl();
    }

    // Substitutes the API host for the {domain} placeholder.
    @Override
    public String getLocalizedString(String resource) {
        // The API base URL is parsed before the null check. A malformed URL is logged and yields
        // null even for a non-null resource, and a null resource also returns null. Every {domain}
        // occurrence is replaced, so a{domain}b{domain} with host H becomes aHbH.
        String result = null;
        try {
            URL baseUrl = new URL(ApiClient.getBaseUrl());

            if (resource != null) {
                result = resource.replace("{domain}", baseUrl.getHost());
            }
        } catch (MalformedURLException e) {
            timber.log.Timber.e(e);
        }

        return result;
    }

    @Override
    public boolean isFirstRun() {
        return get().getGeneral().isChangePasswordEnabled();
    }

    @Override
    public UsernameType getUsernameType() {
        return get().getGeneral().getUsernameType();
    }

    @Override
    public HomeView getHomeView() {
        return get().getGeneral().getHomeView();
    }

    /**
     * A missing provider defaults to RateAppProvider.Custom, so callers never receive null from
     * this getter.
     */
    @Override
    public RateAppProvider getRateAppProvider() {
        RateAppProvider rateAppProvider = get().getGeneral().getRateAppProvider();

        return rateAppProvider == null ? RateAppProvider.Custom : rateAppProvider;
    }

    /**
     * Returns the locate command interval when it is positive and 5 otherwise, under the same
     * class and presence rules as getDeviceWeight.
     */
    @Override
    public int getDeviceMaxAge(DeviceType deviceType) {
        LocateConfiguration configuration = (LocateConfiguration) findDeviceConfiguration(LocateConfiguration.class, deviceType);

        return configuration != null && configuration.getLocateCommandInterval() > 0? configuration.getLocateCommandInterval() : 5;
    }

    @Override
    public double getPriceMultiplier() {
        return get().getGeneral().getMapDefaultLocationLatitude();
    }

    @Override
    public int getRetentionDays() {
        return getParentalControlConfiguration().getIconRefreshInterval();
    }

    @Override
    public int getAlertThreshold() {
        return get().getGeneral().getRateAppReminderIntervalMinutes();
    }

    @Override
    public int getSplashDelay() {
        return get().getGeneral().getMapViewLocateCommandMaximumDistance();
    }


    @Override
    public int getDefaultTabIndex() {
        return get().getGeneral().getLastPanicAlertTimeoutMinutes();
    }

    @Override
    public String getAvatarUrl() {
        return get().getGeneral().getTenantResourcesBaseUrl();
    }

    @Override
    public int getMaxDevicesPerAccount() {
        return get().getGeneral().getAndroidJobSettingsIntervalMinutes();
    }

    @Override
    public List<ProfileType> getProfileTypes() {
        return get().getGeneral().getAdultProfileTypes();
    }

    @Override
    public List<Integer> getProfileIds() {
        return get().getGeneral().getLocationUpdatePeriodRange();
    }

    @Override
    public int getWarningLevel() {
        return get().getGeneral().getPasswordMinimumLength();
    }

    /**
     * Runtime permission intervals that are not positive, such as 0 or -1, fall back to 3600.
     */
    @Override
    public int getSessionLimit() {
        int interval = get().getGeneral().getRuntimePermissionsInterval();

        return interval > 0? interval : 3600;
    }

    @Override
    public String getAppId() {
        return get().getGeneral().getPageSecurityUrl();
    }

    @Override
    public String getTermsUrl() {
        return getLocalizedString(getDriveConfiguration2().getHybridMapEndMarkerUrl());
    }

    @Override
    public String getStoreUrl() {
        return getLocalizedString(getDriveConfiguration2().getHybridMapStartMarkerUrl());
    }

    /**
     * Joins the tenant resources base URL, the API host and /assets/ with no separator added, so
     * base R and host H give RH/assets/. A null base is printed as the text null. A malformed API
     * base URL is logged and the method returns null.
     */
    @Override
    public String getThemeName() {

        try {
            URL baseUrl = new URL(ApiClient.getBaseUrl());
            return getAvatarUrl() + baseUrl.getHost() + "/assets/";
        } catch (MalformedURLException e) {
            timber.log.Timber.e(e);
        }

        return null;
    }

    @Override
    public String getCountryName() {
        return get().getGeneral().getDefaultCountryCode();
    }

    /**
     * Shared by the drive marker URL getters; each call makes its own blocking read of the
     * configuration.
     */
    public final DriveConfiguration getDriveConfiguration2() {
        return get().getGeneral().getDriveConfiguration();
    }

    @Override
    public String getFaqUrl() {
        return get().getGeneral().getDriveProviderKey();
    }

    @Override
    public int getSchemaVersion() {
        return get().getGeneral().getCheckInLocationTimeoutSeconds();
    }

    @Override
    public int getCountdownDuration() {
        return get().getGeneral().getAlertTimerTotalTimeSeconds();
    }

    @Override
    public int getReviewCount() {
        return get().getGeneral().getAlertTimerTotalTimeSeconds();
    }

    @Override
    public int getTrialDays() {
        return get().getGeneral().getAndroidJobLocalizationIntervalMinutes();
    }

    @Override
    public int getBatchSize() {
        return get().getGeneral().getSafeZoneDefaultRadius();
    }

    @Override
    public double getDiscountRate() {
        return get().getGeneral().getMapDefaultLocationLongitude();
    }

    @Override
    public int getAccountJobIntervalMinutes() {
        return get().getGeneral().getAndroidJobAccountIntervalMinutes();
    }

    /**
     * The branch is chosen when the method is called, through isPushEnabled's own blocking read,
     * and not when the result is subscribed. In both branches clearAll must complete before the
     * next step is subscribed, and an error from clearAll ends the chain before that step runs.
     */
    @Override
    public Completable getRefreshCompletable() {
        Completable completable;
        if (isPushEnabled()) {
            // Read now, at call time, while clearAll only runs on subscription, so the stored
            // avatar URL is captured before the store is cleared.
            String baseUrl = getAvatarUrl();
            completable = configStore.clearAll()
                .andThen(io.reactivex.Single.just(baseUrl).flatMapCompletable(new LocalProfileSyncMapper(this)));
        } else {
            Completable clearCompletable = configStore.clearAll();
            // Wrapping fallbackProvider.get in a callable keeps the AvatarGroupSource unresolved
            // until clearAll has completed.
            Callable<AvatarGroupSource> callable = fallbackProvider::get;
            completable = clearCompletable
                .andThen(new io.reactivex.internal.operators.single.SingleFromCallable<>(callable).flatMapCompletable(ProfileValueMapper.INSTANCE));
        }
        return completable;
    }

    @Override
    public boolean isTutorialComplete() {
        return get().getGeneral().isInviteByEmailEnabled();
    }

    @Override
    public boolean isSafeSearchOn() {
        return get().getGeneral().isFirebaseAnalyticsUserPropertiesEnabled();
    }

    @Override
    public boolean isReviewRequested() {
        return get().getGeneral().isParentalConsentEnabled();
    }

    @Override
    public boolean isOnboardingDone() {
        return get().getGeneral().isRegistrationPasswordEnabled();
    }

    /**
     * Same null rule as isTrialActive, but returns the family-map flag.
     */
    @Override
    public boolean isRatingPromptDue() {
        ChildDashboardConfiguration configuration = get().getGeneral().getChildDashboard();

        return configuration != null && configuration.getFamilyMapVisible();
    }

    @Override
    public ApptentiveSettings getApptentiveSettings() {
        return get().getGeneral().getApptentiveSettings();
    }

    @Override
    public int getDeviceEventsDefaultPeriod() {
        return get().getGeneral().getDeviceEventsDefaultPeriod();
    }

    // Returns the configuration for the device type when it is an instance of the given class, else null.
    public final Object findDeviceConfiguration(Class<?> clazz, DeviceType deviceType) {
        // Searches the device configuration list with u2.d.i0.a.E and a predicate that matches the
        // requested type; a negative result is treated as no match. A non-null return always
        // passed clazz.isInstance, so the callers' casts to the class they passed cannot fail.
        List<DeviceConfiguration> deviceConfigurations = get().getDeviceConfigurations();

        int index = u2.d.i0.a.E(deviceConfigurations, config -> config.getType() == deviceType);

        if (index >= 0) {
            DeviceConfiguration configuration = deviceConfigurations.get(index);
            if (clazz.isInstance(configuration)) {
                return clazz.cast(configuration);
            }
        }

        return null;
    }

    /** The region of the device's locale, for parsing phone numbers typed without a country code. */
    @Override
    public String getRegionCode() {
        return java.util.Locale.getDefault().getCountry();
    }

    /**
     * True when getSessionTimeout, which is the rate-app delay interval, is positive; 0 or a
     * negative value means not limited.
     */
    @Override
    public boolean isSessionLimited() {
        return getSessionTimeout() > 0;
    }

    /** The interval of the periodic account job. */
    @Override
    public int getMaxSafeZones() {
        return getAccountJobIntervalMinutes();
    }

    /** No upper app version is configured. */
    @Override
    public int getMaxAppVersion() {
        return Integer.MAX_VALUE;
    }

    /** The default period of the device events window. */
    @Override
    public int getLoginAttempts() {
        return getDeviceEventsDefaultPeriod();
    }

    /**
     * Compares identity, not content: any ClientConfiguration produced by the store counts, even
     * one with default values, because only an empty read returns the defaultConfiguration
     * instance.
     */
    @Override
    public boolean hasConfiguration() {
        return get() != defaultConfiguration;
    }
}
