/*
 * Holds a two-choice dialog's confirm and cancel buttons and its two radio buttons, all handed in
 * by the caller. a() returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioOptionsBinding2 implements s2.f0.a {
    public final Button cancelButton;
    public final Button confirmButton;
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final ConstraintLayout rootLayout;

    /**
     * The first Button is confirmButton and the second is cancelButton. The options arrive as two
     * groups of ConstraintLayout, ImageView, RadioButton and TextView. The first group's
     * RadioButton is firstOption and the second group's is secondOption.
     */
    public RadioOptionsBinding2(ConstraintLayout rootView2, Button button, Button button2, TextView textView, ConstraintLayout constraintLayout, ImageView imageView, RadioButton radioButton, TextView textView2, ConstraintLayout constraintLayout2, ImageView imageView2, RadioButton radioButton2, TextView textView3) {
        this.rootLayout = rootView2;
        this.confirmButton = button;
        this.cancelButton = button2;
        this.firstOption = radioButton;
        this.secondOption = radioButton2;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
