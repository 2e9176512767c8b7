/*
 * Makes a link in the pairing help text log an analytics event for the current device type, then
 * open the link's URL in a viewer activity started from the owning pairing fragment.
 */
package app.pairing.provision;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallenia.safepath.family.core.data.model.DeviceType;

public class PairingHelpLinkSpan extends ClickableSpan {

    public final SharedSecretPairingFragment fragment;
    public final URLSpan urlSpan;

    public PairingHelpLinkSpan(@NonNull SharedSecretPairingFragment fragment, @NonNull URLSpan urlSpan) {
        this.fragment = fragment;
        this.urlSpan = urlSpan;
    }

    @Override
    public void onClick(@NonNull View widget) {

        // Only wearables and trackers log an event; any other type, or null, still opens the link.
        if (fragment.deviceType == DeviceType.Wearable) {
            fragment.analytics.logEvent("PairWearableHelpBtn");
        } else if (fragment.deviceType == DeviceType.Tracker) {
            fragment.analytics.logEvent("PairTrackerHelpBtn");
        }

        fragment.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlSpan.getURL())));
    }

}
