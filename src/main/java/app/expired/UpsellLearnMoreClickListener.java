package app.expired;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dallenia.safepath.family.core.activity.UpsellingActivity;

import timber.log.Timber;

/**
 * Opens the price-plan FAQ through a view intent, logging the tap first.
 */
public final class UpsellLearnMoreClickListener implements View.OnClickListener {
    public final UpsellingActivity activity;

    public UpsellLearnMoreClickListener(UpsellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpsellingActivity activity = this.activity;
        activity.analyticsTracker.logEvent("AccountPlanUpsellLearnMore");
        String url = activity.planHandler.getApiBaseUrl();
        // With a null or empty configured URL no screen opens and only Timber.w is called. With no
        // app able to view the URL, startActivity throws ActivityNotFoundException.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } else {
            Timber.w("pagePricePlanFaqUrl not defined", new Object[0]);
        }
    }
}
