/*
 * Supplies a new FamilyHistoryBuilder on every get(), passing it the context, the device
 * repository and the profile repository in that constructor order. Nothing is cached here, so
 * whether those dependencies are shared is up to the providers.
 */
package app.family.devicetracking;

import android.content.Context;

import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;

public final class ServiceFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Context> contextProvider;
  
  public final javax.inject.Provider<DeviceRepository> dataProvider;
  
  public final javax.inject.Provider<ProfileRepository> storageProvider;
  
  public ServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DeviceRepository> dataProvider, javax.inject.Provider<ProfileRepository> storageProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.storageProvider = storageProvider;
  }
  
  @Override
  public Object get() {
    return new FamilyHistoryBuilder(this.contextProvider.get(), this.dataProvider.get(), this.storageProvider.get());
  }
}
