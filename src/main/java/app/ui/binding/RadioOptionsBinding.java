/*
 * Holds a two-option chooser under a ConstraintLayout root: two icons, a title and two radio
 * buttons are kept as fields, while labels, guidelines and a group only shape the layout. a()
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

public final class RadioOptionsBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView titleText;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    /**
     * Six of the thirteen arguments become fields; the group, four labels and two guidelines are
     * not stored, and no argument is null-checked.
     */
    public RadioOptionsBinding(ConstraintLayout rootView, Group group, TextView firstLabel, TextView secondLabel, ImageView firstIcon, ImageView secondIcon, TextView thirdLabel, TextView fourthLabel, Guideline firstGuideline, Guideline secondGuideline, TextView titleText, RadioButton firstRadio, RadioButton secondRadio) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    /**
     * Returns the stored root.
     */
    @Override
    public View a() {
        return rootView;
    }
}
