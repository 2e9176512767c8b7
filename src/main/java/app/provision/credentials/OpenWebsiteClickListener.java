/*
 * On click, passes the login fragment's manufacturer URL to its openUrl, but only when
 * URLUtil.isValidUrl accepts it. A null or scheme-less value does nothing.
 */
package app.provision.credentials;

import android.view.View;
import android.webkit.URLUtil;

public final class OpenWebsiteClickListener implements View.OnClickListener {
    public final UsernamePasswordLoginFragment owner;

    public OpenWebsiteClickListener(UsernamePasswordLoginFragment usernamePasswordLoginFragment) {
        this.owner = usernamePasswordLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        UsernamePasswordLoginFragment fragment = this.owner;
        if (URLUtil.isValidUrl(fragment.manufacturerUrl)) {
            fragment.openUrl(fragment.manufacturerUrl);
        }
    }
}
