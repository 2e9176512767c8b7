/*
 * Runs one UAF request from an incoming intent on a background executor, then hands the result to
 * whichever instance of this activity is alive when the work ends. The activity registers under an
 * id with ActivityTracker, and the task keeps only that id; on completion it asks the tracker to
 * set the result on the registered activity. IntentQueue.startRequest and finishRequest bracket
 * each task.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.IntentQueue;
import com.dorrotro.android.client.utils.Logger;

public class MfacIntentActivity extends Activity {
    private static final String logTag = "MfacIntentActivity";

    private int activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(logTag, "onCreate" );

        super.onCreate(savedInstanceState);

        // Only a fresh start begins a request; after recreation, such as a rotation, the saved id
        // is registered again so the task already running delivers its result to the new instance.
        if (savedInstanceState == null) {
            activityId = ActivityTracker.getActivityTracker().generateActivityId();
            ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);

            IntentQueue.startRequest();

            new UafProcessorTask(activityId).executeOnExecutor(IntentQueue.getExecutor(), this);
        }
        else {
            activityId = savedInstanceState.getInt("activityId");
            ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.getActivityTracker().onDestroyActivity(activityId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("activityId", activityId);
    }

    /**
     * Back is ignored so the user cannot close the activity before the request has produced a
     * result.
     */
    @Override
    public void onBackPressed() {
        // Do nothing here
    }

    private static class UafProcessorTask extends AsyncTask<MfacIntentActivity,Void,Intent> {

        /**
         * An id rather than a reference, so the result reaches the current activity instance
         * through the tracker.
         */
        private final int mActivityId;

        UafProcessorTask(int activityId) {
            mActivityId = activityId;
        }

        @Override
        protected Intent doInBackground(MfacIntentActivity... activities) {
            Logger.i(logTag, "Starting doInBackground" );
            // The activity passed at start; its intent is read here, off the main thread.
            Activity mActivity = activities[0];
            Intent intent = mActivity.getIntent();

            UafIntentProcessor mfacService = new UafIntentProcessor();
            Intent resultIntent = mfacService.processIntent(intent, mActivity, false);

            return resultIntent;
        }

        @Override
        protected void onPostExecute(Intent resultIntent) {
            super.onPostExecute( resultIntent);
            Logger.i(logTag, "Starting onPostExecute" );

            IntentQueue.finishRequest();

            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so a null intent from the
            // processor is reported as cancelled.
            int resultCode = resultIntent == null ? 0 : -1;

            ActivityTracker.SetResultUpdater setResultUpdater = new ActivityTracker.SetResultUpdater(resultCode, resultIntent);
            ActivityTracker.getActivityTracker().updateActivity(mActivityId, setResultUpdater);
        }
    }
}
