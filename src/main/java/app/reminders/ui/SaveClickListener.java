/*
 * Handles the save button. It copies the trimmed title, description and selected date into the
 * reminder and gives it a new id when needed. It then classifies the reminder as in the past, a
 * monthly reminder on a day some months lack, or fine. That single result is emitted on the io
 * scheduler, observed on ui and handled by ValidationResultConsumer, which saves or warns.
 */
package app.reminders.ui;

import android.text.TextUtils;
import android.view.View;

import com.dallenia.safepath.family.core.data.model.RecurrenceType;
import com.dallenia.safepath.family.core.data.model.Reminder;

import java.util.Calendar;

import app.ui.util.WearHelper;
import io.reactivex.internal.operators.flowable.FlowableJust;

public final class SaveClickListener implements View.OnClickListener {
    public final ReminderAddEditFragment fragment;

    public SaveClickListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.reminder.setTitle(fragment.binding.editWarningTopFixedEditText.getText().toString().trim());
        fragment.reminder.setDescription(fragment.binding.editText.getText().toString().trim());
        fragment.reminder.setDate(fragment.selectedDate.getTime());
        // An id is also generated while editing if the existing id is null or empty.
        if (!fragment.isEditing() || TextUtils.isEmpty(fragment.reminder.getId())) {
            // A new reminder gets a generated id
            fragment.reminder.setId(WearHelper.randomUuid());
        }

        Reminder reminder = fragment.reminder;
        // Seconds and milliseconds are zeroed so that a reminder for the current minute is not
        // counted as past.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        io.reactivex.Flowable validation;
        // For example, at 10:15:42 "now" becomes 10:15:00, so a reminder for 10:15 passes this
        // check and one for 10:14 does not.
        if (reminder.getDate().before(now.getTime())) {
            validation = new FlowableJust<>(ReminderStore.ReminderValidation.DATE_PASSED);
        } else {
            // A separate Calendar is used so that the reminder's own day of month can be checked.
            Calendar reminderDate = Calendar.getInstance();
            reminderDate.setTime(reminder.getDate());
            // A monthly reminder on a day that some months lack needs a warning
            if (RecurrenceType.Monthly.equals(reminder.getRecurrence().getType())
                    && reminderDate.getLeastMaximum(Calendar.DAY_OF_MONTH) < reminderDate.get(Calendar.DAY_OF_MONTH)) {
                // getLeastMaximum(DAY_OF_MONTH) is 28 in the Gregorian calendar, so a monthly
                // reminder on the 29th, 30th or 31st gets this result, while one on the 28th
                // passes.
                validation = new FlowableJust<>(ReminderStore.ReminderValidation.REMINDER_LAST_DAY_OF_MONTH);
            } else {
                validation = new FlowableJust<>(ReminderStore.ReminderValidation.VALIDATION_OK);
            }
        }

        // The validation emits exactly one value, so the consumer runs once per click. The error
        // handler is Functions.ON_ERROR_MISSING.
        fragment.disposables.add(
                validation
                        .observeOn(fragment.schedulers.ui())
                        .subscribeOn(fragment.schedulers.io())
                        .subscribe(new ValidationResultConsumer(fragment), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        );
    }
}
