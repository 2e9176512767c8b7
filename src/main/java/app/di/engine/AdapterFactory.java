/*
 * Wraps an OverrideProfileApi, fetched from its provider on each get() call, in a new
 * ProfileRepositoryImpl, so every call yields a separate repository object.
 */
package app.di.engine;

import app.remote.extended.api.OverrideProfileApi;

public final class AdapterFactory implements javax.inject.Provider {
  public final javax.inject.Provider<OverrideProfileApi> apiClientProvider;

  public AdapterFactory(javax.inject.Provider<OverrideProfileApi> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Object get() {
    OverrideProfileApi apiClient = apiClientProvider.get();
    return new ProfileRepositoryImpl(apiClient);
  }
}
