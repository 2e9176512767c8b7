package app.di.provider4;

import app.family.devices.AccountRepository;
import app.family.devices.DeviceRepository;
import app.ui.util.DispatcherProvider;

public final class ProviderFactory implements v2.a.a {
  /**
   * AccountRepository here is the app.family.devices type.
   */
  public final v2.a.a<AccountRepository> deviceInfoProvider;

  public final v2.a.a<DeviceRepository> telemetryProvider;

  public final v2.a.a<DispatcherProvider> preferencesProvider;

  public ProviderFactory(v2.a.a<AccountRepository> deviceInfoProvider,
      v2.a.a<DeviceRepository> telemetryProvider,
      v2.a.a<DispatcherProvider> preferencesProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.telemetryProvider = telemetryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    AccountRepository deviceInfo = deviceInfoProvider.get();
    DeviceRepository telemetry = telemetryProvider.get();
    DispatcherProvider preferences = preferencesProvider.get();
    return new PrivacyViewModel(deviceInfo, telemetry, preferences);
  }
}
