/*
 * Opens the price plans info page from the change price plan screen, sending a VIEW intent for the
 * URL taken from a string resource.
 */
package app.expired;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.network.api2.ApiClient;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.ChangePricePlanActivity;

public final class PricePlanInfoClickListener implements View.OnClickListener {
    public final ChangePricePlanActivity activity;

    public PricePlanInfoClickListener(ChangePricePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int infoUrlId = StringResources.PRICE_PLANS_INFO_URL;
        String url = activity.getString(infoUrlId);
        // A value not starting with "http" is resolved with ApiClient.buildUrl. For example
        // "plans/info" goes through buildUrl, while anything beginning with http, including https,
        // is used as is.
        if (!url.isEmpty() && !url.startsWith("http")) {
            url = ApiClient.buildUrl(activity.getString(infoUrlId));
        }
        // An empty resource, or an empty buildUrl result, sends no intent. With no app able to
        // view the URL, startActivity throws ActivityNotFoundException.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
