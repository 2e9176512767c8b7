package app.di.store;

import app.family.devices.AccountRepository;

public final class StoreFactory implements v2.a.a {
  public final v2.a.a<AccountRepository> deviceInfoProvider;

  public StoreFactory(v2.a.a<AccountRepository> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public Object get() {
    AccountRepository deviceInfo = deviceInfoProvider.get();
    return new AccountViewModel(deviceInfo);
  }
}
