/*
 * Maps a legal document api Response to a Single. A body on a successful response is saved through
 * the repository's saveDocument. A missing body or a failed status produces a Single that fails
 * with a RepositoryException.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.data.model.LegalDocument;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import retrofit2.Response;

public final class LegalDocumentSaver implements io.reactivex.functions.Function {
    public final LegalDocumentRepositoryImpl repository;

    public LegalDocumentSaver(LegalDocumentRepositoryImpl legalDocumentRepositoryImpl) {
        this.repository = legalDocumentRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Single<LegalDocument> singleError;
        LegalDocumentRepositoryImpl legalDocumentRepositoryImpl = this.repository;
        // LegalDocumentApi answers a retrofit2.Response
        Response apiResponse = (retrofit2.Response) obj;
        // Throws NullPointerException if the function holds no repository; this happens after the
        // response cast and before any status check.
        Objects.requireNonNull(legalDocumentRepositoryImpl);
        if (apiResponse.isSuccessful()) {
            LegalDocument legalDocument = (LegalDocument) apiResponse.body();
            if (legalDocument != null) {
                // The result of saveDocument is converted with toSingle, so the outer Single emits
                // what the save produces.
                singleError = legalDocumentRepositoryImpl.saveDocument(legalDocument).toSingle();
            } else {
                // For a successful response without a body, the UNKNOWN_ERROR exception goes to
                // Timber.e before it is returned as the error.
                ErrorType errorType = ErrorType.UNKNOWN_ERROR;
                RepositoryException repositoryException = new RepositoryException(errorType);
                timber.log.Timber.e(repositoryException);
                singleError = new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(repositoryException));
            }
        } else {
            // A non-success status becomes a RepositoryException built by
            // DateFormatter.fromResponse. Helpers.errorResult, given the Timber tree, turns it
            // into what the SingleError emits.
            RepositoryException repositoryException2 = new RepositoryException(DateFormatter.fromResponse(apiResponse));
            singleError = new io.reactivex.internal.operators.single.SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), repositoryException2, repositoryException2));
        }
        return singleError;
    }
}
