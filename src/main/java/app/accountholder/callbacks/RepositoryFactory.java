/*
 * Builds a TmobileAccountViewModel on each get() call from six injected providers. Each provider
 * is asked once per call, and the results go to the view model constructor in the order the fields
 * are declared. Two distinct AccountRepository types are involved: the imported one from
 * app.di.engine and a fully qualified one from app.family.devices, so the two providers must not
 * be confused.
 */
package app.accountholder.callbacks;

import app.di.engine.AccountRepository;
import app.di.engine.AuthRepository;
import app.family.devices.DeviceRepository;
import app.family.devices.LocalizedRepository;
import app.ui.util.DispatcherProvider;

public final class RepositoryFactory implements javax.inject.Provider {
  public final javax.inject.Provider<LocalizedRepository> schedulerProvider;

  public final javax.inject.Provider<AccountRepository> dataRepositoryProvider;

  public final javax.inject.Provider<AuthRepository> sessionStoreProvider;

  public final javax.inject.Provider<DeviceRepository> telemetryProvider;

  /**
   * The qualified name is needed because the simple name AccountRepository already refers to the
   * app.di.engine type imported above.
   */
  public final javax.inject.Provider<app.family.devices.AccountRepository> deviceInfoProvider;

  public final javax.inject.Provider<DispatcherProvider> preferencesProvider;

  public RepositoryFactory(javax.inject.Provider<LocalizedRepository> schedulerProvider,
      javax.inject.Provider<AccountRepository> dataRepositoryProvider,
      javax.inject.Provider<AuthRepository> sessionStoreProvider,
      javax.inject.Provider<DeviceRepository> telemetryProvider,
      javax.inject.Provider<app.family.devices.AccountRepository> deviceInfoProvider,
      javax.inject.Provider<DispatcherProvider> preferencesProvider) {
    this.schedulerProvider = schedulerProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.telemetryProvider = telemetryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Returns Object because the raw Provider type is implemented; nothing is cached, so a new view
   * model is created on every call.
   */
  @Override
  public Object get() {
    LocalizedRepository scheduler = schedulerProvider.get();
    AccountRepository dataRepository = dataRepositoryProvider.get();
    AuthRepository sessionStore = sessionStoreProvider.get();
    DeviceRepository telemetry = telemetryProvider.get();
    app.family.devices.AccountRepository deviceInfo = deviceInfoProvider.get();
    DispatcherProvider preferences = preferencesProvider.get();
    return new TmobileAccountViewModel(scheduler, dataRepository, sessionStore, telemetry, deviceInfo, preferences);
  }
}
