/*
 * Creates a new CoordinatorSession on each get() call, passing the ProfileRepository and
 * LegalDocumentRepository fetched from its two providers, in that order.
 */
package app.coppa.consent;

import app.di.engine.LegalDocumentRepository;
import app.di.engine.ProfileRepository;

/**
 * Takes the ProfileRepository from app.di.engine, whereas WorkerFactory in the same package takes
 * the app.family.devices one.
 */
public final class CoordinatorFactory implements javax.inject.Provider {
  public final javax.inject.Provider<ProfileRepository> authManagerProvider;

  public final javax.inject.Provider<LegalDocumentRepository> networkClientProvider;

  public CoordinatorFactory(javax.inject.Provider<ProfileRepository> authManagerProvider,
      javax.inject.Provider<LegalDocumentRepository> networkClientProvider) {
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
