/*
 * Error handler for the safezone events upload. It logs the failure with the repository's
 * accountId and the throwable through Timber, then replaces the failure with a RepositoryException
 * error Completable.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.helpers.Helpers;

/**
 * Logs a failed safezone events upload and turns it into a {@link RepositoryException}.
 */
public final class SafezoneEventsErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Completable> {

    public final SafeZoneRepositoryImpl safezoneRepository;

    public SafezoneEventsErrorMapper(SafeZoneRepositoryImpl safezoneRepository) {
        this.safezoneRepository = safezoneRepository;
    }

    @Override
    public io.reactivex.Completable apply(Throwable throwable) {
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.e("udid: %s | failed to send safezone events", safezoneRepository.accountId);
        logger.e(throwable);
        // The exception is built from b.l.e.x.h.k0 applied to the throwable, not from the
        // throwable itself. Helpers.errorResultF then turns it into the Completable that is
        // returned.
        RepositoryException exception = new RepositoryException(b.l.e.x.h.k0(throwable));
        return Helpers.errorResultF(logger, exception, exception);
    }
}
