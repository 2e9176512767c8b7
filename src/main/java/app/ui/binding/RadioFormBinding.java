/*
 * Holds a form under a ConstraintLayout root with one button and two option blocks. Each block has
 * its own container, text, icon and radio button, and there are extra label texts. a() returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioFormBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final Button button;

    /**
     * Container of the first option block; keeping it as a field lets callers react to a tap
     * anywhere on the block, not only on the radio button.
     */
    public final ConstraintLayout firstContainer;

    public final TextView firstText;

    public final ImageView firstIcon;

    /**
     * Radio button of the first block; it sits in its own container, apart from secondRadio.
     */
    public final RadioButton firstRadio;

    public final TextView firstLabel;

    public final ConstraintLayout secondContainer;

    public final TextView secondText;

    public final ImageView secondIcon;

    public final RadioButton secondRadio;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Of the fourteen arguments, every one except the toolbar binding becomes a field, stored as
     * given without null checks.
     */
    public RadioFormBinding(ConstraintLayout rootView, Button button, ConstraintLayout firstContainer, TextView firstText, ImageView firstIcon, RadioButton firstRadio, TextView firstLabel, ConstraintLayout secondContainer, TextView secondText, ImageView secondIcon, RadioButton secondRadio, TextView thirdText, TextView fourthText, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.button = button;
        this.firstContainer = firstContainer;
        this.firstText = firstText;
        this.firstIcon = firstIcon;
        this.firstRadio = firstRadio;
        this.firstLabel = firstLabel;
        this.secondContainer = secondContainer;
        this.secondText = secondText;
        this.secondIcon = secondIcon;
        this.secondRadio = secondRadio;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Returns the stored root.
     */
    @Override
    public View a() {
        return rootView;
    }
}
