/*
 * Pairs a title text with a RecyclerView under a constraint layout so a screen can set the heading
 * and attach an adapter. Both come from the constructor in that order, and getRoot returns the
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TextRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView titleText;

    public final RecyclerView listView;

    public TextRecyclerBinding(ConstraintLayout rootView, TextView myTrackingActivityHeader,
            RecyclerView myTrackingActivitiesRecyclerView) {
        this.root = rootView;
        this.titleText = myTrackingActivityHeader;
        this.listView = myTrackingActivitiesRecyclerView;
    }

    @Override public View getRoot() {
        return root;
    }
}
