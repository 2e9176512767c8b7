/*
 * Handles a failure by logging the throwable at error level on Timber's tree, wrapping
 * b.l.e.x.h.k0 of it in a RepositoryException, and returning what b.d.b.a.a.k builds from that
 * tree and exception.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import timber.log.Timber;

import io.reactivex.functions.Function;

public final class AccountErrorMapper implements Function {
    public final LegalDocumentRepositoryImpl repository;

    public AccountErrorMapper(LegalDocumentRepositoryImpl legalDocumentRepositoryImpl) {
        this.repository = legalDocumentRepositoryImpl;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.Tree logger = Timber.asTree();
        logger.e(th);
        RepositoryException e = new RepositoryException(b.l.e.x.h.k0(th));
        return b.d.b.a.a.k(logger, e, e);
    }
}
