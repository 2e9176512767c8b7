/*
 * Serves and changes an account's safe zones through two caches: reads take the account from
 * accountCache with a null key and use its safe-zone map, while writes go first to safeZoneCache
 * and then pass the result to helper functions built with this repository. SafeZoneRefreshConsumer
 * reads the public context and eventBus fields, and sendEvents posts events for accountId through
 * SafeZoneApi.
 */
package app.family.devices;

import android.content.Context;

import api.SafeZoneApi;

import app.family.repository.impl.CrudRepository;
import app.location.api.LocationGeocoder;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Completable;

public class SafeZoneRepositoryImpl implements SafeZoneRepository {

    public final Context context;

    public final CrudRepository<Object, Account> accountCache;
    public final CrudRepository<String, SafeZone> safeZoneCache;
    public final SafeZoneApi safeZoneApi;
    public final b3.d.a.c eventBus;
    public final String accountId;
    public final LocationGeocoder settings;
    public final AppSettings planProvider;
    public final DeviceAccessPolicy zoneCalculator;

    public SafeZoneRepositoryImpl(Context context,
                                  CrudRepository<Object, Account> accountCache,
                                  CrudRepository<String, SafeZone> safeZoneCache,
                                  AppSettings planProvider,
                                  SafeZoneApi safeZoneApi,
                                  String accountId,
                                  LocationGeocoder settings,
                                  b3.d.a.c eventBus,

                                  DeviceAccessPolicy zoneCalculator) {
        this.context = context;
        this.accountCache = accountCache;
        this.safeZoneCache = safeZoneCache;
        this.safeZoneApi = safeZoneApi;
        this.eventBus = eventBus;
        this.accountId = accountId;
        this.settings = settings;
        this.planProvider = planProvider;
        this.zoneCalculator = zoneCalculator;
    }

    @Override
    public SafeZone getSafeZone(String safeZoneId) {
        try {
            // blockingFirst waits for the first account; if the stream ends without one, the
            // NoSuchElementException is caught below and null is returned.
            Account account = (Account) accountCache.get(null).onErrorResumeNext(ErrorIgnoringMapper.INSTANCE).blockingFirst();
            // An unknown ID also gives null, so callers cannot tell it apart from a missing
            // account.
            return account.getSafeZones().get(safeZoneId);
        } catch (NoSuchElementException e) {
            timber.log.Timber.w(e);
        }
        return null;
    }

    @Override
    public Completable updateSafeZone(SafeZone safeZone) {
        return safeZoneCache.update(safeZone).flatMapCompletable(new SafeZoneMapper(this));
    }

    @Override
    public Completable deleteSafeZone(SafeZone safeZone) {
        // andThen subscribes to the account lookup only after the cache delete completes, so a
        // failed delete never reaches SafeZoneRemover.
        return safeZoneCache.delete(safeZone).andThen(accountCache.get(null).flatMapCompletable(new SafeZoneRemover(this, safeZone)));
    }

    @Override
    public Completable sendEvents(List<SafeZoneEvent> safeZoneEvents) {
        // GeofenceAlarmScheduler runs when the request is subscribed, before any response arrives;
        // errors from the request or from the sync handler are passed to
        // SafezoneEventsErrorMapper.
        return safeZoneApi.createSafeZoneEvents(accountId, safeZoneEvents).doOnSubscribe(new GeofenceAlarmScheduler(this)).flatMapCompletable(new SafeZoneEventsSyncHandler(this)).onErrorResumeNext(new SafezoneEventsErrorMapper(this));
    }

    @Override
    public Completable createSafeZone(SafeZone safeZone) {
        return safeZoneCache.save(safeZone).flatMapCompletable(new SafeZoneUpdater(this));
    }

    // Recomputes each device's state against the account's current safe zones.
    public final void refreshDeviceStates(Account account) {
        // Does nothing when either map is null; the zone list is copied once and shared by every
        // device, and each Device is changed in place.
        if (account.getDevices() != null && account.getSafeZones() != null) {
            List<SafeZone> safeZones = new ArrayList<>(account.getSafeZones().values());
            for (Device device : account.getDevices().values()) {
                device.setDeviceState(DeviceUtils.getDeviceState(device, safeZones, settings, planProvider, zoneCalculator));
            }
        }
    }

    @Override
    public List<SafeZone> getSafeZones() {
        try {
            // EmptyLookupFallback turns an error into an empty Flowable, so blockingFirst throws
            // NoSuchElementException and the caller gets an empty list instead.
            Account account = (Account) accountCache.get(null).onErrorResumeNext(EmptyLookupFallback.instance).blockingFirst();
            // A new ArrayList, so changes to the returned list do not touch the account's map.
            return new ArrayList<>(account.getSafeZones().values());
        } catch (NoSuchElementException ex) {
            timber.log.Timber.w(ex);
            return Collections.emptyList();
        }
    }

    @Override
    public io.reactivex.Flowable<List<SafeZone>> observeSafeZones() {
        // Each account emission is mapped by SafeZoneListFunction, and errors are routed to
        // ErrorSwallowingMapper.
        return accountCache.get(null).onErrorResumeNext(ErrorSwallowingMapper.INSTANCE).map(SafeZoneListFunction.INSTANCE);
    }

}
