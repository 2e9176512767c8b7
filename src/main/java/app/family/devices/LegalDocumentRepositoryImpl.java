package app.family.devices;

import api.LegalDocumentApi;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import java.util.NoSuchElementException;
import java.util.Objects;

import u2.d.b_2;

/**
 * Reads one cached legal document, always looked up with a null key, and calls the legal document
 * API.
 */
public class LegalDocumentRepositoryImpl implements LegalDocumentSource {
    public CrudRepository<Object, LegalDocument> accountStore;
    public LegalDocumentApi legalApi;

    public LegalDocumentRepositoryImpl(CrudRepository<Object, LegalDocument> crudRepository, LegalDocumentApi legalDocumentApi) {
        this.accountStore = crudRepository;
        this.legalApi = legalDocumentApi;
    }

    @Override
    public b_2 accept() {
        return this.accountStore.clearAll();
    }

    @Override
    public b_2 decline() {
        return this.legalApi.acceptLegalDocument().m(new LocationErrorMapper(this)).s(new AccountErrorMapper(this));
    }

    /**
     * True only when the lookup yields a non-null document. A NoSuchElementException means false
     * rather than an exception to the caller.
     */
    @Override
    public boolean isAccepted() {
        try {
            if (this.accountStore.get(null).z(ErrorToEmptyHandler5.INSTANCE).h() != null) {
                return true;
            }
            return false;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    @Override
    public String getUrl() {
        // A missing document gives null rather than an exception, so callers must handle a null
        // URL.
        LegalDocument document = (LegalDocument) getDocument().q(ErrorLogToEmptyHandler2.INSTANCE).b();
        if (document != null) {
            return document.getPrivacyPolicyUrl();
        }
        return null;
    }

    @Override
    public u2.d.l<LegalDocument> getDocument() {
        // The null key matches every other lookup in this class.
        u2.d.h<LegalDocument> hVar = this.accountStore.get(null);
        Objects.requireNonNull(hVar);
        return new u2.d.f0.e.b.t0<>(hVar);
    }

    @Override
    public String getTitle() {
        LegalDocument document = (LegalDocument) getDocument().q(ErrorLogToEmptyHandler.INSTANCE).b();
        if (document != null) {
            return document.getTermsConditionsUrl();
        }
        return null;
    }
}
