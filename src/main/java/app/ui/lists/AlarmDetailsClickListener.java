/*
 * Opens the edit screen for one alarm row when the row is tapped. The entry's key gives the alarm
 * name, and that name together with the fragment's deviceUdid builds an AlarmAddEditFragment,
 * which ErrorDialogBuilder shows with no transition.
 */
package app.ui.lists;

import android.view.View;

import app.alarm.edit.AlarmAddEditFragment;
import app.alarm.edit.AlarmsManagementFragment;

import app.family.devicetracking.ErrorDialogBuilder;

import java.util.Map;

public final class AlarmDetailsClickListener implements View.OnClickListener {
  public final AlarmsAdapter.AlarmViewHolder holder;
  public final Map.Entry entry;

  public AlarmDetailsClickListener(AlarmsAdapter.AlarmViewHolder holder, Map.Entry entry) {
    this.holder = holder;
    this.entry = entry;
  }

  @Override
  public final void onClick(View view) {
    AlarmsAdapter.AlarmViewHolder viewHolder = holder;
    Map.Entry entry = this.entry;
    AlarmsAdapter.AlarmActionListener listener = viewHolder.adapter.listener;
    String name = (String) entry.getKey();
    // The adapter's listener must be an AlarmsManagementFragment, and any other implementation
    // makes this cast throw ClassCastException.
    AlarmsManagementFragment fragment = (AlarmsManagementFragment) listener;
    AlarmAddEditFragment editFragment = AlarmAddEditFragment.newInstance(fragment.deviceUdid, name);
    new ErrorDialogBuilder(fragment.getActivity()).show(editFragment, ErrorDialogBuilder.Transition.NONE);
  }
}
