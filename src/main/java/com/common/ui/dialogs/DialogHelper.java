package com.common.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.UpsellingActivity;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;

/**
 * Dialogs shared by several screens.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * The price plan limits a feature: tells the user so and offers the upsell screen, which gets
     * the same title and message. onDismiss (may be null) runs however the popup closes.
     */
    public static AlertDialog showUpgradePricePlanPopup(final Activity activity, final int titleRes, final int messageRes,
            final PricePlanUpgradeFeature feature, final DialogInterface.OnDismissListener onDismiss) {
        timber.log.Timber.i("showUpgradePricePlanPopup|feature:%s", feature);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(StringResources.upgrade_price_plan_popup_upgrade_button, (d, which) -> {
                    Intent intent = new Intent(activity, UpsellingActivity.class);
                    intent.putExtra("EXTRA_TITLE", activity.getString(titleRes));
                    intent.putExtra("EXTRA_DESCRIPTION", activity.getString(messageRes));
                    activity.startActivity(intent);
                })
                .setNegativeButton(StringResources.cancel, null)
                .setOnDismissListener(onDismiss)
                .create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
