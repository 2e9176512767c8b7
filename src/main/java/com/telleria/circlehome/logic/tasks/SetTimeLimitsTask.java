package com.telleria.circlehome.logic.tasks;

import android.content.Context;

import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;

import java.util.List;
import java.util.Map;

/** Sends a profile's time limits with the given weekend days to the server. */
public class SetTimeLimitsTask extends SyncTaskFactory.UpdateUserFieldsCommand {

    public SetTimeLimitsTask(Context context, CircleProfile profile, String weekendDays, List<TimeLimitInfo> timeLimits) {
        super(context, fields(profile, weekendDays, timeLimits));
    }

    private static Map<String, String> fields(CircleProfile profile, String weekendDays, List<TimeLimitInfo> timeLimits) {
        Map<String, String> fields = SyncTaskFactory.timeLimitFields(profile, timeLimits);
        fields.put("weekendDays", String.valueOf(weekendDays));
        return fields;
    }
}
