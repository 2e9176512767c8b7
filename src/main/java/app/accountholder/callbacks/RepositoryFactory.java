package app.accountholder.callbacks;

import app.di.engine.AccountRepository;
import app.di.engine.AuthRepository;
import app.family.devices.DeviceRepository;
import app.family.devices.LocalizedRepository;
import app.ui.util.DispatcherProvider;

/**
 * Field names don't describe their types; e.g. schedulerProvider supplies a LocalizedRepository
 * and telemetryProvider a DeviceRepository.
 */
public final class RepositoryFactory implements v2.a.a {
  public final v2.a.a<LocalizedRepository> schedulerProvider;

  public final v2.a.a<AccountRepository> dataRepositoryProvider;

  public final v2.a.a<AuthRepository> sessionStoreProvider;

  public final v2.a.a<DeviceRepository> telemetryProvider;

  /**
   * This is the app.family.devices AccountRepository, distinct from the imported app.di.engine one
   * in dataRepositoryProvider.
   */
  public final v2.a.a<app.family.devices.AccountRepository> deviceInfoProvider;

  public final v2.a.a<DispatcherProvider> preferencesProvider;

  public RepositoryFactory(v2.a.a<LocalizedRepository> schedulerProvider,
      v2.a.a<AccountRepository> dataRepositoryProvider,
      v2.a.a<AuthRepository> sessionStoreProvider,
      v2.a.a<DeviceRepository> telemetryProvider,
      v2.a.a<app.family.devices.AccountRepository> deviceInfoProvider,
      v2.a.a<DispatcherProvider> preferencesProvider) {
    this.schedulerProvider = schedulerProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.telemetryProvider = telemetryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    LocalizedRepository scheduler = schedulerProvider.get();
    AccountRepository dataRepository = dataRepositoryProvider.get();
    AuthRepository sessionStore = sessionStoreProvider.get();
    DeviceRepository telemetry = telemetryProvider.get();
    app.family.devices.AccountRepository deviceInfo = deviceInfoProvider.get();
    DispatcherProvider preferences = preferencesProvider.get();
    // Arguments follow the constructor's order: localized, engine account, auth, device, family
    // account, dispatcher; each call builds a new factory.
    return new TmobileAccountViewModel(scheduler, dataRepository, sessionStore, telemetry, deviceInfo, preferences);
  }
}
