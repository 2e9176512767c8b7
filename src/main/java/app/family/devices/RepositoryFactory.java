/*
 * Dagger-style provider that builds a new DeviceRepositoryImpl from twelve injected providers
 * every time get() is called. The constructor and the static create method only store the
 * providers, and nothing is resolved until get(). get() then pulls one value from each provider in
 * constructor order. The message repository is the one exception: it is passed as a lazily
 * resolved, memoized wrapper.
 */
package app.family.devices;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;

import api.DeviceApi;

import app.family.devicetracking.DeviceDataCollector;

import app.family.repository.impl.CrudRepository;

import app.location.api.LocationGeocoder;

import javax.inject.Provider;

/**
 * Creates {@link DeviceRepositoryImpl} instances from the given providers.
 */
public  final class RepositoryFactory implements Provider<Object> {
  /**
   * Supplies the account cache keyed by Object, which is the first DeviceRepositoryImpl argument.
   */
  public final Provider<CrudRepository<Object, Account>> accountCacheProvider;

  /**
   * Supplies the device cache keyed by String.
   */
  public final Provider<CrudRepository<String, Device>> deviceCacheProvider;

  /**
   * Supplies the DeviceApi that is passed as the third argument.
   */
  public final Provider<DeviceApi> taskExecutorProvider;

  public final Provider<b3.d.a.c> schedulerProvider;

  /**
   * Resolved once per get() call, so each repository keeps the String value the provider gave when
   * that repository was created.
   */
  public final Provider<String> userIdProvider;

  public final Provider<c3.a0> sessionProvider;

  /**
   * Supplies the LocationGeocoder.
   */
  public final Provider<LocationGeocoder> tokenStoreProvider;

  /**
   * Supplies the AppSettings.
   */
  public final Provider<AppSettings> apiClientProvider;

  /**
   * Supplies the MessageRepository. This is the only provider that is wrapped with
   * DoubleCheck.lazy instead of being resolved in get(), so the repository obtains it on first use
   * and then reuses it.
   */
  public final Provider<MessageRepository> cryptoProvider;

  /**
   * Supplies the DeviceDataCollector.
   */
  public final Provider<DeviceDataCollector> localStoreProvider;

  /**
   * Supplies the DeviceAccessPolicy.
   */
  public final Provider<DeviceAccessPolicy> settingsStoreProvider;

  /**
   * Supplies the Gson instance, which is the last constructor argument.
   */
  public final Provider<Gson> gsonProvider;

  public RepositoryFactory(
      Provider<CrudRepository<Object, Account>> accountCacheProvider,
      Provider<CrudRepository<String, Device>> deviceCacheProvider,
      Provider<DeviceApi> taskExecutorProvider,
      Provider<b3.d.a.c> schedulerProvider,
      Provider<String> userIdProvider,
      Provider<c3.a0> sessionProvider,
      Provider<LocationGeocoder> tokenStoreProvider,
      Provider<AppSettings> apiClientProvider,
      Provider<MessageRepository> cryptoProvider,
      Provider<DeviceDataCollector> localStoreProvider,
      Provider<DeviceAccessPolicy> settingsStoreProvider,
      Provider<Gson> gsonProvider) {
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
   * Every call builds a new repository. Whether its dependencies are shared with earlier
   * repositories depends on how each provider is scoped.
   */
  @Override
  public Object get() {
    // The argument order must match the DeviceRepositoryImpl constructor. Unlike the other
    // providers, cryptoProvider is not resolved with get(); it is handed over through DoubleCheck.lazy.
    return new DeviceRepositoryImpl(
        accountCacheProvider.get(),
        deviceCacheProvider.get(),
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        userIdProvider.get(),
        sessionProvider.get(),
        tokenStoreProvider.get(),
        apiClientProvider.get(),
        dagger.internal.DoubleCheck.lazy(cryptoProvider),
        localStoreProvider.get(),
        settingsStoreProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It stores the providers without resolving
   * any of them.
   */
  public static RepositoryFactory create(
      Provider<CrudRepository<Object, Account>> accountCacheProvider,
      Provider<CrudRepository<String, Device>> deviceCacheProvider,
      Provider<DeviceApi> taskExecutorProvider,
      Provider<b3.d.a.c> schedulerProvider,
      Provider<String> userIdProvider,
      Provider<c3.a0> sessionProvider,
      Provider<LocationGeocoder> tokenStoreProvider,
      Provider<AppSettings> apiClientProvider,
      Provider<MessageRepository> cryptoProvider,
      Provider<DeviceDataCollector> localStoreProvider,
      Provider<DeviceAccessPolicy> settingsStoreProvider,
      Provider<Gson> gsonProvider) {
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
