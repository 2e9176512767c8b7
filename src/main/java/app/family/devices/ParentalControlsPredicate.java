/*
 * Reducer that becomes true, and stays true, once any price-plan entry has parental controls
 * enabled; unlike the other predicates it checks neither device type nor the allowed flag.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import io.reactivex.functions.BiFunction;

public final class ParentalControlsPredicate implements BiFunction {
    public static final ParentalControlsPredicate INSTANCE = new ParentalControlsPredicate();

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        Boolean result = (Boolean) obj;
        PricePlanDeviceType planType = (PricePlanDeviceType) obj2;
        return result || planType.isParentalControlsEnabled();
    }
}
