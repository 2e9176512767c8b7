/*
 * Supplies a new DeviceHelper on every get(), pairing the permission checker with the udid string
 * that marks the user's own device in its location checks.
 */
package app.family.devicetracking;

import app.core.PermissionChecker;

public final class DeviceLocationCheckerFactory implements javax.inject.Provider {
  public final javax.inject.Provider<PermissionChecker> locationServiceProvider;
  
  public final javax.inject.Provider<String> udidProvider;
  
  public DeviceLocationCheckerFactory(javax.inject.Provider<PermissionChecker> locationServiceProvider, javax.inject.Provider<String> udidProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.udidProvider = udidProvider;
  }
  
  @Override
  public Object get() {
    return new DeviceHelper(this.locationServiceProvider.get(), this.udidProvider.get());
  }
}
