/*
 * Turns a safe zone into a Completable that reads the cached account and applies
 * AddSafeZoneFunction to it with that zone.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.SafeZone;

public final class SafeZoneUpdater implements io.reactivex.functions.Function {
    public final SafeZoneRepositoryImpl zoneStore;

    public SafeZoneUpdater(SafeZoneRepositoryImpl repositoryImpl) {
        this.zoneStore = repositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {

        SafeZoneRepositoryImpl repositoryImpl = this.zoneStore;
        SafeZone safeZone = (SafeZone) obj;
        // The cache entry is read with a null key. The Completable completes when
        // AddSafeZoneFunction's Completable does.
        return repositoryImpl.accountCache.get(null).flatMapCompletable(new AddSafeZoneFunction(repositoryImpl, safeZone));
    }
}
