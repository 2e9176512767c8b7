/*
 * Keeps a title and four value texts of a constraint-layout status grid, and a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusGridBinding implements s2.f0.a {
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final ConstraintLayout root;
    public final TextView titleText;

    /**
     * Label and value texts alternate in the argument order, label first. Only titleText and the
     * four values are kept, while the four labels and descriptionText are dropped.
     */
    public StatusGridBinding(ConstraintLayout root, TextView titleText, TextView labelOne, TextView valueOne,
                             TextView labelTwo, TextView valueTwo, TextView labelThree, TextView valueThree,
                             TextView labelFour, TextView valueFour, TextView descriptionText) {
        this.root = root;
        this.titleText = titleText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }

    @Override
    public View a() {
        return root;
    }
}
