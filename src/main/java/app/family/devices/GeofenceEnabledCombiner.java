package app.family.devices;

import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class GeofenceEnabledCombiner implements u2.d.e0.c {
    public static final GeofenceEnabledCombiner INSTANCE = new GeofenceEnabledCombiner();

    @Override
    public final Object a(Object obj, Object obj2) {
        Boolean accountEnabled = (Boolean) obj;
        PricePlanDeviceType type = (PricePlanDeviceType) obj2;
        // Geofencing counts as enabled if either the account flag or the plan type allows it.
        return Boolean.valueOf(accountEnabled.booleanValue() || type.isGeofenceEnabled());
    }
}
