/*
 * Click handler for the two-choice screen's three buttons. Codes 0 and 1 both call selectChoice
 * with false as the second argument, and differ only in the first flag: true for code 0, false for
 * code 1. Code 2 confirms the current selection. Any other code throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.dallenia.safepath.family.core.activity.profile.DoubleChooserActivity;

public final class DoubleChooserClickListener implements View.OnClickListener {

    /**
     * Fixed per button at construction; 0, 1 and 2 are the only codes handled.
     */
    public final int branch;
    public final Object activity;


    public DoubleChooserClickListener(int branch, Object doubleChooserActivity) {
        this.branch = branch;
        this.activity = doubleChooserActivity;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                ((DoubleChooserActivity)this.activity).confirmSelection();
            } else {
                DoubleChooserActivity doubleChooserActivity = (DoubleChooserActivity)this.activity;
                int requestCode = DoubleChooserActivity.requestCode;
                doubleChooserActivity.selectChoice(false,false);
            }
        } else {
            DoubleChooserActivity doubleChooserActivity = (DoubleChooserActivity)this.activity;
            int requestCode = DoubleChooserActivity.requestCode;
            doubleChooserActivity.selectChoice(true,false);
        }
    }
}
