/*
 * Rx predicate that keeps a PricePlan only when in-app subscription is enabled and its product id
 * is neither null nor empty, as judged by TextUtils.isEmpty.
 */
package app.family.devices;

import android.text.TextUtils;

import com.dallenia.safepath.family.core.data.model.PricePlan;

public final class InAppSubscriptionFilter implements io.reactivex.functions.Predicate {

    public static final InAppSubscriptionFilter INSTANCE = new InAppSubscriptionFilter();

    @Override
    public final boolean test(Object object) {
        PricePlan pricePlan = (PricePlan) object;
        return pricePlan.isInAppSubscriptionEnabled() && !TextUtils.isEmpty(pricePlan.getProductId());
    }
}
