package com.telleria.circlehome.logic.timelimit;

import android.content.Context;

import com.telleria.circlehome.filter.model.handler.PlatformOptionHandler;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.net.CircleMediator;

import java.util.List;
import java.util.Map;

/**
 * Clears a platform's time limits (the entries already taken off the profile's list, sent as 0
 * minutes) and then sets the platform's new state. The result is whether both went through.
 */
public class ClearTimeLimitTask extends SyncTaskFactory.UpdateUserFieldsCommand {
    private final Context context;
    private final PlatformOptionHandler handler;
    private final String state;

    public ClearTimeLimitTask(Context context, PlatformOptionHandler handler, String state,
                              List<TimeLimitInfo> clearedTimeLimits) {
        super(context, fields(handler, clearedTimeLimits));
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.state = state;
    }

    private static Map<String, String> fields(PlatformOptionHandler handler, List<TimeLimitInfo> cleared) {
        Map<String, String> fields = SyncTaskFactory.timeLimitFields(handler.getProfile(),
                handler.getProfile().getTimeLimitsList());
        for (TimeLimitInfo limit : cleared) {
            fields.put("timeLimit_" + limit.getTimeLimitId() + (limit.isWeekday() ? "_weekday" : "_weekend"), "0");
        }
        return fields;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Boolean cleared = super.doInBackground(voids);
        if (cleared == null || !cleared) {
            return false;
        }
        requestDone = false;
        CircleMediator.deleteAndAddPlatformSwitch(context, handler.getProfile(), handler.getPlatformId(), state,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        handler.setPlatformState(state);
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
