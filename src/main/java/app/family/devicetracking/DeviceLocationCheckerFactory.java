package app.family.devicetracking;

import app.core.PermissionChecker;

/**
 * Builds a new DeviceHelper on each get() call from the permission checker and the user's UDID.
 */
public final class DeviceLocationCheckerFactory implements v2.a.a {
  public final v2.a.a<PermissionChecker> locationServiceProvider;
  
  public final v2.a.a<String> udidProvider;
  
  public DeviceLocationCheckerFactory(v2.a.a<PermissionChecker> locationServiceProvider, v2.a.a<String> udidProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.udidProvider = udidProvider;
  }
  
  @Override
  public Object get() {
    return new DeviceHelper(this.locationServiceProvider.get(), this.udidProvider.get());
  }
}
