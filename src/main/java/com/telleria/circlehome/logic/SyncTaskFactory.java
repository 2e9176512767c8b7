package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.net.CircleMediator;

import lib.common.async.task.SyncCommand;

import java.util.ArrayList;
import java.util.List;

/** The commands that send the edited profile's changes to the server. */
public final class SyncTaskFactory {

    private SyncTaskFactory() {
    }

    /** Everything the profile holds: one command that sends the editable profile's settings. */
    public static List<SyncCommand<Boolean>> getAllTasks(Context context) {
        List<SyncCommand<Boolean>> tasks = new ArrayList<>();
        tasks.add(new ProfileSyncCommand(context, CircleProfile.getEditableInstance(context)));
        return tasks;
    }

    /** One command per device of the editable profile: each assigns that device to the profile. */
    public static List<SyncCommand<Boolean>> createDeviceTasks(Context context) {
        List<SyncCommand<Boolean>> tasks = new ArrayList<>();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        List<DeviceInfo> devices = profile.getDeviceList();
        if (devices != null) {
            for (DeviceInfo device : devices) {
                tasks.add(new AssignDeviceCommand(context, device.getUid(), profile.getPid()));
            }
        }
        return tasks;
    }

    /** Assigns one device to a profile on the server; the result is whether the server accepted it. */
    private static class AssignDeviceCommand extends SyncCommand<Boolean> {
        private final Context context;
        private final String deviceUid;
        private final String pid;

        AssignDeviceCommand(Context context, String deviceUid, String pid) {
            this.context = context.getApplicationContext();
            this.deviceUid = deviceUid;
            this.pid = pid;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            CircleMediator.assignDevice(context, deviceUid, pid, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    requestSucceeded = true;
                    requestDone = true;
                }

                @Override
                public void onFailure(String error) {
                    setErrorReason(error);
                    requestSucceeded = false;
                    requestDone = true;
                }
            });
            blockUntilCompletion();
            return requestSucceeded;
        }
    }
}
