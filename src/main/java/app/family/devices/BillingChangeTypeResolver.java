/*
 * Decides whether switching from the current price plan (the applied value) to nextPricePlan takes
 * effect immediately or is deferred, and emits the answer as a Single. A missing next plan yields
 * an error Single carrying RepositoryException with UNKNOWN_ERROR. When either plan lacks a tier,
 * costs decide. When both have tiers, the tier rank and the billing period decide.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.BillingChangeType;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.network.api.error.ErrorType;

public final class BillingChangeTypeResolver implements io.reactivex.functions.Function {
    public final DevicePolicyRepository service;
    public final PricePlan nextPricePlan;

    public BillingChangeTypeResolver(DevicePolicyRepository service, PricePlan pricePlan) {
        this.service = service;
        this.nextPricePlan = pricePlan;
    }

    @Override
    public final Object apply(Object obj) {

        PricePlan pricePlan = this.nextPricePlan;
        PricePlan currentPricePlan = (PricePlan) obj;
        // The error is created once and handed out by justCallable, so every subscriber gets the
        // same exception instance.
        if (pricePlan == null) {
            timber.log.Timber.i("nextPricePlan cannot be null.", new Object[0]);
            return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(new RepositoryException(ErrorType.UNKNOWN_ERROR)));
        } else if (currentPricePlan.getTier() == null || pricePlan.getTier() == null) {
            // Without tiers the plans are compared by cost.
            if (pricePlan.getCost() >= currentPricePlan.getCost()) {
                return io.reactivex.Single.just(BillingChangeType.Immediate);
            }
            return io.reactivex.Single.just(BillingChangeType.Deferred);
        } else if ((pricePlan.getTier().equals(currentPricePlan.getTier()) && (currentPricePlan.getBillingPeriodUnit() == pricePlan.getBillingPeriodUnit() && currentPricePlan.getBillingPeriod() == pricePlan.getBillingPeriod())) || pricePlan.getTier().intValue() > currentPricePlan.getTier().intValue()) {
            return io.reactivex.Single.just(BillingChangeType.Immediate);
        } else {
            return io.reactivex.Single.just(BillingChangeType.Deferred);
        }
    }
}
