/*
 * Builds UserPropertiesRefreshUseCase instances for dependency injection from eight providers, one
 * for each constructor argument. The factory stores the providers when it is created and reads
 * them only inside get. Each call therefore resolves its dependencies again and returns a new use
 * case rather than a shared one.
 */
package app.analytics.userprops;

import android.content.SharedPreferences;

import app.apptentive.ApptentiveHelper;
import app.core.PermissionChecker;
import app.family.devices.ProfileRepository;
import app.family.repository.impl.CrudRepository;
import app.map.api.MapFactory;

import javax.inject.Provider;

public final class UserPropertiesRefreshUseCaseFactory implements Provider<UserPropertiesRefreshUseCase> {

    /**
     * The factory keeps providers rather than their values so that resolution waits until get.
     * Whether a provider hands back the same object each time depends on its own binding.
     */
    public final Provider<CrudRepository<Object, UserPropertiesData>> repositoryProvider;
    public final Provider<String> userIdProvider;
    /**
     * Supplies the AnalyticsTracker that the use case keeps in its analyticsTracker field.
     */
    public final Provider<AnalyticsTracker> profileMapperProvider;
    public final Provider<MapFactory> deviceInfoProvider;
    public final Provider<PermissionChecker> permissionCheckerProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<ApptentiveHelper> eventTrackerProvider;
    public final Provider<ProfileRepository> accountMapperProvider;

    public UserPropertiesRefreshUseCaseFactory(
            Provider<CrudRepository<Object, UserPropertiesData>> repositoryProvider, Provider<String> userIdProvider,
            Provider<AnalyticsTracker> profileMapperProvider, Provider<MapFactory> deviceInfoProvider,
            Provider<PermissionChecker> permissionCheckerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ApptentiveHelper> eventTrackerProvider, Provider<ProfileRepository> accountMapperProvider) {

        this.repositoryProvider = repositoryProvider;
        this.userIdProvider = userIdProvider;
        this.profileMapperProvider = profileMapperProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.accountMapperProvider = accountMapperProvider;
    }

    /**
     * A static equivalent of the constructor; it holds no state of its own and returns a new
     * factory on every call.
     */
    public static UserPropertiesRefreshUseCaseFactory create(
            Provider<CrudRepository<Object, UserPropertiesData>> repositoryProvider,
            Provider<String> userIdProvider, Provider<AnalyticsTracker> profileMapperProvider,
            Provider<MapFactory> deviceInfoProvider, Provider<PermissionChecker> permissionCheckerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ApptentiveHelper> eventTrackerProvider,
            Provider<ProfileRepository> accountMapperProvider) {

        return new UserPropertiesRefreshUseCaseFactory(repositoryProvider, userIdProvider,
                profileMapperProvider, deviceInfoProvider, permissionCheckerProvider,
                sharedPreferencesProvider, eventTrackerProvider, accountMapperProvider);
    }

    @Override
    public UserPropertiesRefreshUseCase get() {

        // Reads each provider once per call, in the use case constructor's parameter order, where
        // the permission checker comes before the shared preferences. Any reordering of that
        // constructor must be matched here.
        return new UserPropertiesRefreshUseCase(
                repositoryProvider.get(),
                userIdProvider.get(),
                profileMapperProvider.get(),
                deviceInfoProvider.get(),
                permissionCheckerProvider.get(),
                sharedPreferencesProvider.get(),
                eventTrackerProvider.get(),
                accountMapperProvider.get());
    }
}
