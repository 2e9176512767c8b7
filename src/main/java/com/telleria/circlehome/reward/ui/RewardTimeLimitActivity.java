/*
 * Lets the user choose time extensions for today's time limits and send them as rewards, with a
 * rollback if the send fails or the screen is left. onCreate snapshots the profile's time-limit
 * reward map into CacheMediator, then lists the profile's time limits with the send button
 * disabled. On send, the listener reads mTlIdToExtensionMap, writes matching rewards into the
 * profile's map and runs a SendRewardTask on a BackgroundTask. A failed result restores the
 * profile map from the snapshot. A successful one re-snapshots it and opens RewardSentActivity.
 * Back navigation restores the snapshot unless the send is still active.
 */
package com.telleria.circlehome.reward.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventTracker;
import com.telleria.circlehome.logic.task.SendRewardTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.Accessibility;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.logic.BackgroundTask;
import com.tornevan.core.task.ResultCallback;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RewardTimeLimitActivity extends ToolbarConfig {
    private static final String logTag = RewardTimeLimitActivity.class.getCanonicalName();
    private BackgroundTask taskRunner;
    private SendRewardTask sendRewardTask;
    /**
     * Extension value per time-limit id. A value is sent only when it is positive and its time
     * limit matches today's day type.
     */
    protected HashMap<String, Integer> mTlIdToExtensionMap;  // tl id -> extension
    private RecyclerView mRvReward;
    private Button mBtnSend;
    /**
     * Either "weekend" or "weekdays", from the profile's view of today. It is compared
     * case-insensitively with each time limit's days string when sending.
     */
    private String mDaysType;
    /**
     * Ids whose reward list was replaced in the current send. Its size becomes the count shown by
     * RewardSentActivity, and it is emptied when a send fails.
     */
    private HashSet<String> mTlIdsThatReceivedRewards;

    @Override
    protected void setupToolbar() {
        applyToolbar(new ToolbarConfig.ToolbarBuilder().setTitle(R.string.extendtimelimit));

        // getDimension returns pixels as a float, and the cast drops the fraction before it is
        // used as equal padding on all four sides.
        int pad = (int)getResources().getDimension(R.dimen.pad_xxlrg);
        Drawable dBackBtn = getResources().getDrawable(R.drawable.ic_collapsereward);
        leftButton.setImageDrawable(dBackBtn);
        leftButton.setPadding(pad,pad,pad,pad);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardTimeLimitActivity.this.onBackPressed();
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(logTag, "onCreate");
        super.onCreate(savedInstanceState);

        final Context context = getApplicationContext();
        CircleProfile cp = CircleProfile.getEditableInstance(context);
        // Taken before any edits, so that a failed send or a back press can roll the profile's
        // reward map back to this state.
        cacheTimeLimitRewards(cp);

        mTlIdToExtensionMap = new HashMap<String, Integer>();
        mTlIdsThatReceivedRewards = new HashSet<>();
        mDaysType = cp.isWeekendToday() ? "weekend" : "weekdays";
        mRvReward = (RecyclerView)findViewById(R.id.rvExtendTimeLimitList);
        mBtnSend = (Button)findViewById(R.id.btnRewardExtendTimeLimitSend);
        RvRewardTimeLimitAdapter adapter = new RvRewardTimeLimitAdapter(this,mRvReward,mBtnSend);
        mRvReward.setAdapter(adapter);
        mRvReward.setLayoutManager(new LinearLayoutManager(context));
        adapter.setTimeLimits(cp.getTimeLimitsList());
        adapter.notifyDataSetChanged();
        // Starts disabled, and the click listener returns early while the button is disabled.
        updateSendButton(mBtnSend, false);
        mBtnSend.setOnClickListener(new SendRewardClickListener());
    }

	/**
	 * Enables or disables the button. Only when enabling does it set the accessibility description
	 * to the send-reward text followed by the profile name; disabling leaves the last description
	 * in place.
	 */
	protected static void updateSendButton(Button btn, boolean isEnabled) {
		final Context context = btn.getContext();
		btn.setEnabled(isEnabled);
		if (isEnabled) {
			String name = CircleProfile.getEditableInstance(context).getName();
			Accessibility.setDescription(btn, context.getString(R.string.access_sendreward) + " " + name);
		}
	}

    private class SendRewardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(!mBtnSend.isEnabled()){
            	Logger2.debug(logTag, "mBtnSend onClick disabled");
            	return;
            }
            
            // Debug logging only; the map is not changed here.
            for (Map.Entry<String,Integer> entry : mTlIdToExtensionMap.entrySet()){
            	Logger2.debug(logTag, "debug mTlIdToExtensionMap Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }

            final Context context = getApplicationContext();
            final CircleProfile cp = CircleProfile.getEditableInstance(context);
            List<TimeLimitInfo> tlList = cp.getTimeLimitsList();
            for(TimeLimitInfo tl :tlList){
                String tlId = tl.getTimeLimitId();
                Integer num = mTlIdToExtensionMap.get(tlId);
                // Example on a weekday with the map {a=30, b=0}: limit a is rewarded only if its
                // days string equals "weekdays" ignoring case, b is skipped because 0 is not
                // positive, and any id missing from the map is skipped as null.
                if(mDaysType.equalsIgnoreCase(tl.getTimeLimitDaysStr()) && num != null && num > 0) {

                    // Replaces that id's whole reward list with a single new entry, so earlier
                    // rewards stored under the same id are dropped from the profile map.
                    ArrayList<TimeLimitRewardInfo> arr = new ArrayList<TimeLimitRewardInfo>();
                    arr.add(new TimeLimitRewardInfo(tlId,num,"0"));
                    cp.getTimeLimitRewardsMap().put(tlId, arr);
                    mTlIdsThatReceivedRewards.add(tlId);
                }
            }

            sendRewardTask = new SendRewardTask(context);
            sendRewardTask.setCallback(new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // Both a null result and false count as failure.
                    if(result == null || result != true) {
                    	Logger2.debug(logTag, "Send reward query failed");
                        UiHelper.showError(context);
                        CacheMediator mediator = CacheMediator.getInstance();
                        // Puts a fresh copy of the snapshot back into the profile, undoing the put
                        // calls made above for this send.
                        cp.setTimeLimitsRewardsMap(new HashMap<String, ArrayList<TimeLimitRewardInfo>>(mediator.getCachedTimeLimitRewardsMap()));
                        mTlIdsThatReceivedRewards.clear();
                    } else {
                        // Re-snapshots after success so that a later back press restores the sent
                        // rewards instead of discarding them.
                        cacheTimeLimitRewards(cp);
                        openRewardSent();
                        AppEventTracker.track(AbsAppEventProxy.EventType.EXTEND_TIMELIMIT_REWARD);
                    }


                }
            });
            // Any earlier runner is cancelled so that only the newest send task reports back.
            if(taskRunner != null){
                taskRunner.cancel();
            }
            taskRunner = new BackgroundTask();
            taskRunner.addTask(sendRewardTask);
            taskRunner.execute(RewardTimeLimitActivity.this);
        }
    }

    private void openRewardSent() {
        final Context context = getApplicationContext();
        int n = mTlIdsThatReceivedRewards.size();
        Intent i = new Intent();
        i.setClass(context, RewardSentActivity.class);
        i.putExtra("com.telleria.circlehome.EXTRA_REWARDSSENT", n);
        i.putExtra("com.telleria.circlehome.EXTRA_INANIM", R.anim.fadein);
        i.putExtra("com.telleria.circlehome.EXTRA_OUTANIM", R.anim.fadeout);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(logTag, "onBackPressed");
        // While the send task runs on an active runner, the back press goes to the runner and the
        // activity stays open.
        if(sendRewardTask != null && sendRewardTask.isRunning()){
            if (taskRunner != null && taskRunner.isActive()) {
                Logger2.debug(logTag, "onBackPressed ignoring, task running");
                taskRunner.handleBackPressed();
                return;
            }            
        }
        super.onBackPressed();
        // Back navigation always rolls the profile map back to the last snapshot, which drops any
        // rewards that were added but not sent successfully.
        restoreTimeLimitRewards();
        finish();
    }

    private void cacheTimeLimitRewards(CircleProfile cp){
        CacheMediator mediator = CacheMediator.getInstance();
        HashMap<String, ArrayList<TimeLimitRewardInfo>> rewards = cp.getTimeLimitRewardsMap();
        // Copies the map entries but shares the same lists. This is sufficient because sending
        // replaces a list per id with put rather than changing the existing lists.
        HashMap<String, ArrayList<TimeLimitRewardInfo>> cachedRewards = new HashMap<>(rewards);
        mediator.setCachedTimeLimitRewardsMap(cachedRewards);
    }

    private void restoreTimeLimitRewards(){
        final Context context = getApplicationContext();
        CircleProfile cp = CircleProfile.getEditableInstance(context);
        CacheMediator mediator = CacheMediator.getInstance();
        cp.setTimeLimitsRewardsMap(mediator.getCachedTimeLimitRewardsMap());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rewardextendtimelimit;
    }

    @Override
    protected int getEnterAnimResId() {
        return R.anim.slideinfrombottom;
    }

    @Override
    protected int getExitAnimResId() {
        return R.anim.slideouttobottom;
    }

}
