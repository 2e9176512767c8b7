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
 * Builds a new DeviceDataCollector on every get() call, so callers never share an instance through
 * this factory.
 */
public final class AppScreenFactory implements v2.a.a {
  public final v2.a.a<Context> contextProvider;
  
  public final v2.a.a<DeviceAccessPolicy> deviceAccessPolicyProvider;
  
  public final v2.a.a<LocationStore> locationStoreProvider;
  
  public final v2.a.a<PermissionChecker> permissionCheckerProvider;
  
  public final v2.a.a<DeviceHelper> deviceHelperProvider;
  
  public final v2.a.a<VpnWhitelistManager> vpnWhitelistManagerProvider;
  
  public final v2.a.a<DriveManager> driveManagerProvider;
  
  public final v2.a.a<DevModePrefs> devModePrefsProvider;
  
  public final v2.a.a<UserPrefs> userPrefsProvider;
  
  /**
   * Only stores the nine providers; nothing is resolved until get() runs.
   */
  public AppScreenFactory(v2.a.a<Context> contextProvider, v2.a.a<DeviceAccessPolicy> deviceAccessPolicyProvider, v2.a.a<LocationStore> locationStoreProvider, v2.a.a<PermissionChecker> permissionCheckerProvider, v2.a.a<DeviceHelper> deviceHelperProvider, v2.a.a<VpnWhitelistManager> vpnWhitelistManagerProvider, v2.a.a<DriveManager> driveManagerProvider, v2.a.a<DevModePrefs> devModePrefsProvider, v2.a.a<UserPrefs> userPrefsProvider) {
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
   * Forwards its arguments to the constructor in the same order.
   */
  public static AppScreenFactory create(v2.a.a<Context> contextProvider, v2.a.a<DeviceAccessPolicy> deviceAccessPolicyProvider, v2.a.a<LocationStore> locationStoreProvider, v2.a.a<PermissionChecker> permissionCheckerProvider, v2.a.a<DeviceHelper> deviceHelperProvider, v2.a.a<VpnWhitelistManager> vpnWhitelistManagerProvider, v2.a.a<DriveManager> driveManagerProvider, v2.a.a<DevModePrefs> devModePrefsProvider, v2.a.a<UserPrefs> userPrefsProvider) {
    return new AppScreenFactory(contextProvider, deviceAccessPolicyProvider, locationStoreProvider, permissionCheckerProvider, deviceHelperProvider, vpnWhitelistManagerProvider, driveManagerProvider, devModePrefsProvider, userPrefsProvider);
  }
  
  @Override
  public Object get() {
    // Argument order follows DeviceDataCollector's constructor. Every dependency except the drive
    // manager is resolved here with get(). The drive manager provider goes through t2.b.c.a
    // instead, so switching it to get() would change what the collector receives.
    return new DeviceDataCollector(this.contextProvider.get(), this.deviceAccessPolicyProvider.get(), this.locationStoreProvider.get(), this.permissionCheckerProvider.get(), this.deviceHelperProvider.get(), this.vpnWhitelistManagerProvider.get(), t2.b.c.a(this.driveManagerProvider), this.devModePrefsProvider.get(), this.userPrefsProvider.get());
  }
}
