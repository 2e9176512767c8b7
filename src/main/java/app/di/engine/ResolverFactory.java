/*
 * Builds a new LegalDocumentRepositoryImpl on each get() call around the LegalDocumentTypeApi that
 * its single provider returns at that moment.
 */
package app.di.engine;

import app.remote.extended.api.LegalDocumentTypeApi;

public final class ResolverFactory implements javax.inject.Provider {
  public final javax.inject.Provider<LegalDocumentTypeApi> urlBuilderProvider;

  public ResolverFactory(javax.inject.Provider<LegalDocumentTypeApi> urlBuilderProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public Object get() {
    LegalDocumentTypeApi urlBuilder = urlBuilderProvider.get();
    return new LegalDocumentRepositoryImpl(urlBuilder);
  }
}
