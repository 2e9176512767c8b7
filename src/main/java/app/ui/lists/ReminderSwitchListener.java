/*
 * Flips the row's switch from code, then passes the reminder and the switch's new state to
 * ReminderListFragment.setReminderEnabled.
 */
package app.ui.lists;

import android.view.View;

import app.reminders.ui.ReminderListFragment;

import com.dallenia.safepath.family.core.data.model.Reminder;

public final class ReminderSwitchListener implements View.OnClickListener {
  public final ReminderAdapter.ReminderViewHolder holder;
  public final Reminder reminder;

  public ReminderSwitchListener(ReminderAdapter.ReminderViewHolder holder, Reminder reminder) {
    this.holder = holder;
    this.reminder = reminder;
  }

  @Override
  public final void onClick(View view) {
    ReminderAdapter.ReminderViewHolder viewHolder = holder;
    Reminder alert = reminder;
    // The switch is flipped first, so the value read below is the new one: an unchecked switch
    // becomes checked and true is passed.
    viewHolder.toggleSwitch.setChecked(!viewHolder.toggleSwitch.isChecked());
    ReminderAdapter.ReminderListener listener = viewHolder.adapter.listener;
    boolean isChecked = viewHolder.toggleSwitch.isChecked();
    ((ReminderListFragment) listener).setReminderEnabled(alert, isChecked);
  }
}
