/*
 * Tracks activities by integer id so that work meant for an activity can still reach it after the
 * system recreates it. generateActivityId hands out ids, onCreateActivity binds or rebinds the
 * live instance, and onDestroyActivity forgets it. updateActivity applies an updater at once,
 * queues it until the next onCreateActivity for that id, or drops it if the id was removed. The id
 * map is static, and the id counter lives in the lazily created singleton.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker
{
    private final static String TAG = ActivityData.class.getSimpleName();
    /**
     * Keyed by ids from generateActivityId; each entry holds the current instance, or null between
     * destroy and recreate.
     */
    private static final SparseArray<ActivityData> activities;
    private static ActivityTracker instance;
    /**
     * Post-increment returns the current value, so successive calls yield 1, 2, 3 and so on.
     */
    private int nextActivityId = 1;

    static
    {
        activities = new SparseArray<>();
    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ActivityTracker getActivityTracker()
    {
        if (instance == null)
        {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public int generateActivityId()
    {
        return nextActivityId++;
    }

    public void onCreateActivity(int activityId, Activity activity)
    {
        ActivityData activityData = activities.get(activityId);
        // The first call for an id registers it; a later call means the activity was recreated.
        if (activityData == null)
        {
            activities.put(activityId, new ActivityData(activity));
        }
        else
        {
            activityData.activity = activity;

            // Queued updaters run in the order they were added and are cleared afterwards, so each
            // one runs exactly once.
            for (ActivityUpdater updater : activityData.updaters)
            {
                updater.update(activity);
            }

            activityData.updaters.clear();
        }
    }

    public void onDestroyActivity(int activityId)
    {
        ActivityData activityData = activities.get(activityId);
        // An unknown id or an already-cleared instance means there is nothing to release, and the
        // call only logs.
        if (activityData == null || activityData.activity == null)
        {
            Logger.e(TAG, "onDestroyActivity called multiple times");
        }
        else
        {
            // A finishing activity is removed for good, so later updates for that id are dropped.
            // Otherwise the entry stays with a null activity, so updates queue until the
            // recreation.
            if (activityData.activity.isFinishing())
            {
                activities.remove(activityId);
            }
            else
            {
                activityData.activity = null;
            }
        }
    }

    public void updateActivity(int activityId, ActivityUpdater updater)
    {
        ActivityData activityData = activities.get(activityId);
        if (activityData == null)
        {
            Logger.w(TAG, "Not updating activity has been permanently deleted");
        }
        else if (activityData.activity == null)
        {
            // Held until onCreateActivity rebinds this id.
            activityData.updaters.add(updater);
        }
        else
        {
            updater.update(activityData.activity);
        }
    }

    public interface ActivityUpdater
    {
        void update(Activity activity);
    }

    private class ActivityData
    {
        private final List<ActivityUpdater> updaters = new ArrayList<>();
        private Activity activity;

        ActivityData(Activity activity)
        {
            this.activity = activity;
        }
    }

    /**
     * Sets the result and finishes the activity; if it was queued, this applies to the recreated
     * instance.
     */
    public static class SetResultUpdater implements ActivityUpdater
    {
        private final int resultCode;
        private final Intent resultIntent;

        public SetResultUpdater(int resultCode, Intent resultIntent)
        {
            this.resultCode = resultCode;
            this.resultIntent = resultIntent;
        }

        @Override
        public void update(Activity activity)
        {
            activity.setResult(resultCode, resultIntent);
            activity.finish();
        }
    }
}
