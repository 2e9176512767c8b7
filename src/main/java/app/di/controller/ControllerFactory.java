/*
 * Supplies a new HomeProfileViewModel on each get() call, built from a LegalDocumentRepository and
 * an app.di.engine ProfileRepository taken from the two stored providers.
 */
package app.di.controller;

import app.di.engine.LegalDocumentRepository;
import app.di.engine.ProfileRepository;

public final class ControllerFactory implements javax.inject.Provider {
  public final javax.inject.Provider<LegalDocumentRepository> networkClientProvider;

  public final javax.inject.Provider<ProfileRepository> authManagerProvider;

  public ControllerFactory(javax.inject.Provider<LegalDocumentRepository> networkClientProvider,
      javax.inject.Provider<ProfileRepository> authManagerProvider) {
    this.networkClientProvider = networkClientProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public Object get() {
    LegalDocumentRepository networkClient = networkClientProvider.get();
    ProfileRepository authManager = authManagerProvider.get();
    // Unlike CoordinatorFactory, the legal document repository comes first here and the profile
    // repository second.
    return new HomeProfileViewModel(networkClient, authManager);
  }
}
