package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;

import org.json.JSONObject;

import lib.common.async.task.SyncCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The edited profile's name, mode and age category (with its filter states). */
    public static List<SyncCommand<Boolean>> createEditProfileTasks(Context context) {
        return getAllTasks(context);
    }

    /** The edited profile's filter: its age category and each category and platform state. */
    public static List<SyncCommand<Boolean>> createFilterTasks(Context context) {
        return getAllTasks(context);
    }

    /** The edited profile's bedtimes and off-times (parallel lists, weekday bedtime first). */
    public static List<SyncCommand<Boolean>> createFlexOffTimeTasks(Context context) {
        List<SyncCommand<Boolean>> tasks = new ArrayList<>();
        tasks.add(new UpdateUserFieldsCommand(context, offTimeFields(CircleProfile.getEditableInstance(context))));
        return tasks;
    }

    /** The fields of a profile's bedtimes and off-times. */
    public static Map<String, String> offTimeFields(CircleProfile profile) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pid", profile.getPid());
        fields.put("offTimeDays", profile.getOffTimeDaysParamString());
        fields.put("offTimeStart", profile.getOffTimeStartParamString());
        fields.put("offTimeEnd", profile.getOffTimeEndParamString());
        fields.put("offTimeName", profile.getOffTimeNameParamString());
        fields.put("offTimeType", profile.getOffTimeTypeParamString());
        return fields;
    }

    /** The edited profile's time limits: whether they are on, and each limit's minutes by id and day kind. */
    public static List<SyncCommand<Boolean>> createTimeLimitsTasks(Context context) {
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        List<SyncCommand<Boolean>> tasks = new ArrayList<>();
        tasks.add(new UpdateUserFieldsCommand(context, timeLimitFields(profile, profile.getTimeLimitsList())));
        return tasks;
    }

    /** The fields of a profile's time limits: whether they are on, its weekend days, each limit's minutes. */
    public static Map<String, String> timeLimitFields(CircleProfile profile, List<TimeLimitInfo> limits) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pid", profile.getPid());
        fields.put("timeLimitsEnabled", String.valueOf(profile.getTimeLimitsEnabled()));
        fields.put("weekendDays", String.valueOf(profile.getWeekendString()));
        if (limits != null) {
            for (TimeLimitInfo limit : limits) {
                fields.put("timeLimit_" + limit.getTimeLimitId() + (limit.isWeekday() ? "_weekday" : "_weekend"),
                        limit.getTimeLimitMinutesStr());
            }
        }
        return fields;
    }

    /** The edited profile's rewards: extra minutes on time limits and later off-time starts, by date. */
    public static List<SyncCommand<Boolean>> createRewardsTasks(Context context) {
        List<SyncCommand<Boolean>> tasks = new ArrayList<>();
        tasks.add(new UpdateUserFieldsCommand(context, rewardFields(CircleProfile.getEditableInstance(context))));
        return tasks;
    }

    /** The fields of a profile's rewards. */
    public static Map<String, String> rewardFields(CircleProfile profile) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pid", profile.getPid());
        Map<String, List<TimeLimitRewardInfo>> timeLimitRewards = profile.getTimeLimitRewardsMap();
        if (timeLimitRewards != null) {
            for (List<TimeLimitRewardInfo> rewards : timeLimitRewards.values()) {
                for (TimeLimitRewardInfo reward : rewards) {
                    fields.put("timeLimitReward_" + reward.getId() + "_" + reward.getDate(),
                            String.valueOf(reward.getExtension()));
                }
            }
        }
        Map<Integer, List<OffTimeRewardInfo>> offTimeRewards = profile.getOffTimeRewardsMap();
        if (offTimeRewards != null) {
            for (List<OffTimeRewardInfo> rewards : offTimeRewards.values()) {
                for (OffTimeRewardInfo reward : rewards) {
                    fields.put("offTimeReward_" + reward.getId() + "_" + reward.getDate(),
                            String.valueOf(reward.getStartExtension()));
                }
            }
        }
        return fields;
    }

    /** Sends named profile fields (updateUser); the result is whether the server accepted them. */
    public static class UpdateUserFieldsCommand extends SyncCommand<Boolean> {
        private final Context context;
        private final Map<String, String> fields;

        public UpdateUserFieldsCommand(Context context, Map<String, String> fields) {
            this.context = context.getApplicationContext();
            this.fields = fields;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            CircleMediator.getDefaultApiClient(context).updateUser(fields).enqueue(new JsonCallback(context) {
                @Override
                public void handleResponse(JSONObject jobj) {
                    requestSucceeded = ResponseParser.checkResponseSuccess(jobj, getStatusCode());
                    if (!requestSucceeded) {
                        setErrorReason(ResponseParser.getResponseError(jobj));
                    }
                    requestDone = true;
                }

                @Override
                public void handleException(Exception ex) {
                    setErrorReason(ex.getMessage());
                    requestSucceeded = false;
                    requestDone = true;
                }
            });
            blockUntilCompletion();
            return requestSucceeded;
        }
    }
}
