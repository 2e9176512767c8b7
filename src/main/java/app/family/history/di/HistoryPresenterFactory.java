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
 * Builds a LocateViewModel from eleven providers. Each get() asks every provider again, so the
 * factory keeps providers rather than built instances.
 */
public final class HistoryPresenterFactory
    implements v2.a.a {
  /**
   * The generic type of each provider, not its field name, decides which LocateViewModel argument
   * it supplies.
   */
  public final v2.a.a<DeviceRepository> eventRepositoryProvider;

  public final v2.a.a<ProfileDeviceRepository> deviceRepositoryProvider;

  public final v2.a.a<AccountRepository> profileRepositoryProvider;

  public final v2.a.a<DeviceAccessPolicy> tripRepositoryProvider;

  public final v2.a.a<ProfileRepository> mapStoreProvider;

  public final v2.a.a<DraleTorRepository> settingsStoreProvider;

  public final v2.a.a<DispatcherProvider> dateFormatterProvider;

  public final v2.a.a<DeviceHelper> timeFormatterProvider;

  public final v2.a.a<AppSettings> historyLoaderProvider;

  public final v2.a.a<RouterGateway> sessionProvider;

  public final v2.a.a<SharedPreferences> preferencesProvider;

  public HistoryPresenterFactory(v2.a.a<DeviceRepository> eventRepositoryProvider, v2.a.a<ProfileDeviceRepository> deviceRepositoryProvider, v2.a.a<AccountRepository> profileRepositoryProvider, v2.a.a<DeviceAccessPolicy> tripRepositoryProvider, v2.a.a<ProfileRepository> mapStoreProvider, v2.a.a<DraleTorRepository> settingsStoreProvider, v2.a.a<DispatcherProvider> dateFormatterProvider, v2.a.a<DeviceHelper> timeFormatterProvider, v2.a.a<AppSettings> historyLoaderProvider, v2.a.a<RouterGateway> sessionProvider, v2.a.a<SharedPreferences> preferencesProvider) {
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
   * Same as the constructor; the arguments must stay in the constructor's order.
   */
  public static HistoryPresenterFactory create(
      v2.a.a<DeviceRepository> eventRepositoryProvider,
      v2.a.a<ProfileDeviceRepository> deviceRepositoryProvider,
      v2.a.a<AccountRepository> profileRepositoryProvider,
      v2.a.a<DeviceAccessPolicy> tripRepositoryProvider,
      v2.a.a<ProfileRepository> mapStoreProvider,
      v2.a.a<DraleTorRepository> settingsStoreProvider,
      v2.a.a<DispatcherProvider> dateFormatterProvider,
      v2.a.a<DeviceHelper> timeFormatterProvider,
      v2.a.a<AppSettings> historyLoaderProvider,
      v2.a.a<RouterGateway> sessionProvider,
      v2.a.a<SharedPreferences> preferencesProvider) {
    return new HistoryPresenterFactory(eventRepositoryProvider, deviceRepositoryProvider, profileRepositoryProvider, tripRepositoryProvider, mapStoreProvider, settingsStoreProvider, dateFormatterProvider, timeFormatterProvider, historyLoaderProvider, sessionProvider, preferencesProvider);
  }

  @Override
  public Object get() {
    // Arguments follow the LocateViewModel parameter order, from the DeviceRepository provider
    // first to the SharedPreferences provider last. Adding a dependency means extending the
    // fields, the constructor, create() and this call together.
    return new LocateViewModel(eventRepositoryProvider.get(), deviceRepositoryProvider.get(), profileRepositoryProvider.get(), tripRepositoryProvider.get(), mapStoreProvider.get(), settingsStoreProvider.get(), dateFormatterProvider.get(), timeFormatterProvider.get(), historyLoaderProvider.get(), sessionProvider.get(), preferencesProvider.get());
  }
}
