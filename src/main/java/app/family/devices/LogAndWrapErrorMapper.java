/*
 * Error function for Completable chains. It logs the throwable at error level and wraps the value
 * k0 returns for it in a RepositoryException. The result comes from Helpers.errorResultF, given
 * the Timber tree and that exception.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.helpers.Helpers;

public final class LogAndWrapErrorMapper implements io.reactivex.functions.Function {
    public final FamilyApiRepository repository;

    public LogAndWrapErrorMapper(FamilyApiRepository familyApiRepositoryImpl) {
        this.repository = familyApiRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {

        Throwable error = (Throwable) obj;
        timber.log.Timber.e(error);
        // The original throwable goes into the log, while the wrapper holds k0's result.
        RepositoryException repositoryException = new RepositoryException(b.l.e.x.h.k0(error));
        return Helpers.errorResultF(timber.log.Timber.asTree(), repositoryException, repositoryException);
    }
}
