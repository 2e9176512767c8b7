/*
 * Undoes a local alarm toggle when run; AlarmToggleListener hands it to AlarmStateErrorConsumer.
 * It stores the opposite of the captured enabled flag on the alarm, puts the alarm back into the
 * map entry and sets the row's switch to match.
 */
package app.ui.lists;

import com.dallenia.safepath.family.core.data.model.Alarm;

import java.util.Map;

public final class AlarmRevertAction implements io.reactivex.functions.Action {
  public final AlarmsAdapter.AlarmViewHolder holder;
  public final Alarm alarm;
  public final boolean enabled;
  public final Map.Entry entry;

  public AlarmRevertAction(AlarmsAdapter.AlarmViewHolder holder, Alarm alarm, boolean enabled,
                    Map.Entry entry) {
    this.holder = holder;
    this.alarm = alarm;
    this.enabled = enabled;
    this.entry = entry;
  }

  @Override
  public final void run() {
    AlarmsAdapter.AlarmViewHolder viewHolder = holder;
    Alarm alarm = this.alarm;
    boolean enabled = this.enabled;
    Map.Entry entry = this.entry;
    // restores the state from before the toggle
    boolean reverted = !enabled;
    alarm.setEnabled(reverted);
    entry.setValue(alarm);
    // For example, enabled captured as true leaves the alarm, the entry and the switch all at
    // false.
    viewHolder.binding.toggle.setChecked(reverted);
  }
}
