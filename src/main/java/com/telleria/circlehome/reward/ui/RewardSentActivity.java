/*
 * Confirmation screen shown after rewards are sent. It displays the singular or plural message
 * with the profile name filled in, then returns to ProfileActivity. Each onResume starts a delayed
 * task that finishes the screen and opens the profile; a touch does the same at once. Back is
 * ignored, so the timer and a touch are the two ways this screen closes itself.
 */
package com.telleria.circlehome.reward.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventTracker;
import com.telleria.circlehome.logic.DelayedTask;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.BaseSimpleActivity;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.lang.ref.WeakReference;

public class RewardSentActivity extends BaseSimpleActivity {

    private static final String TAG = RewardSentActivity.class.getCanonicalName();
    /**
     * Timer created in onResume; dispatchTouchEvent cancels it.
     */
    AsyncTask<Void, Void, Void> finishTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewardsent);

        TextView txtMsg = (TextView)findViewById(R.id.txtRewardSent);

        Bundle extras = getIntent().getExtras();
        // A missing count defaults to 1, which picks the singular text; only counts above 1 choose
        // the plural.
        int rewardSent = extras.getInt("com.telleria.circlehome.EXTRA_REWARDSSENT", 1);
        Logger2.debug(TAG, "onCreate rewardsSent:" + rewardSent);
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        String userName = profile.getName();
        if (userName == null) {
            Logger2.warn(TAG, "Expected valid name, got null");
            userName = "";
        }

        String s;
        if (rewardSent > 1)
            s = getResources().getString(R.string.rewardssent);
        else
            s = getResources().getString(R.string.rewardsent);
        // The name placeholder is replaced with the profile name, or with an empty string when the
        // name is null.
        String user = getResources().getString(R.string.textreplace_name);
        s = s.replace(user, userName);
        txtMsg.setText(s);
    }



    @Override
    protected void onResume() {
        super.onResume();
        AppEventTracker.track(AbsAppEventProxy.EventType.SEND_REWARD);
        // A new task is created on every resume. The serial executor runs AsyncTasks one at a time
        // in submission order.
        finishTimer = new DelayedFinishTask(this);
        finishTimer.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private static class DelayedFinishTask extends DelayedTask {

        /**
         * Held weakly so the pending task does not keep a destroyed activity reachable; a cleared
         * reference makes the callback do nothing.
         */
        private WeakReference<RewardSentActivity> activityRef;

        /**
         * Routes the AsyncTask completion into onDelayElapsed.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            onDelayElapsed(aVoid);
        }

        DelayedFinishTask(RewardSentActivity activity) {
            // Delay value handed to DelayedTask.
            super(2500L);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onDelayElapsed(Void elapsed) {
            super.onDelayElapsed(elapsed);
            RewardSentActivity rsa = activityRef.get();
            if (rsa == null) {
                return;
            }
            // Finishes before starting ProfileActivity, the same order the touch path uses.
            rsa.finish();
            rsa.openProfile();
        }
    }

    /**
     * Back is swallowed; the screen leaves only through the timer or a touch.
     */
    @Override
    public void onBackPressed() {
        // not allowed
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Cancelling the timer first stops a second openProfile from the delayed task. Only the
        // first event of a touch leaves; the later ones find the screen finishing.
        if (!isFinishing()) {
            finishTimer.cancel(true);
            finish();
            openProfile();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * CLEAR_TOP brings an existing ProfileActivity to the front and removes the activities stacked
     * above it.
     */
    private void openProfile () {
        Intent intent = new Intent();
        intent.setClass(this, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }



}
