/*
 * Shows the importance choices in a radio dialog. The labels are read from resources on each
 * click, the reminder's current importance is passed along, and the choice goes to
 * ImportanceSelectedListener together with the same label map and caption format.
 */
package app.reminders.ui;

import android.content.res.Resources;
import android.view.View;

import com.dallenia.safepath.family.core.data.model.Importance;

import java.util.Map;
import java.util.TreeMap;

import app.resources.StringResources;

public final class ImportanceClickListener implements View.OnClickListener {
    public final ReminderAddEditFragment fragment;
    public final String format;

    public ImportanceClickListener(ReminderAddEditFragment fragment, String format) {
        this.fragment = fragment;
        this.format = format;
    }

    @Override
    public final void onClick(View v) {
        // A TreeMap keyed by enum keeps entries in declaration order of Importance rather than
        // insertion order, so the dialog lists the levels in a stable order.
        Map<Importance, String> importances = new TreeMap<>();
        Resources resources = fragment.getActivity().getResources();
        importances.put(Importance.Low, resources.getString(StringResources.reminders_importance_low));
        importances.put(Importance.Medium, resources.getString(StringResources.reminders_importance_medium));
        importances.put(Importance.High, resources.getString(StringResources.reminders_importance_high));
        importances.put(Importance.Urgent, resources.getString(StringResources.reminders_importance_urgent));
        // The label map is shared with the selection listener so that it can show the text of the
        // level that was picked.
        fragment.showRadioDialog(fragment.getActivity(), importances, fragment.reminder.getImportance(),
                new ImportanceSelectedListener(fragment, importances, format));
    }
}
