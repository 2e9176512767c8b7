package app.family.devices;

import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import io.reactivex.functions.BiFunction;

/**
 * Tells whether any price plan device type has geofencing enabled and allowed.
 */
public final class GeofenceCombiner implements BiFunction<Boolean, PricePlanDeviceType, Boolean> {

    public static final GeofenceCombiner INSTANCE = new GeofenceCombiner();

    @Override
    public Boolean apply(Boolean result, PricePlanDeviceType pricePlanDeviceType) {
        // Reduce accumulator: once true it stays true; an element counts only if geofencing is
        // both enabled and allowed.
        return result || (pricePlanDeviceType.isGeofenceEnabled() && pricePlanDeviceType.isGeofenceAllowed());
    }
}
