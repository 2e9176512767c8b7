/*
 * Handles the delete item of the edit-alarm toolbar. It removes the edited alarm from the form's
 * alarm map, logs an analytics event and saves, so the device patch no longer carries that alarm.
 */
package app.alarm.edit;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

public final class DeleteMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final AlarmAddEditFragment fragment;

    public DeleteMenuItemListener(AlarmAddEditFragment alarmAddEditFragment) {
        this.fragment = alarmAddEditFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AlarmAddEditFragment alarmAddEditFragment = this.fragment;
        // Other menu items return false and stay unhandled.
        if (menuItem.getItemId() != ViewIds.menu_delete_alarm) {
            return false;
        }
        alarmAddEditFragment.alarms.remove(alarmAddEditFragment.alarmId);
        alarmAddEditFragment.analyticsTracker.logEvent("AlarmRemovedSuccess");
        alarmAddEditFragment.saveAlarm();
        return true;
    }
}
