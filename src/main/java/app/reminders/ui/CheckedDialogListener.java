/*
 * Closes a single-choice dialog as soon as one of its radio buttons becomes checked, passing that
 * button's tag to the selection listener.
 */
package app.reminders.ui;

import android.app.Dialog;
import android.widget.CompoundButton;

public final class CheckedDialogListener implements CompoundButton.OnCheckedChangeListener {
    public final ReminderAddEditFragment.SelectionListener listener;
    public final Dialog dialog;

    public CheckedDialogListener(ReminderAddEditFragment.SelectionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
        // The uncheck callback for the previously chosen button arrives with false and is ignored,
        // so the listener fires once per choice.
        if (isChecked) {
            // The button's tag carries the value that was chosen, such as an enum key.
            listener.onSelected(radioButton.getTag());
            dialog.dismiss();
        }
    }
}
