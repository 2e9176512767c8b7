/*
 * When clicked, passes the reminder and the row switch's current checked state to
 * ReminderListFragment.setReminderEnabled. The switch is read as it stands and is not flipped
 * here.
 */
package app.ui.lists;

import android.view.View;

import app.reminders.ui.ReminderListFragment;

import com.dallenia.safepath.family.core.data.model.Reminder;

public final class ReminderClickListener implements View.OnClickListener {
  public final ReminderAdapter.ReminderViewHolder holder;
  public final Reminder reminder;

  public ReminderClickListener(ReminderAdapter.ReminderViewHolder holder, Reminder reminder) {
    this.holder = holder;
    this.reminder = reminder;
  }

  @Override
  public final void onClick(View view) {
    ReminderAdapter.ReminderViewHolder viewHolder = holder;
    Reminder reminder = this.reminder;
    // The adapter's listener must be a ReminderListFragment for the cast below.
    ReminderAdapter.ReminderListener listener = viewHolder.adapter.listener;
    boolean isChecked = viewHolder.toggleSwitch.isChecked();
    ((ReminderListFragment) listener).setReminderEnabled(reminder, isChecked);
  }
}
