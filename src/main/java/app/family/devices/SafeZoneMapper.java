/*
 * Given a safe zone, fetches the cached account from the repository and returns a Completable that
 * applies the zone to it through AddSafeZoneFunction.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.SafeZone;

/**
 * Applies a safe zone to the current account.
 */
public final class SafeZoneMapper implements io.reactivex.functions.Function {

    public final SafeZoneRepositoryImpl repository;

    public SafeZoneMapper(final SafeZoneRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(final Object value) {
        SafeZone zone = (SafeZone) value;
        return repository.accountCache.get(null).flatMapCompletable(new AddSafeZoneFunction(repository, zone));
    }
}
