/*
 * Keeps only the root and one text view of a scrolling constraint-layout form, and a() returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollFormBinding3 implements s2.f0.a {
    public final ConstraintLayout root;
    public final TextView titleText;

    public ScrollFormBinding3(ConstraintLayout root, ScrollView contentScroll, TextView geolocationStatusText,
                              TextView messageText, TextView detailText, TextView timelineText,
                              TextView statusText, ToolbarBinding toolbar, TextView addressText,
                              TextView emergencyPhoneText) {
        this.root = root;
        // titleText is filled from messageText, the fourth argument. The scroll view, the other
        // text views and the toolbar binding are not stored.
        this.titleText = messageText;
    }

    @Override
    public View a() {
        return root;
    }
}
