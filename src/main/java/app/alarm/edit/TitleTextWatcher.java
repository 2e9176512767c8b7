/*
 * Keeps the form's save button enabled only while the title field holds text.
 */
package app.alarm.edit;

import android.text.Editable;
import android.text.TextWatcher;

public class TitleTextWatcher implements TextWatcher {
    public final AlarmAddEditFragment fragment;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Spaces count toward the length, so "  " enables save even though the saved title is
        // trimmed to empty.
        this.fragment.binding.alarmSaveButton.setEnabled(charSequence.length() > 0);
    }

    public TitleTextWatcher(AlarmAddEditFragment alarmAddEditFragment) {
        this.fragment = alarmAddEditFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
