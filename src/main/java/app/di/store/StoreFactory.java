/*
 * Creates an AccountViewModel from the app.family.devices AccountRepository its provider returns,
 * one per get() call; with no import, the name resolves to this package's AccountViewModel.
 */
package app.di.store;

import app.family.devices.AccountRepository;

public final class StoreFactory implements javax.inject.Provider {
  public final javax.inject.Provider<AccountRepository> deviceInfoProvider;

  public StoreFactory(javax.inject.Provider<AccountRepository> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public Object get() {
    AccountRepository deviceInfo = deviceInfoProvider.get();
    return new AccountViewModel(deviceInfo);
  }
}
