/*
 * Shows the repeat options in a radio dialog. The map holds one label per RecurrenceType, the
 * reminder's current recurrence type is passed along, and RecurrenceSelectedListener receives the
 * pick.
 */
package app.reminders.ui;

import android.content.res.Resources;
import android.view.View;

import com.dallenia.safepath.family.core.data.model.RecurrenceType;

import java.util.Map;
import java.util.TreeMap;

import app.resources.StringResources;

public final class RecurrenceClickListener implements View.OnClickListener {
    public final ReminderAddEditFragment fragment;

    public RecurrenceClickListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The enum keys in the TreeMap keep the options in RecurrenceType declaration order, from
        // None through Yearly.
        Map<RecurrenceType, String> recurrences = new TreeMap<>();
        // Labels are read from resources on each click, so they follow the current locale.
        Resources resources = fragment.getActivity().getResources();
        recurrences.put(RecurrenceType.None, resources.getString(StringResources.reminders_does_not_repeat));
        recurrences.put(RecurrenceType.Daily, resources.getString(StringResources.reminders_every_day));
        recurrences.put(RecurrenceType.Weekly, resources.getString(StringResources.reminders_every_week));
        recurrences.put(RecurrenceType.Monthly, resources.getString(StringResources.reminders_every_month));
        recurrences.put(RecurrenceType.Yearly, resources.getString(StringResources.reminders_every_year));
        // getRecurrence() must not be null here, because its type is read to mark the current
        // choice.
        fragment.showRadioDialog(fragment.getActivity(), recurrences, fragment.reminder.getRecurrence().getType(),
                new RecurrenceSelectedListener(fragment));
    }
}
