/*
 * Builds LocateViewModel instances for the dependency graph from eleven injected providers. The
 * constructor and the static create method only store the providers, so nothing is resolved until
 * get runs. Each get call invokes every provider once, left to right, and passes the results by
 * position to a new LocateViewModel, so the argument order in get must match that constructor's
 * parameter order. Every call yields a separate view model instance.
 */
package app.family.history.di;

import android.content.SharedPreferences;

import app.family.devices.AccountRepository;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.DraleTorRepository;
import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.RouterGateway;
import app.family.devicetracking.DeviceHelper;
import app.ui.util.DispatcherProvider;

/**
 * Implements the raw Provider type, so get is declared to return Object and a caller needing the
 * view model has to cast the result to LocateViewModel.
 */
public final class HistoryPresenterFactory
    implements javax.inject.Provider {
  /**
   * What each field supplies is given by its type argument, not its name: this one yields the
   * DeviceRepository passed as LocateViewModel's first argument, and preferencesProvider yields
   * the SharedPreferences passed as its last.
   */
  public final javax.inject.Provider<DeviceRepository> eventRepositoryProvider;

  public final javax.inject.Provider<ProfileDeviceRepository> deviceRepositoryProvider;

  public final javax.inject.Provider<AccountRepository> profileRepositoryProvider;

  public final javax.inject.Provider<DeviceAccessPolicy> tripRepositoryProvider;

  public final javax.inject.Provider<ProfileRepository> mapStoreProvider;

  public final javax.inject.Provider<DraleTorRepository> settingsStoreProvider;

  public final javax.inject.Provider<DispatcherProvider> dateFormatterProvider;

  public final javax.inject.Provider<DeviceHelper> timeFormatterProvider;

  public final javax.inject.Provider<AppSettings> historyLoaderProvider;

  public final javax.inject.Provider<RouterGateway> sessionProvider;

  public final javax.inject.Provider<SharedPreferences> preferencesProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider only fails once get
   * calls it.
   */
  public HistoryPresenterFactory(javax.inject.Provider<DeviceRepository> eventRepositoryProvider, javax.inject.Provider<ProfileDeviceRepository> deviceRepositoryProvider, javax.inject.Provider<AccountRepository> profileRepositoryProvider, javax.inject.Provider<DeviceAccessPolicy> tripRepositoryProvider, javax.inject.Provider<ProfileRepository> mapStoreProvider, javax.inject.Provider<DraleTorRepository> settingsStoreProvider, javax.inject.Provider<DispatcherProvider> dateFormatterProvider, javax.inject.Provider<DeviceHelper> timeFormatterProvider, javax.inject.Provider<AppSettings> historyLoaderProvider, javax.inject.Provider<RouterGateway> sessionProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.mapStoreProvider = mapStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.historyLoaderProvider = historyLoaderProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static HistoryPresenterFactory create(
      javax.inject.Provider<DeviceRepository> eventRepositoryProvider,
      javax.inject.Provider<ProfileDeviceRepository> deviceRepositoryProvider,
      javax.inject.Provider<AccountRepository> profileRepositoryProvider,
      javax.inject.Provider<DeviceAccessPolicy> tripRepositoryProvider,
      javax.inject.Provider<ProfileRepository> mapStoreProvider,
      javax.inject.Provider<DraleTorRepository> settingsStoreProvider,
      javax.inject.Provider<DispatcherProvider> dateFormatterProvider,
      javax.inject.Provider<DeviceHelper> timeFormatterProvider,
      javax.inject.Provider<AppSettings> historyLoaderProvider,
      javax.inject.Provider<RouterGateway> sessionProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new HistoryPresenterFactory(eventRepositoryProvider, deviceRepositoryProvider, profileRepositoryProvider, tripRepositoryProvider, mapStoreProvider, settingsStoreProvider, dateFormatterProvider, timeFormatterProvider, historyLoaderProvider, sessionProvider, preferencesProvider);
  }

  @Override
  public Object get() {
    // If any provider throws, no LocateViewModel is built and the exception reaches the caller of
    // get.
    return new LocateViewModel(eventRepositoryProvider.get(), deviceRepositoryProvider.get(), profileRepositoryProvider.get(), tripRepositoryProvider.get(), mapStoreProvider.get(), settingsStoreProvider.get(), dateFormatterProvider.get(), timeFormatterProvider.get(), historyLoaderProvider.get(), sessionProvider.get(), preferencesProvider.get());
  }
}
