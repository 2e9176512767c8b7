/*
 * Confirms a sent reward with a singular or plural message that includes the profile's name, then
 * moves on to ProfileActivity when a DelayedFinishTask started in onResume completes or on the
 * first touch, whichever comes first. Both paths finish this screen, start ProfileActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and log a SEND_REWARD event. Back presses do nothing.
 */
package com.telleria.circlehome.ui.reward;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.DelayTask;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.SyncCommand;
import java.lang.ref.WeakReference;

public class RewardSentActivity extends LockableActivity {
    private static final String TAG = RewardSentActivity.class.getCanonicalName();
    /**
     * Created anew in each onResume; dispatchTouchEvent cancels it, which relies on onResume
     * having run before any touch arrives.
     */
    SyncCommand<Boolean> delayTask;

    private void startProfileActivity() {
        final Intent i = new Intent(this, ProfileActivity.class);
        // CLEAR_TOP finishes the activities above an existing ProfileActivity in the task instead
        // of stacking another copy on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.SEND_REWARD, this);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Cancels the delayed task so it does not start ProfileActivity a second time. Only the
        // first event of a touch leaves; the later ones find the screen finishing.
        if (!isFinishing()) {
            delayTask.cancel(true);
            finish();
            startProfileActivity();
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewardsent);

        final TextView txtRewardSent = findViewById(R.id.txtRewardSent);

        final Intent i = getIntent();
        final Bundle b = i.getExtras();
        // A count above 1 selects the plural message; a missing extra counts as 1.
        final int rewardsSent = b.getInt("com.telleria.circlehome.EXTRA_REWARDSSENT", 1);
        Logger2.d(TAG, "onCreate rewardsSent:" + rewardsSent);

        final String rewardSentString;
        if (rewardsSent > 1) {
            rewardSentString = getResources().getString(R.string.rewardssent);
        } else {
            rewardSentString = getResources().getString(R.string.rewardsent);
        }

        final String testStringName = getString(R.string.textreplace_name);
        String name = CircleProfile.getEditableInstance(getApplicationContext()).getName();
        if (name == null) {
            Logger2.w(TAG, "Expected valid name, got null");
            name = "";
        }
        // Swaps the name placeholder token for the profile name, using an empty string when the
        // name is null.
        final String rewardsSentWithName = rewardSentString.replace(testStringName, name);
        txtRewardSent.setText(rewardsSentWithName);

    }

    @Override
    protected void onResume() {
        super.onResume();

        delayTask = new DelayedFinishTask(this);
        delayTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }



    @Override
    public void onBackPressed() {
        // Ignored; the screen closes itself after a delay
    }


    /**
     * Holds the activity only weakly, so the pending delay does not keep a destroyed screen in
     * memory; if the activity has already been collected, completion does nothing.
     */
    private static class DelayedFinishTask extends DelayTask {

        private WeakReference<RewardSentActivity> activityRef;

        DelayedFinishTask(RewardSentActivity activity) {
            super(2500L);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            RewardSentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.finish();
            activity.startProfileActivity();
        }
    }
}
