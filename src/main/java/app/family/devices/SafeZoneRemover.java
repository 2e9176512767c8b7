/*
 * Removes one safe zone from an account. It drops the zone's id from the account's safe zones in
 * place and calls refreshDeviceStates on the changed account. It then saves the account to
 * accountCache, runs SafeZoneRefreshConsumer once the save succeeds, and completes without a
 * value.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.SafeZone;

public final class SafeZoneRemover implements io.reactivex.functions.Function {
    public final SafeZoneRepositoryImpl safeZoneService;
    public final SafeZone safeZone;

    public SafeZoneRemover(SafeZoneRepositoryImpl safeZoneService, SafeZone safeZone) {
        this.safeZoneService = safeZoneService;
        this.safeZone = safeZone;
    }

    @Override
    public final Object apply(Object o) {
        Account account = (Account) o;
        account.getSafeZones().remove(safeZone.getId());
        // This runs after the removal, so it sees the account without the zone.
        safeZoneService.refreshDeviceStates(account);
        io.reactivex.Maybe refresh = safeZoneService.accountCache.save(account)
                .doOnSuccess(new SafeZoneRefreshConsumer(safeZoneService));
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(refresh);
    }
}
