package com.telleria.circlehome.model.tracking.events.store;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;

/** Dates of the account's milestones (for example "firstProfileCreatedDate"), kept for analytics. */
public final class Analytics {

    private Analytics() {
    }

    /** Stores the current time (ms) under key. */
    public static void storeTimestamp(Context context, String key) {
        CircleDbHelper.instance(context).storeValue(key, String.valueOf(System.currentTimeMillis()));
    }
}
