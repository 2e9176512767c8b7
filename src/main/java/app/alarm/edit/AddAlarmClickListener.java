/*
 * Handles a click on the add-alarm button of the alarms list. It compares the device's current
 * alarm count with the wearable's alarm limit, then either opens an empty alarm form or asks the
 * fragment's listener to show a too-many-alarms dialog. All state comes from the
 * AlarmsManagementFragment passed in, which needs its alarmsRepository and deviceUdid set before a
 * click.
 */
package app.alarm.edit;

import android.view.View;

import app.base.BaseFragment;
import app.family.devicetracking.ErrorDialogBuilder;

import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

public final class AddAlarmClickListener implements View.OnClickListener {
    public final AlarmsManagementFragment fragment;

    public AddAlarmClickListener(AlarmsManagementFragment alarmsManagementFragment) {
        this.fragment = alarmsManagementFragment;
    }

    @Override
    public final void onClick(View view) {
        AlarmsManagementFragment alarmsManagementFragment = this.fragment;
        DeviceAlarmStore alarmsRepository = alarmsManagementFragment.alarmsRepository;
        String deviceUdid = alarmsManagementFragment.deviceUdid;
        // The comparison is strictly less than. With a limit of 5, four existing alarms open the
        // form and five show the dialog. The device data is cast to WearableSubDevice, so the
        // device must be of that type.
        if (alarmsRepository.getAlarms(deviceUdid).size()
                < ((WearableSubDevice) alarmsRepository.repository.findDeviceByUdid(deviceUdid).getData(SingleDeviceData.class).getDevice()).getMaxNumberOfAlarms()) {
            // A null item id starts the form in add mode.
            AlarmAddEditFragment alarmAddEditFragment = AlarmAddEditFragment.newInstance(alarmsManagementFragment.deviceUdid, null);
            new ErrorDialogBuilder(alarmsManagementFragment.getActivity()).replace(alarmAddEditFragment, ErrorDialogBuilder.Transition.NONE);
        } else {
            TooManyAlarmsDialogAction tooManyAlarmsDialogAction = TooManyAlarmsDialogAction.INSTANCE;
            BaseFragment.BaseFragmentListener baseFragmentListener = alarmsManagementFragment.listener;
            // With no listener attached, the click does nothing.
            if (baseFragmentListener != null) {
                baseFragmentListener.transform(tooManyAlarmsDialogAction);
            }
        }
    }
}
