/*
 * Creates an AccountRepositoryImpl on every get() call from an AccountApi and an AccountResetApi,
 * each obtained fresh from its provider; no instance is cached here, so any reuse has to come from
 * outside this class.
 */
package app.di.engine;

import api.AccountApi;

import app.remote.extended.api.AccountResetApi;

public final class EngineFactory implements javax.inject.Provider {
  public final javax.inject.Provider<AccountApi> resourceLoaderProvider;

  public final javax.inject.Provider<AccountResetApi> tokenCacheProvider;

  public EngineFactory(javax.inject.Provider<AccountApi> resourceLoaderProvider,
      javax.inject.Provider<AccountResetApi> tokenCacheProvider) {
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.tokenCacheProvider = tokenCacheProvider;
  }

  @Override
  public Object get() {
    AccountApi resourceLoader = resourceLoaderProvider.get();
    AccountResetApi tokenCache = tokenCacheProvider.get();
    return new AccountRepositoryImpl(resourceLoader, tokenCache);
  }
}
