/*
 * Opens the add/edit screen for one reminder when its row's edit area is tapped. The adapter's
 * listener must be a ReminderListFragment, which supplies the device udid and the activity; any
 * other listener type throws ClassCastException.
 */
package app.ui.lists;

import android.view.View;

import app.family.devicetracking.ErrorDialogBuilder;
import app.reminders.ui.ReminderAddEditFragment;
import app.reminders.ui.ReminderListFragment;

import com.dallenia.safepath.family.core.data.model.Reminder;

public final class ReminderOptionsClickListener implements View.OnClickListener {
    public final ReminderAdapter.ReminderViewHolder holder;
    public final Reminder reminder;

    public ReminderOptionsClickListener(ReminderAdapter.ReminderViewHolder reminderViewHolder, Reminder reminder) {
        this.holder = reminderViewHolder;
        this.reminder = reminder;
    }

    @Override
    public final void onClick(View view) {
        ReminderAdapter.ReminderViewHolder reminderViewHolder = this.holder;
        Reminder reminder = this.reminder;
        ReminderAdapter.ReminderListener reminderListener = reminderViewHolder.adapter.listener;
        // The id comes from the reminder captured when the row was bound, read at tap time.
        String id = reminder.getId();
        ReminderListFragment reminderListFragment = (ReminderListFragment) reminderListener;
        // The edit screen gets the fragment's device udid and this reminder's id.
        ReminderAddEditFragment addEditFragment = ReminderAddEditFragment.newInstance(reminderListFragment.deviceUdid, id);
        // The screen is shown through an ErrorDialogBuilder on the fragment's activity, with no
        // transition.
        new ErrorDialogBuilder(reminderListFragment.getActivity()).show(addEditFragment, ErrorDialogBuilder.Transition.NONE);
    }
}
