/*
 * Dependency-injection provider for SafeZoneRepositoryImpl: it holds nine providers, one per
 * constructor argument, and on each get() pulls a value from every one and builds a fresh
 * repository; create is a static shorthand for the constructor.
 */
package app.family.devices;

import android.content.Context;

import api.SafeZoneApi;

import app.family.repository.impl.CrudRepository;
import app.location.api.LocationGeocoder;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import javax.inject.Provider;

public final class SafeZoneRepositoryFactory implements Provider {

    public final Provider<Context> context;
    public final Provider<CrudRepository<Object, Account>> accountCache;
    public final Provider<CrudRepository<String, SafeZone>> safeZoneCache;
    /**
     * Supplies the AppSettings that the repository stores as planProvider and passes to
     * DeviceUtils.getDeviceState.
     */
    public final Provider<AppSettings> healthProvider;
    public final Provider<SafeZoneApi> sessionProvider;
    /**
     * The String is read each time get() runs, so each repository keeps the value current at that
     * moment.
     */
    public final Provider<String> accountId;
    /**
     * Supplies the LocationGeocoder that becomes the repository's settings field.
     */
    public final Provider<LocationGeocoder> settingsProvider;
    /**
     * Its value becomes the repository's eventBus, the object that SafeZoneRefreshConsumer passes
     * SAFEZONES_REFRESHED to.
     */
    public final Provider<b3.d.a.c> clockProvider;
    public final Provider<DeviceAccessPolicy> zoneCalculatorProvider;

    public SafeZoneRepositoryFactory(Provider<Context> context, Provider<CrudRepository<Object, Account>> accountCache, Provider<CrudRepository<String, SafeZone>> safeZoneCache, Provider<AppSettings> healthProvider, Provider<SafeZoneApi> sessionProvider, Provider<String> accountId, Provider<LocationGeocoder> settingsProvider, Provider<b3.d.a.c> clockProvider, Provider<DeviceAccessPolicy> zoneCalculatorProvider) {
        this.context = context;
        this.accountCache = accountCache;
        this.safeZoneCache = safeZoneCache;
        this.healthProvider = healthProvider;
        this.sessionProvider = sessionProvider;
        this.accountId = accountId;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.zoneCalculatorProvider = zoneCalculatorProvider;
    }

    public static SafeZoneRepositoryFactory create(Provider<Context> context, Provider<CrudRepository<Object, Account>> accountCache, Provider<CrudRepository<String, SafeZone>> safeZoneCache, Provider<AppSettings> healthProvider, Provider<SafeZoneApi> sessionProvider, Provider<String> accountId, Provider<LocationGeocoder> settingsProvider, Provider<b3.d.a.c> clockProvider, Provider<DeviceAccessPolicy> zoneCalculatorProvider) {
        return new SafeZoneRepositoryFactory(context, accountCache, safeZoneCache, healthProvider, sessionProvider, accountId, settingsProvider, clockProvider, zoneCalculatorProvider);
    }

    @Override
    public Object get() {
        // Argument order follows the SafeZoneRepositoryImpl constructor, not the field order here:
        // the AppSettings comes before the SafeZoneApi there, and clockProvider's value fills the
        // eventBus parameter.
        return new SafeZoneRepositoryImpl(context.get(), accountCache.get(), safeZoneCache.get(), healthProvider.get(), sessionProvider.get(), accountId.get(), settingsProvider.get(), clockProvider.get(), zoneCalculatorProvider.get());
    }
}
