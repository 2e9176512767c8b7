package app.di.handler;

import app.di.engine.LegalDocumentRepository;

public final class HandlerFactory implements v2.a.a {
  public final v2.a.a<LegalDocumentRepository> networkClientProvider;

  public HandlerFactory(v2.a.a<LegalDocumentRepository> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public Object get() {
    LegalDocumentRepository networkClient = networkClientProvider.get();
    return new LegalDocumentViewModel(networkClient);
  }
}
