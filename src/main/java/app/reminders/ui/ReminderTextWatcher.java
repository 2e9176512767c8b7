/*
 * Keeps the save button and menu flag in step with whether both text fields hold text.
 */
package app.reminders.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class ReminderTextWatcher implements TextWatcher {
    public final ReminderAddEditFragment fragment;

    public ReminderTextWatcher(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means whitespace-only input counts as empty, so "  " leaves the button
        // disabled.
        fragment.menuEnabled = fragment.binding.editWarningTopFixedEditText.getText()
                .toString().trim().length() > 0 && fragment.binding.editText.getText()
                .toString().trim().length() > 0;
        // The same value is stored on the fragment and applied to the button, so the two cannot
        // differ.
        fragment.binding.button.setEnabled(fragment.menuEnabled);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
