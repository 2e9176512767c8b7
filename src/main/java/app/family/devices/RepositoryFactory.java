package app.family.devices;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;

import api.DeviceApi;

import app.family.devicetracking.DeviceDataCollector;

import app.family.repository.impl.CrudRepository;

import app.location.api.LocationGeocoder;

import v2.a.a;

/**
 * Creates {@link DeviceRepositoryImpl} instances from the given providers.
 */
public  final class RepositoryFactory implements a<Object> {
  /**
   * Providers are held unresolved; values are only pulled from them when get() builds a
   * repository.
   */
  public final a<CrudRepository<Object, Account>> accountCacheProvider;

  public final a<CrudRepository<String, Device>> deviceCacheProvider;

  public final a<DeviceApi> taskExecutorProvider;

  public final a<b3.d.a.c> schedulerProvider;

  public final a<String> userIdProvider;

  public final a<c3.a0> sessionProvider;

  public final a<LocationGeocoder> tokenStoreProvider;

  public final a<AppSettings> apiClientProvider;

  public final a<MessageRepository> cryptoProvider;

  public final a<DeviceDataCollector> localStoreProvider;

  public final a<DeviceAccessPolicy> settingsStoreProvider;

  public final a<Gson> gsonProvider;

  /**
   * Only stores the providers; nothing is resolved yet.
   */
  public RepositoryFactory(
      a<CrudRepository<Object, Account>> accountCacheProvider,
      a<CrudRepository<String, Device>> deviceCacheProvider,
      a<DeviceApi> taskExecutorProvider,
      a<b3.d.a.c> schedulerProvider,
      a<String> userIdProvider,
      a<c3.a0> sessionProvider,
      a<LocationGeocoder> tokenStoreProvider,
      a<AppSettings> apiClientProvider,
      a<MessageRepository> cryptoProvider,
      a<DeviceDataCollector> localStoreProvider,
      a<DeviceAccessPolicy> settingsStoreProvider,
      a<Gson> gsonProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.deviceCacheProvider = deviceCacheProvider;
    this.taskExecutorProvider = taskExecutorProvider;
    this.schedulerProvider = schedulerProvider;
    this.userIdProvider = userIdProvider;
    this.sessionProvider = sessionProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.cryptoProvider = cryptoProvider;
    this.localStoreProvider = localStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call builds a new repository from the current provider values; no instance is kept here.
   */
  @Override
  public Object get() {
    // The argument order must match the DeviceRepositoryImpl constructor. Unlike the other
    // providers, cryptoProvider is not resolved with get(); it is handed over through t2.b.c.a.
    return new DeviceRepositoryImpl(
        accountCacheProvider.get(),
        deviceCacheProvider.get(),
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        userIdProvider.get(),
        sessionProvider.get(),
        tokenStoreProvider.get(),
        apiClientProvider.get(),
        t2.b.c.a(cryptoProvider),
        localStoreProvider.get(),
        settingsStoreProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static factory with the same parameter order as the constructor; it only calls the
   * constructor.
   */
  public static RepositoryFactory create(
      a<CrudRepository<Object, Account>> accountCacheProvider,
      a<CrudRepository<String, Device>> deviceCacheProvider,
      a<DeviceApi> taskExecutorProvider,
      a<b3.d.a.c> schedulerProvider,
      a<String> userIdProvider,
      a<c3.a0> sessionProvider,
      a<LocationGeocoder> tokenStoreProvider,
      a<AppSettings> apiClientProvider,
      a<MessageRepository> cryptoProvider,
      a<DeviceDataCollector> localStoreProvider,
      a<DeviceAccessPolicy> settingsStoreProvider,
      a<Gson> gsonProvider) {
	return new RepositoryFactory(
			accountCacheProvider,
			deviceCacheProvider,
			taskExecutorProvider,
			schedulerProvider,
			userIdProvider,
			sessionProvider,
			tokenStoreProvider,
			apiClientProvider,
			cryptoProvider,
			localStoreProvider,
			settingsStoreProvider,
			gsonProvider);
  }
}
