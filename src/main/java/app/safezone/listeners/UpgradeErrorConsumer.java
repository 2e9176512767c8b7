/*
 * Error handler that hides the progress indicator and converts the Throwable to an ErrorType with
 * b.l.e.x.h.k0. A SUBSCRIPTION_FEATURE_NOT_ALLOWED error opens the price plan upgrade popup for
 * creating a new area; every other error goes to findByRequest.
 */
package app.safezone.listeners;

import app.network.api.error.ErrorType;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;

public final class UpgradeErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final SafeZoneManagementActivity activity;

    public UpgradeErrorConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable errorToHandle) {
        // Progress is hidden before either branch, so neither the popup nor the error path leaves
        // it showing.
        activity.setProgressVisible(false, null);
        ErrorType error = b.l.e.x.h.k0(errorToHandle);
        if (error == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            com.common.ui.dialogs.DialogHelper.showUpgradePricePlanPopup(activity, StringResources.upgrade_price_plan_popup_title,
                    StringResources.upgrade_price_plan_popup_add_safe_zone, PricePlanUpgradeFeature.CREATE_NEW_AREA, null);
        } else {
            activity.findByRequest(error);
        }
    }
}
