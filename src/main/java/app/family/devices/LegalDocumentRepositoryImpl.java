/*
 * Legal document source that reads the cached LegalDocument from a CRUD store and reaches the
 * backend through LegalDocumentApi. The synchronous getters block on the cache and return false or
 * null when it is empty or fails. getDocument wraps the cached stream as a Maybe, which getUrl and
 * getTitle read.
 */
package app.family.devices;

import api.LegalDocumentApi;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import java.util.NoSuchElementException;
import java.util.Objects;

import io.reactivex.Completable;

public class LegalDocumentRepositoryImpl implements LegalDocumentSource {
    public CrudRepository<Object, LegalDocument> accountStore;
    public LegalDocumentApi legalApi;

    public LegalDocumentRepositoryImpl(CrudRepository<Object, LegalDocument> crudRepository, LegalDocumentApi legalDocumentApi) {
        this.accountStore = crudRepository;
        this.legalApi = legalDocumentApi;
    }

    @Override
    public Completable accept() {
        // accept clears every entry in the store and makes no network call.
        return this.accountStore.clearAll();
    }

    @Override
    public Completable decline() {
        // decline calls the API's acceptLegalDocument endpoint. LocationErrorMapper handles the
        // response and AccountErrorMapper converts errors.
        return this.legalApi.acceptLegalDocument().flatMapCompletable(new LocationErrorMapper(this)).onErrorResumeNext(new AccountErrorMapper(this));
    }

    @Override
    public boolean isAccepted() {
        try {
            // Any cached document counts as accepted. An empty store makes blockingFirst throw
            // NoSuchElementException, which becomes false.
            if (this.accountStore.get(null).onErrorResumeNext(ErrorToEmptyHandler5.INSTANCE).blockingFirst() != null) {
                return true;
            }
            return false;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    @Override
    public String getUrl() {
        // blockingGet returns null for an empty Maybe, so a missing document gives a null URL.
        LegalDocument document = (LegalDocument) getDocument().onErrorResumeNext(ErrorLogToEmptyHandler2.INSTANCE).blockingGet();
        if (document != null) {
            return document.getPrivacyPolicyUrl();
        }
        return null;
    }

    @Override
    public io.reactivex.Maybe<LegalDocument> getDocument() {
        io.reactivex.Flowable<LegalDocument> hVar = this.accountStore.get(null);
        Objects.requireNonNull(hVar);
        // FlowableSingleMaybe emits the sole item or completes empty when there is none. It fails
        // if the store emits more than one document.
        return new io.reactivex.internal.operators.flowable.FlowableSingleMaybe<>(hVar);
    }

    @Override
    public String getTitle() {
        LegalDocument document = (LegalDocument) getDocument().onErrorResumeNext(ErrorLogToEmptyHandler.INSTANCE).blockingGet();
        if (document != null) {
            // getTitle answers the document's terms-and-conditions URL, or null when no document
            // is cached.
            return document.getTermsConditionsUrl();
        }
        return null;
    }
}
