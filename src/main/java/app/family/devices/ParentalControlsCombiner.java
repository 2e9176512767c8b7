/*
 * Reducer step over plan entries: the result stays true once any entry has parental controls both
 * enabled and allowed. For example, false followed by an entry that is enabled but not allowed
 * stays false.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class ParentalControlsCombiner implements io.reactivex.functions.BiFunction {
    public static final ParentalControlsCombiner INSTANCE = new ParentalControlsCombiner();

    @Override
    public final Object apply(Object obj, Object obj2) {
        PricePlanDeviceType type = (PricePlanDeviceType) obj2;
        return Boolean.valueOf(((Boolean) obj).booleanValue() || (type.isParentalControlsEnabled() && type.isParentalControlsAllowed()));
    }
}
