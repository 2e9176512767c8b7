/*
 * Holds the input views of a grid-layout form: three auto-complete text inputs, three labels, a
 * category spinner and a submit button. a() returns the grid root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class FormGridBinding implements s2.f0.a {
    public final GridLayout root;
    public final AutoCompleteTextView firstInput;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final Spinner categorySpinner;
    public final Button submitButton;
    public final AutoCompleteTextView secondInput;
    public final AutoCompleteTextView thirdInput;

    /**
     * Sixteen positional arguments are taken and nine are kept. hintText, countryCodeText,
     * prefixText, suffixText, captionText, noteText and footerText are accepted but not stored.
     * secondInput comes third, right after firstInput, while thirdInput is the last argument.
     */
    public FormGridBinding(GridLayout root,
                           AutoCompleteTextView firstInput,
                           AutoCompleteTextView secondInput,
                           TextView labelOne,
                           TextView hintText,
                           TextView labelTwo,
                           TextView countryCodeText,
                           TextView prefixText,
                           TextView labelThree,
                           TextView suffixText,
                           Spinner spSex,
                           TextView captionText,
                           TextView noteText,
                           TextView footerText,
                           Button submitButton,
                           AutoCompleteTextView thirdInput) {
        this.root = root;
        this.firstInput = firstInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        // categorySpinner is filled from the spSex argument, the eleventh one.
        this.categorySpinner = spSex;
        this.submitButton = submitButton;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    public View a() {
        return root;
    }
}
