/*
 * Click handler for the pick-up schedule dialog's buttons, with the mode fixed at construction.
 * Mode 0 accepts the selected date and time only if it is not earlier than now. It then logs
 * PickUpScheduled, sends the time to the target fragment's onActivityResult and dismisses. An
 * earlier time shows the expired error and leaves the dialog open. Mode 1 logs the cancel event
 * and dismisses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.permission.prompts.DraleTorScheduleDialog;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pick-up schedule dialog buttons: 0 confirms the selected time, 1 cancels.
 */
public final class PickUpScheduleClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;

    public PickUpScheduleClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            Date time = ((DraleTorScheduleDialog) this.fragment).getSelectedDateTime().getTime();
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
            // compareTo is at least 0 when the selected time equals or follows now. A time that
            // lapsed while the dialog stayed open, for example one picked a minute ago, fails this
            // check.
            if (time.compareTo(instance.getTime()) >= 0) {
                ((DraleTorScheduleDialog) this.fragment).getAnalytics().logEvent("PickUpScheduled");
                DraleTorScheduleDialog draleTorScheduleDialog = (DraleTorScheduleDialog) this.fragment;
                Date selectedTime = draleTorScheduleDialog.getSelectedDateTime().getTime();
                Intrinsics.checkNotNullExpressionValue(selectedTime, "selectedDateTime.time");
                Fragment targetFragment = draleTorScheduleDialog.getTargetFragment();
                // Without a target fragment the result is dropped, but the dialog is still
                // dismissed.
                if (targetFragment != null) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DATE_TIME", selectedTime);
                    // -1 is Activity.RESULT_OK. The request code is the one given to
                    // setTargetFragment.
                    targetFragment.onActivityResult(draleTorScheduleDialog.getTargetRequestCode(), -1, intent);
                }
                ((DraleTorScheduleDialog) this.fragment).dismiss();
                return;
            }
            ((DraleTorScheduleDialog) this.fragment).showExpiredError();
        } else if (mode == 1) {
            ((DraleTorScheduleDialog) this.fragment).getAnalytics().logEvent("DraleTorScheduleCancel");
            ((DraleTorScheduleDialog) this.fragment).dismiss();
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
