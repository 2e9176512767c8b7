package app.di.engine;

import app.remote.carrier.api.CarrierProfileApi;

public final class AdapterFactory implements v2.a.a {
  public final v2.a.a<CarrierProfileApi> apiClientProvider;

  public AdapterFactory(v2.a.a<CarrierProfileApi> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Object get() {
    CarrierProfileApi apiClient = apiClientProvider.get();
    return new ProfileRepositoryImpl(apiClient);
  }
}
