/*
 * Supplies DeviceDataCollector instances for dependency injection. Nine providers are held as
 * final fields, and each get() call resolves them and passes the results to a new collector.
 * Nothing is cached here, so two get() calls yield two collectors, each built from what the
 * providers return at that moment. The drive manager is the one dependency handed over unresolved,
 * so the collector fetches it only when it first needs it.
 */
package app.family.devicetracking;

import android.content.Context;

import app.core.DevModePrefs;
import app.core.PermissionChecker;
import app.core.UserPrefs;
import app.family.devices.DeviceAccessPolicy;
import app.di.provider.VpnWhitelistManager;
import app.location.LocationStore;

import com.dallenia.safepath.family.core.drive.DriveManager;

/**
 * Implements the raw Provider type, so get() is declared to return Object and callers must cast
 * the result to DeviceDataCollector.
 */
public final class AppScreenFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Context> contextProvider;
  
  public final javax.inject.Provider<DeviceAccessPolicy> deviceAccessPolicyProvider;
  
  public final javax.inject.Provider<LocationStore> locationStoreProvider;
  
  public final javax.inject.Provider<PermissionChecker> permissionCheckerProvider;
  
  public final javax.inject.Provider<DeviceHelper> deviceHelperProvider;
  
  public final javax.inject.Provider<VpnWhitelistManager> vpnWhitelistManagerProvider;
  
  public final javax.inject.Provider<DriveManager> driveManagerProvider;
  
  public final javax.inject.Provider<DevModePrefs> devModePrefsProvider;
  
  public final javax.inject.Provider<UserPrefs> userPrefsProvider;
  
  /**
   * Only stores the providers. None is called until get(), so constructing the factory creates no
   * dependencies.
   */
  public AppScreenFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DeviceAccessPolicy> deviceAccessPolicyProvider, javax.inject.Provider<LocationStore> locationStoreProvider, javax.inject.Provider<PermissionChecker> permissionCheckerProvider, javax.inject.Provider<DeviceHelper> deviceHelperProvider, javax.inject.Provider<VpnWhitelistManager> vpnWhitelistManagerProvider, javax.inject.Provider<DriveManager> driveManagerProvider, javax.inject.Provider<DevModePrefs> devModePrefsProvider, javax.inject.Provider<UserPrefs> userPrefsProvider) {
    this.contextProvider = contextProvider;
    this.deviceAccessPolicyProvider = deviceAccessPolicyProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.vpnWhitelistManagerProvider = vpnWhitelistManagerProvider;
    this.driveManagerProvider = driveManagerProvider;
    this.devModePrefsProvider = devModePrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
  }
  
  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static AppScreenFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DeviceAccessPolicy> deviceAccessPolicyProvider, javax.inject.Provider<LocationStore> locationStoreProvider, javax.inject.Provider<PermissionChecker> permissionCheckerProvider, javax.inject.Provider<DeviceHelper> deviceHelperProvider, javax.inject.Provider<VpnWhitelistManager> vpnWhitelistManagerProvider, javax.inject.Provider<DriveManager> driveManagerProvider, javax.inject.Provider<DevModePrefs> devModePrefsProvider, javax.inject.Provider<UserPrefs> userPrefsProvider) {
    return new AppScreenFactory(contextProvider, deviceAccessPolicyProvider, locationStoreProvider, permissionCheckerProvider, deviceHelperProvider, vpnWhitelistManagerProvider, driveManagerProvider, devModePrefsProvider, userPrefsProvider);
  }
  
  /**
   * Each call builds a fresh collector. DoubleCheck.lazy wraps the drive manager provider in a
   * Lazy that calls the provider on its first get() and returns that same instance on later calls.
   */
  @Override
  public Object get() {
    // Argument order follows DeviceDataCollector's constructor. Every dependency except the drive
    // manager is resolved here with get(). The drive manager provider goes through DoubleCheck.lazy
    // instead, so switching it to get() would change what the collector receives.
    return new DeviceDataCollector(this.contextProvider.get(), this.deviceAccessPolicyProvider.get(), this.locationStoreProvider.get(), this.permissionCheckerProvider.get(), this.deviceHelperProvider.get(), this.vpnWhitelistManagerProvider.get(), dagger.internal.DoubleCheck.lazy(this.driveManagerProvider), this.devModePrefsProvider.get(), this.userPrefsProvider.get());
  }
}
