/*
 * Handles a tap on an alarm row's switch. It writes the switch's new state into the repository's
 * copy of the device, then sends updateDeviceAlarms, subscribed on the io scheduler with results
 * observed on the ui scheduler. It also updates the local map entry at once. An AlarmRevertAction
 * carrying the new state is given to the error consumer.
 */
package app.ui.lists;

import android.view.View;

import app.alarm.edit.AlarmStateErrorConsumer;
import app.alarm.edit.AlarmStateSuccessAction;
import app.alarm.edit.AlarmsManagementFragment;

import com.dallenia.safepath.family.core.data.model.Alarm;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.util.Map;

public final class AlarmToggleListener implements View.OnClickListener {
  public final AlarmsAdapter.AlarmViewHolder holder;
  public final Map.Entry entry;

  public AlarmToggleListener(AlarmsAdapter.AlarmViewHolder holder, Map.Entry entry) {
    this.holder = holder;
    this.entry = entry;
  }

  @Override
  public final void onClick(View view) {
    AlarmsAdapter.AlarmViewHolder viewHolder = holder;
    Map.Entry entry = this.entry;
    // This is read inside the click handler, after the switch has changed, so it holds the new
    // state.
    boolean enabled = viewHolder.binding.toggle.isChecked();
    Alarm alarm = (Alarm) entry.getValue();
    AlarmsAdapter.AlarmActionListener listener = viewHolder.adapter.listener;
    String alarmName = (String) entry.getKey();
    // The action captures the new state, and its run() stores the opposite value.
    AlarmRevertAction action = new AlarmRevertAction(viewHolder, alarm, enabled, entry);
    AlarmsManagementFragment fragment = (AlarmsManagementFragment) listener;
    Device device = fragment.alarmsRepository.getDevice(fragment.deviceUdid);
    // The alarm is looked up by name in the device data held by the repository. If no alarm has
    // that name, no request is sent and no progress is shown, but the local entry below is still
    // updated.
    Alarm storedAlarm = (Alarm) device.getData(SingleDeviceData.class).getAlarms().get(alarmName);
    if (storedAlarm != null) {
      storedAlarm.setEnabled(enabled);
      fragment.setProgressVisible(true);
      fragment.subscriptions.add(fragment.alarmsRepository.updateDeviceAlarms(fragment.deviceUdid, device)
        .observeOn(fragment.alarmsPresenter.ui())
        .subscribeOn(fragment.alarmsPresenter.io())
        .subscribe(new AlarmStateSuccessAction(fragment), new AlarmStateErrorConsumer(fragment, action)));
    }
    alarm.setEnabled(enabled);
    entry.setValue(alarm);
  }
}
