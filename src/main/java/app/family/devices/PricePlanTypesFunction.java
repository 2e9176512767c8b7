/*
 * Flattens a price plan into a Flowable that emits each of its types in iteration order. A plan
 * with no types completes empty.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.PricePlan;

public final class PricePlanTypesFunction implements io.reactivex.functions.Function {
    public static final PricePlanTypesFunction INSTANCE = new PricePlanTypesFunction();

    @Override
    public final Object apply(Object obj) {
        return io.reactivex.Flowable.fromIterable(((PricePlan) obj).getTypes());
    }
}
