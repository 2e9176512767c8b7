/*
 * Supplies a new PrivacyViewModel on each get() call, built from three values pulled from its
 * providers at call time: an app.family.devices AccountRepository, a DeviceRepository and a
 * DispatcherProvider, passed in that order.
 */
package app.di.provider4;

import app.family.devices.AccountRepository;
import app.family.devices.DeviceRepository;
import app.ui.util.DispatcherProvider;

public final class ProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<AccountRepository> deviceInfoProvider;

  public final javax.inject.Provider<DeviceRepository> telemetryProvider;

  public final javax.inject.Provider<DispatcherProvider> preferencesProvider;

  public ProviderFactory(javax.inject.Provider<AccountRepository> deviceInfoProvider,
      javax.inject.Provider<DeviceRepository> telemetryProvider,
      javax.inject.Provider<DispatcherProvider> preferencesProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.telemetryProvider = telemetryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call asks every provider once, so if those providers create new objects, each view model
   * gets its own repositories.
   */
  @Override
  public Object get() {
    AccountRepository deviceInfo = deviceInfoProvider.get();
    DeviceRepository telemetry = telemetryProvider.get();
    DispatcherProvider preferences = preferencesProvider.get();
    return new PrivacyViewModel(deviceInfo, telemetry, preferences);
  }
}
