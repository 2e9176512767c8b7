package app.di.engine;

import api.AccountApi;

import app.remote.extended.api.AccountResetApi;

public final class EngineFactory implements v2.a.a {
  public final v2.a.a<AccountApi> resourceLoaderProvider;

  public final v2.a.a<AccountResetApi> tokenCacheProvider;

  public EngineFactory(v2.a.a<AccountApi> resourceLoaderProvider,
      v2.a.a<AccountResetApi> tokenCacheProvider) {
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
