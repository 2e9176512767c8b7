/*
 * Deletes the reminder being edited. It removes the reminder's id from the device's reminder map,
 * sends the whole device to the store, and lets PatchSuccessAction or PatchErrorConsumer finish
 * the flow.
 */
package app.reminders.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

public final class RemoveMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ReminderAddEditFragment fragment;

    public RemoveMenuListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Progress stays visible until one of the two result handlers hides it.
        fragment.setProgressVisible(true);
        // The event is recorded before the request runs, whatever its outcome.
        fragment.analytics.trackEvent("ReminderRemovedSuccess");
        ReminderStore store = fragment.store;
        String deviceUdid = fragment.deviceUdid;
        String reminderId = fragment.reminder.getId();
        Device device = store.repository.findDeviceByUdid(deviceUdid);
        // The removal happens on the map returned by the device data, and that device is what gets
        // sent.
        device.getData(SingleDeviceData.class).getReminders().remove(reminderId);
        // Work runs on the io scheduler and results arrive on ui. The subscription is kept in the
        // fragment's disposables.
        fragment.disposables.add(
                store.updateDevice(deviceUdid, device)
                        .observeOn(fragment.schedulers.ui())
                        .subscribeOn(fragment.schedulers.io())
                        .subscribe(new PatchSuccessAction(fragment), new PatchErrorConsumer(fragment))
        );
        // Returning false reports the menu click as not consumed.
        return false;
    }
}
