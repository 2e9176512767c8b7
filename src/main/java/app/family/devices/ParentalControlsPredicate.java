package app.family.devices;

import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import u2.d.e0.c;

public final class ParentalControlsPredicate implements c {
    public static final ParentalControlsPredicate INSTANCE = new ParentalControlsPredicate();

    /**
     * Unlike the other predicates, any plan type counts regardless of device type, and only the
     * enabled flag is checked.
     */
    @Override // u2.d.e0.c
    public final Object a(Object obj, Object obj2) {
        Boolean result = (Boolean) obj;
        PricePlanDeviceType planType = (PricePlanDeviceType) obj2;
        return result || planType.isParentalControlsEnabled();
    }
}
