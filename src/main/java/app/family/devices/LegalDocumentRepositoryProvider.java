/*
 * javax.inject Provider that builds a new LegalDocumentRepositoryImpl on every get call. The
 * document store and the API are pulled from their own providers at that moment, so instances are
 * not shared between calls.
 */
package app.family.devices;

import api.LegalDocumentApi;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import javax.inject.Provider;

public final class LegalDocumentRepositoryProvider implements Provider {
    public final Provider<CrudRepository<Object, LegalDocument>> accountStoreProvider;
    public final Provider<LegalDocumentApi> legalApiProvider;

    public LegalDocumentRepositoryProvider(Provider<CrudRepository<Object, LegalDocument>> provider, Provider<LegalDocumentApi> provider2) {
        this.accountStoreProvider = provider;
        this.legalApiProvider = provider2;
    }

    @Override
    public Object get() {
        return new LegalDocumentRepositoryImpl(this.accountStoreProvider.get(), this.legalApiProvider.get());
    }
}
