/*
 * Adds one safe zone to an account and persists it. apply puts the zone into the account's
 * safe-zone map under the zone's id, which replaces any zone already stored under that id. It then
 * recomputes device states through the repository and saves the account to the cache.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.Objects;

public final class AddSafeZoneFunction implements io.reactivex.functions.Function {
    public final SafeZoneRepositoryImpl service;
    public final SafeZone zone;

    @Override
    public final Object apply(Object obj) {
        SafeZoneRepositoryImpl repositoryImpl = this.service;
        SafeZone zone2 = this.zone;
        Account account = (Account) obj;
        Objects.requireNonNull(repositoryImpl);
        account.getSafeZones().put(zone2.getId(), zone2);
        repositoryImpl.refreshDeviceStates(account);
        // The saved account is dropped to form a Completable. SafeZoneRefreshConsumer2 runs only
        // when the save emits a value.
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(repositoryImpl.accountCache.save(account).doOnSuccess(new SafeZoneRefreshConsumer2(repositoryImpl)));
    }

    public AddSafeZoneFunction(SafeZoneRepositoryImpl repositoryImpl, SafeZone safeZone) {
        this.service = repositoryImpl;
        this.zone = safeZone;
    }
}
