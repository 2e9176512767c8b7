package app.di.handler;

import app.di.engine.LegalDocumentRepository;

public final class ManagerFactory implements v2.a.a {
  public final v2.a.a<LegalDocumentRepository> networkClientProvider;

  public ManagerFactory(v2.a.a<LegalDocumentRepository> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public Object get() {
    LegalDocumentRepository networkClient = networkClientProvider.get();
    return new ProfileServiceViewModel(networkClient);
  }
}
