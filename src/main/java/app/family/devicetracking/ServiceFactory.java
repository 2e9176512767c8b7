package app.family.devicetracking;

import android.content.Context;

import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;

/**
 * Each get() builds a new FamilyHistoryBuilder from the context, the DeviceRepository and the
 * ProfileRepository, passed in that order.
 */
public final class ServiceFactory implements v2.a.a {
  public final v2.a.a<Context> contextProvider;
  
  public final v2.a.a<DeviceRepository> dataProvider;
  
  public final v2.a.a<ProfileRepository> storageProvider;
  
  public ServiceFactory(v2.a.a<Context> contextProvider, v2.a.a<DeviceRepository> dataProvider, v2.a.a<ProfileRepository> storageProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.storageProvider = storageProvider;
  }
  
  @Override
  public Object get() {
    return new FamilyHistoryBuilder(this.contextProvider.get(), this.dataProvider.get(), this.storageProvider.get());
  }
}
