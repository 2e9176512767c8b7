/*
 * Keeps a primary button, a RelativeLayout row and a nested footer binding under a LinearLayout
 * root. The constructor takes them from its sixth, seventh and eighth arguments. getRoot returns
 * rootView, not the second argument, which is also a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeActionBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button primaryButton;

    public final RelativeLayout toolbarRow;

    public final CountryCodePhoneBinding footer;

    public RelativeActionBinding(LinearLayout rootView, LinearLayout deviceConnectedMainLayout,
            LinearLayout deviceConnectedSubLayout, TextView deviceTypeText, TextView deviceStatusText,
            Button detailsRemoveDeviceButton, RelativeLayout mainRelativeLayout,
            CountryCodePhoneBinding primaryLayout) {
        this.root = rootView;
        this.primaryButton = detailsRemoveDeviceButton;
        this.toolbarRow = mainRelativeLayout;
        this.footer = primaryLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
