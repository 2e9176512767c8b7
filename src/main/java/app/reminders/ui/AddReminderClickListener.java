/*
 * Handles the add button on the reminder list. It opens the add/edit screen for the fragment's
 * device only while the device holds fewer reminders than its limit; otherwise it asks the
 * fragment's listener to show the too-many-reminders dialog.
 */
package app.reminders.ui;

import android.view.View;

import com.dallenia.safepath.family.core.data.model.Reminder;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.util.Map;

import app.family.devicetracking.ErrorDialogBuilder;
import app.base.BaseFragment;

public final class AddReminderClickListener implements View.OnClickListener {
    public final ReminderListFragment fragment;

    public AddReminderClickListener(ReminderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ReminderStore store = fragment.store;
        String deviceUdid = fragment.deviceUdid;
        // A null map counts as no reminders. Because of short-circuit evaluation, the device
        // lookup and the WearableSubDevice cast run only when the map is non-null.
        Map<String, Reminder> currentReminders = store.getReminders2(deviceUdid);
        // A new reminder is allowed only while the device's limit is not reached
        if (currentReminders == null || currentReminders.size() < ((WearableSubDevice)
                store.repository.findDeviceByUdid(deviceUdid).getData(SingleDeviceData.class).getDevice())
                .getMaxNumberOfReminders()) {
            // For example, with a limit of 5 and 4 stored reminders the editor opens, while a
            // fifth stored reminder sends the click to the else branch.
            ReminderAddEditFragment editFragment = ReminderAddEditFragment.newInstance(fragment.deviceUdid, null);
            // The editor is built for the same device udid and handed to
            // ErrorDialogBuilder.replace with no transition.
            new ErrorDialogBuilder(fragment.getActivity()).replace(editFragment, ErrorDialogBuilder.Transition.NONE);
        } else {
            // When no listener is attached, the click does nothing.
            BaseFragment.BaseFragmentListener dialogHost = fragment.listener;
            if (dialogHost != null) {
                dialogHost.transform(TooManyRemindersHandler.INSTANCE);
            }
        }
    }
}
