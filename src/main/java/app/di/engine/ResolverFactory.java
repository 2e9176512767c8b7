package app.di.engine;

import app.remote.extended.api.LegalDocumentTypeApi;

public final class ResolverFactory implements v2.a.a {
  public final v2.a.a<LegalDocumentTypeApi> urlBuilderProvider;

  public ResolverFactory(v2.a.a<LegalDocumentTypeApi> urlBuilderProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public Object get() {
    LegalDocumentTypeApi urlBuilder = urlBuilderProvider.get();
    return new LegalDocumentRepositoryImpl(urlBuilder);
  }
}
