/*
 * Produces a fresh ProfileViewModel on each get() call from an app.family.devices
 * ProfileRepository and a LegalDocumentRepository, each obtained from its provider at call time
 * rather than at construction.
 */
package app.coppa.consent;

import app.di.engine.LegalDocumentRepository;
import app.family.devices.ProfileRepository;

public final class WorkerFactory implements javax.inject.Provider {
  public final javax.inject.Provider<ProfileRepository> analyticsProvider;

  public final javax.inject.Provider<LegalDocumentRepository> networkClientProvider;

  public WorkerFactory(javax.inject.Provider<ProfileRepository> analyticsProvider,
      javax.inject.Provider<LegalDocumentRepository> networkClientProvider) {
    this.analyticsProvider = analyticsProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public Object get() {
    ProfileRepository analytics = analyticsProvider.get();
    LegalDocumentRepository networkClient = networkClientProvider.get();
    // The profile repository goes first and the legal document repository second.
    return new ProfileViewModel(analytics, networkClient);
  }
}
