package app.analytics.userprops;

import android.content.SharedPreferences;

import app.apptentive.ApptentiveHelper;
import app.core.PermissionChecker;
import app.family.devices.ProfileRepository;
import app.family.repository.impl.CrudRepository;
import app.map.api.MapFactory;

import v2.a.a;

/**
 * Provider-style factory. Each get() builds a new use case and calls every provider's get() once,
 * with no caching here. Whether any dependency is shared depends on how its provider is scoped.
 */
public final class UserPropertiesRefreshUseCaseFactory implements a<UserPropertiesRefreshUseCase> {

    public final a<CrudRepository<Object, UserPropertiesData>> repositoryProvider;
    public final a<String> userIdProvider;
    public final a<AnalyticsTracker> profileMapperProvider;
    public final a<MapFactory> deviceInfoProvider;
    public final a<PermissionChecker> permissionCheckerProvider;
    public final a<SharedPreferences> sharedPreferencesProvider;
    public final a<ApptentiveHelper> eventTrackerProvider;
    public final a<ProfileRepository> accountMapperProvider;

    public UserPropertiesRefreshUseCaseFactory(
            a<CrudRepository<Object, UserPropertiesData>> repositoryProvider, a<String> userIdProvider,
            a<AnalyticsTracker> profileMapperProvider, a<MapFactory> deviceInfoProvider,
            a<PermissionChecker> permissionCheckerProvider, a<SharedPreferences> sharedPreferencesProvider,
            a<ApptentiveHelper> eventTrackerProvider, a<ProfileRepository> accountMapperProvider) {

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
     * Static entry point that does the same as the constructor. Both must take the providers in
     * the same order.
     */
    public static UserPropertiesRefreshUseCaseFactory create(
            a<CrudRepository<Object, UserPropertiesData>> repositoryProvider,
            a<String> userIdProvider, a<AnalyticsTracker> profileMapperProvider,
            a<MapFactory> deviceInfoProvider, a<PermissionChecker> permissionCheckerProvider,
            a<SharedPreferences> sharedPreferencesProvider,
            a<ApptentiveHelper> eventTrackerProvider,
            a<ProfileRepository> accountMapperProvider) {

        return new UserPropertiesRefreshUseCaseFactory(repositoryProvider, userIdProvider,
                profileMapperProvider, deviceInfoProvider, permissionCheckerProvider,
                sharedPreferencesProvider, eventTrackerProvider, accountMapperProvider);
    }

    /**
     * The arguments follow the use case constructor's parameter order. The dependency types are
     * all distinct, so swapping two of them fails to compile instead of miswiring.
     */
    @Override
    public UserPropertiesRefreshUseCase get() {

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
