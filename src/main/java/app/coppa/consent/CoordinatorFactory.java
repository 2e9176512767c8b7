package app.coppa.consent;

import app.di.engine.LegalDocumentRepository;
import app.di.engine.ProfileRepository;

public final class CoordinatorFactory implements v2.a.a {
  public final v2.a.a<ProfileRepository> authManagerProvider;

  public final v2.a.a<LegalDocumentRepository> networkClientProvider;

  public CoordinatorFactory(v2.a.a<ProfileRepository> authManagerProvider,
      v2.a.a<LegalDocumentRepository> networkClientProvider) {
    this.authManagerProvider = authManagerProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public Object get() {
    ProfileRepository authManager = authManagerProvider.get();
    LegalDocumentRepository networkClient = networkClientProvider.get();
    return new CoordinatorSession(authManager, networkClient);
  }
}
