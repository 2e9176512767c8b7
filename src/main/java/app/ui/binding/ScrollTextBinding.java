/*
 * Keeps the root and one text view of a scrolling constraint-layout screen, and a() returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollTextBinding implements s2.f0.a {
    public final TextView messageText;
    public final ConstraintLayout root;

    public ScrollTextBinding(ConstraintLayout root, TextView titleText, TextView bodyText,
                             TextView fgmAppVersion, TextView fotaCurrentVersion, TextView fotaNewVersion,
                             TextView fotaVersionDate, TextView fotaVersionDetail, ScrollView fotaVersionLayout,
                             ToolbarBinding toolbar, TextView messageText) {
        this.root = root;
        // messageText is filled from fotaCurrentVersion, the fifth argument. It does not come from
        // the last argument, which is also named messageText. None of the other arguments are
        // stored.
        this.messageText = fotaCurrentVersion;
    }

    @Override
    public View a() {
        return root;
    }
}
