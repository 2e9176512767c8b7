package app.di.controller;

import app.di.engine.LegalDocumentRepository;
import app.di.engine.ProfileRepository;

public final class ControllerFactory implements v2.a.a {
  public final v2.a.a<LegalDocumentRepository> networkClientProvider;

  public final v2.a.a<ProfileRepository> authManagerProvider;

  public ControllerFactory(v2.a.a<LegalDocumentRepository> networkClientProvider,
      v2.a.a<ProfileRepository> authManagerProvider) {
    this.networkClientProvider = networkClientProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public Object get() {
    LegalDocumentRepository networkClient = networkClientProvider.get();
    ProfileRepository authManager = authManagerProvider.get();
    return new HomeProfileViewModel(networkClient, authManager);
  }
}
