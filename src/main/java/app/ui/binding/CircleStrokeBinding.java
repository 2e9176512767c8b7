/*
 * Holds a ConstraintLayout screen built around a custom circle-stroke view, with a title, three
 * text views and a constraint Group; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dallenia.safepath.family.core.component.CircleStrokeView;

public final class CircleStrokeBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final CircleStrokeView strokeView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to all the views it
     * references, so toggling this one field shows or hides a whole set at once.
     */
    public final Group group;

    /**
     * Seven of the ten arguments become fields, each stored as passed without null checks.
     */
    public CircleStrokeBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, CircleStrokeView strokeView, TextView firstText, TextView secondText, TextView thirdText, ImageView iconImage, TextView captionText, Group group) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.strokeView = strokeView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.group = group;
    }

    @Override
    public View a() {
        // Returns the stored root as a View.
        return rootView;
    }
}
