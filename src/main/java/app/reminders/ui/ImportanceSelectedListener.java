/*
 * Applies a picked importance to the reminder being edited and updates the importance caption.
 */
package app.reminders.ui;

import com.dallenia.safepath.family.core.data.model.Importance;

import java.util.Map;

import app.resources.StringResources;

/**
 * The label map is raw, so its values are cast back to String and CharSequence below.
 */
public final class ImportanceSelectedListener implements ReminderAddEditFragment.SelectionListener {
    public final ReminderAddEditFragment fragment;
    public final Map importanceLabels;
    public final String format;

    public ImportanceSelectedListener(ReminderAddEditFragment fragment, Map importanceLabels, String format) {
        this.fragment = fragment;
        this.importanceLabels = importanceLabels;
        this.format = format;
    }

    @Override
    public final void onSelected(Object i) {
        Importance importance = (Importance) i;
        fragment.reminder.setImportance(importance);
        // The check compares label text, not the enum. The urgent label is shown on its own, while
        // every other label is inserted into the format string.
        if (((String) importanceLabels.get(importance)).equals(fragment.getResources()
                .getString(StringResources.reminders_importance_urgent))) {
            fragment.binding.caption2TextView.setText((CharSequence) importanceLabels.get(importance));
        } else {
            // For example, with a format of "Importance: %s" and a picked level of Low, the
            // caption shows the format with Low's label in place of %s.
            fragment.binding.caption2TextView.setText(String.format(format, importanceLabels.get(importance)));
        }
    }
}
