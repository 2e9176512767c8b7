package app.coppa.consent;

import app.di.engine.LegalDocumentRepository;
import app.family.devices.ProfileRepository;

public final class WorkerFactory implements v2.a.a {
  public final v2.a.a<ProfileRepository> analyticsProvider;

  public final v2.a.a<LegalDocumentRepository> networkClientProvider;

  public WorkerFactory(v2.a.a<ProfileRepository> analyticsProvider,
      v2.a.a<LegalDocumentRepository> networkClientProvider) {
    this.analyticsProvider = analyticsProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public Object get() {
    ProfileRepository analytics = analyticsProvider.get();
    LegalDocumentRepository networkClient = networkClientProvider.get();
    return new ProfileViewModel(analytics, networkClient);
  }
}
