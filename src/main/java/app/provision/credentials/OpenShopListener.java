/*
 * Opens a shop page from the login fragment through its openUrl method.
 */
package app.provision.credentials;

import android.view.View;
import android.webkit.URLUtil;

import app.resources.StringResources;

public final class OpenShopListener implements View.OnClickListener {
    public final UsernamePasswordLoginFragment owner;

    public OpenShopListener(UsernamePasswordLoginFragment usernamePasswordLoginFragment) {
        this.owner = usernamePasswordLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        // The onboarding shop URL is used only when provisionProperties, its onboarding and the
        // URL all pass their checks. For example, a null onboarding fails, and so does a shop URL
        // of "shop" with no scheme, because URLUtil.isValidUrl rejects it; either case picks the
        // SHARED_SECRET_PROVISION_SHOP string resource.
        UsernamePasswordLoginFragment fragment = this.owner;
        // fall back to the default shop address when no valid onboarding shop URL is set
        fragment.openUrl(fragment.provisionProperties != null && fragment.provisionProperties.getOnboarding() != null
                && URLUtil.isValidUrl(fragment.provisionProperties.getOnboarding().getShopUrl())
                ? fragment.provisionProperties.getOnboarding().getShopUrl()
                : fragment.getResources().getString(StringResources.SHARED_SECRET_PROVISION_SHOP));
    }
}
