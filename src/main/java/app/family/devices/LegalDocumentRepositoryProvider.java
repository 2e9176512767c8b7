package app.family.devices;

import api.LegalDocumentApi;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import v2.a.a;

public final class LegalDocumentRepositoryProvider implements a {
    public final a<CrudRepository<Object, LegalDocument>> accountStoreProvider;
    public final a<LegalDocumentApi> legalApiProvider;

    public LegalDocumentRepositoryProvider(a<CrudRepository<Object, LegalDocument>> provider, a<LegalDocumentApi> provider2) {
        this.accountStoreProvider = provider;
        this.legalApiProvider = provider2;
    }

    /**
     * Each call builds a new repository and asks both providers again. Callers wanting one shared
     * instance must cache it.
     */
    @Override
    public Object get() {
        return new LegalDocumentRepositoryImpl(this.accountStoreProvider.get(), this.legalApiProvider.get());
    }
}
