/*
 * Creates a LegalDocumentViewModel on each get() call from the LegalDocumentRepository its
 * provider returns; the result is typed Object because the raw Provider interface is implemented.
 */
package app.di.handler;

import app.di.engine.LegalDocumentRepository;

public final class HandlerFactory implements javax.inject.Provider {
  public final javax.inject.Provider<LegalDocumentRepository> networkClientProvider;

  public HandlerFactory(javax.inject.Provider<LegalDocumentRepository> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public Object get() {
    LegalDocumentRepository networkClient = networkClientProvider.get();
    return new LegalDocumentViewModel(networkClient);
  }
}
