package app.di.engine;

import app.remote.extended.api.OverrideProfileApi;

public final class AdapterFactory implements v2.a.a {
  public final v2.a.a<OverrideProfileApi> apiClientProvider;

  public AdapterFactory(v2.a.a<OverrideProfileApi> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Object get() {
    OverrideProfileApi apiClient = apiClientProvider.get();
    return new ProfileRepositoryImpl(apiClient);
  }
}
