package app.di.engine;

import app.remote.carrier.api.CarrierLegalDocumentApi;

public final class ResolverFactory implements v2.a.a {
  public final v2.a.a<CarrierLegalDocumentApi> urlBuilderProvider;

  public ResolverFactory(v2.a.a<CarrierLegalDocumentApi> urlBuilderProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public Object get() {
    CarrierLegalDocumentApi urlBuilder = urlBuilderProvider.get();
    return new LegalDocumentRepositoryImpl(urlBuilder);
  }
}
