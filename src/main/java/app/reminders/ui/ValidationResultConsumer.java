/*
 * Acts on the result from SaveClickListener's check. VALIDATION_OK and any value without its own
 * case save at once. A monthly reminder late in the month shows a warning whose OK saves, and a
 * past date shows a short toast without saving.
 */
package app.reminders.ui;

import android.widget.Toast;

import java.util.Calendar;

import app.resources.StringResources;
import app.base.BaseFragment;

public final class ValidationResultConsumer implements io.reactivex.functions.Consumer {
    public final ReminderAddEditFragment fragment;

    public ValidationResultConsumer(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ReminderStore.ReminderValidation result = (ReminderStore.ReminderValidation) o;
        // The OK case is handled before the switch, so the switch only sees non-OK results.
        if (result.equals(ReminderStore.ReminderValidation.VALIDATION_OK)) {
            fragment.saveReminder();
        } else {

            switch (result) {
                case REMINDER_LAST_DAY_OF_MONTH:
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(fragment.reminder.getDate());
                    // Calendar.DATE is the day of the month; a reminder on the 31st gives 31 for
                    // the warning text.
                    int dayOfMonth = calendar.get(Calendar.DATE);
                    // With no activity attached, or no listener, no warning is shown and nothing
                    // is saved.
                    if (fragment.getActivity() != null) {
                        LastDayWarningDialog warningDialog = new LastDayWarningDialog(fragment, dayOfMonth);
                        BaseFragment.BaseFragmentListener dialogHost = fragment.listener;
                        if (dialogHost != null) {
                            dialogHost.transform(warningDialog);
                        }
                    }
                    break;

                case DATE_PASSED:
                    // The toast is the only feedback, so the user stays on the form to change the
                    // date.
                    Toast.makeText(fragment.getContext(),
                            StringResources.reminders_date_in_the_past_error, Toast.LENGTH_SHORT).show();
                    break;

                // Any other result value is saved without a warning.
                default:
                    fragment.saveReminder();
                    break;
            }
        }
    }
}
