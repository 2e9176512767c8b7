/*
 * BiFunction that ORs a Boolean flag with one price-plan type's geofence setting. It gives true
 * when the flag is true or the type reports geofencing enabled, and false otherwise.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class GeofenceEnabledCombiner implements io.reactivex.functions.BiFunction {
    public static final GeofenceEnabledCombiner INSTANCE = new GeofenceEnabledCombiner();

    @Override
    public final Object apply(Object obj, Object obj2) {
        Boolean accountEnabled = (Boolean) obj;
        PricePlanDeviceType type = (PricePlanDeviceType) obj2;
        return Boolean.valueOf(accountEnabled.booleanValue() || type.isGeofenceEnabled());
    }
}
