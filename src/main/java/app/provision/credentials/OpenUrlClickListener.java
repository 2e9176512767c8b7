/*
 * Opens the device list fragment's manufacturer URL in an external app through an ACTION_VIEW
 * intent.
 */
package app.provision.credentials;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final DeviceListFragment host;

    public OpenUrlClickListener(DeviceListFragment deviceListFragment) {
        this.host = deviceListFragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceListFragment fragment = this.host;
        if (URLUtil.isValidUrl(fragment.manufacturerUrl)) {
            Uri uri = Uri.parse(fragment.manufacturerUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Nothing happens when the URL is invalid, when the fragment is detached, or when no
            // installed app can handle the intent. The resolveActivity check prevents the
            // ActivityNotFoundException that startActivity would otherwise throw.
            if (fragment.getActivity() != null && intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
