/*
 * Adds or replaces a safe zone in the account passed to apply, then persists that account. The
 * account's safe zone map is changed and refreshDeviceStates is run as soon as apply runs. The
 * cache save waits until the returned Completable is subscribed.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.SafeZone;

public final class SafeZoneSaver implements io.reactivex.functions.Function {
    public final SafeZoneRepositoryImpl zoneStore;
    public final SafeZone safeZone;

    public SafeZoneSaver(SafeZoneRepositoryImpl repositoryImpl, SafeZone safeZone) {
        this.zoneStore = repositoryImpl;
        this.safeZone = safeZone;
    }

    @Override
    public final Object apply(Object obj) {

        SafeZoneRepositoryImpl repositoryImpl = this.zoneStore;
        SafeZone safeZone = this.safeZone;
        Account account = (Account) obj;
        // Keyed by zone id, so a zone with an existing id replaces the old entry. The caller's
        // account object is changed in place.
        account.getSafeZones().put(safeZone.getId(), safeZone);
        repositoryImpl.refreshDeviceStates(account);
        // SafeZonesRefreshConsumer runs only after a successful save. Ignoring the saved value
        // turns the Maybe into a Completable that finishes with the save.
        io.reactivex.Maybe maybe = repositoryImpl.accountCache.save(account).doOnSuccess(new SafeZonesRefreshConsumer(repositoryImpl));
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(maybe);
    }
}
