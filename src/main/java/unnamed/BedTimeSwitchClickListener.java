/*
 * Click handler for the bed time summary screen that opens the bed time details only while the
 * weeknight switch is checked. Modes 0 and 1 run the same steps: read weeknightSwitch from the
 * binding, then call openBedTimeDetails with false if the switch is checked. An unchecked switch
 * makes the click do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BedTimeSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    public BedTimeSwitchClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                int defaultFlags = SetBedTimeSummaryActivity.defaultFlags;
                CompoundButton compoundButton = ((SetBedTimeSummaryActivity) this.activity).getBinding().weeknightSwitch;
                // If the binding holds no weeknightSwitch, this throws with a message naming
                // binding.weeknightSwitch before the check runs.
                Intrinsics.checkNotNullExpressionValue(compoundButton, "binding.weeknightSwitch");
                if (compoundButton.isChecked()) {
                    SetBedTimeSummaryActivity.openBedTimeDetails((SetBedTimeSummaryActivity) this.activity, false);
                }
            } else {
                // Any mode other than 0 or 1 throws NullPointerException.
                throw null;
            }
        } else {
            int defaultFlags = SetBedTimeSummaryActivity.defaultFlags;
            CompoundButton weeknightSwitch = ((SetBedTimeSummaryActivity) this.activity).getBinding().weeknightSwitch;
            Intrinsics.checkNotNullExpressionValue(weeknightSwitch, "binding.weeknightSwitch");
            if (weeknightSwitch.isChecked()) {
                SetBedTimeSummaryActivity.openBedTimeDetails((SetBedTimeSummaryActivity) this.activity, false);
            }
        }
    }
}
