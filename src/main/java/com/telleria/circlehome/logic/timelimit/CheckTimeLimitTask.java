package com.telleria.circlehome.logic.timelimit;

import android.content.Context;

import com.telleria.circlehome.filter.model.handler.PlatformOptionHandler;
import com.telleria.circlehome.logic.ProfileQuery;

/**
 * Before a platform's time limit is set: reloads the profiles from the server, so the limit is
 * set on current data (the platform's handler reads the reloaded profile). The result is whether
 * the reload succeeded.
 */
public class CheckTimeLimitTask extends ProfileQuery {
    public CheckTimeLimitTask(Context context, PlatformOptionHandler handler) {
        super(context, false);
    }
}
