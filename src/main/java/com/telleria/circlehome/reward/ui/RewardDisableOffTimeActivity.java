/*
 * Lets the user choose off times to disable as a reward and then sends the change. onCreate stores
 * the profile's off-time reward map in CacheMediator as a snapshot and copies it into
 * offTimeRewardsMap. It then gives the list adapter this activity and the initially disabled done
 * button. Done writes offTimeRewardsMap to the profile and runs a BedTimeRewardTask inside a
 * BackgroundTask. Success opens RewardSentActivity with the number of selected ids; failure shows
 * an error and puts the snapshot back. Back is ignored while that task runs, and otherwise
 * restores the snapshot into the profile before finishing.
 */
package com.telleria.circlehome.reward.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventTracker;
import com.telleria.circlehome.logic.reward.BedTimeRewardTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.offtime.model.OffTimeInfo;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.logic.BackgroundTask;
import com.tornevan.core.async.ResultCallback;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RewardDisableOffTimeActivity extends ToolbarConfig {

    private static final String logTag = RewardDisableOffTimeActivity.class.getCanonicalName();

    HashMap<String, Integer> offTimeIdsByKey;
    /**
     * The HashMap copy constructor creates a new map but reuses the same List objects as values.
     */
    HashMap<Integer, List<OffTimeRewardInfo>> offTimeRewardsMap;
    /**
     * Its size when the send succeeds becomes the reward count passed to RewardSentActivity.
     */
    private List<String> selectedIds;
    private Button doneButton;
    /**
     * Assigned only when Done is pressed; onBackPressed reads it to block leaving while the send
     * is running.
     */
    private BackgroundTask rewardTask;

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    protected void setupToolbar() {
        applyToolbar(new ToolbarBuilder()
            .setTitle(R.string.disableofftime)
            .setIcon(R.drawable.ic_collapsereward));

        int padding = (int) getResources().getDimension(R.dimen.pad_xxlrg);
        navigationButton.setPadding(padding, padding, padding, padding);

        // Goes through onBackPressed, so this button waits for a running reward task and
        // restores the snapshot into the profile.
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final because the Done click listener writes the working map back into this same profile
        // instance.
        final CircleProfile profile = CircleProfile.getEditableInstance(this);
        // The snapshot is taken before any edits. restoreOffTimeRewards and onBackPressed both put
        // this stored map back into the profile.
        CacheMediator.getInstance().setCachedOffTimeRewardsMap(profile.getOffTimeRewardsMap());

        offTimeIdsByKey = new HashMap<>();
        offTimeRewardsMap = new HashMap<>(profile.getOffTimeRewardsMap());
        // Dumps every reward before editing; a matching dump runs on Done, so the two logs show
        // what changed.
        Logger2.debug(logTag, "DEBUG BEFORE");
        for (Map.Entry<Integer, List<OffTimeRewardInfo>> entry : offTimeRewardsMap.entrySet()) {
            for (OffTimeRewardInfo otr : entry.getValue()) {
                String str = String.format(Locale.getDefault(), "id: %d startMins: %d endMins: %d date: %s",
                        otr.getOffTimeId(), otr.getStartExtension(), otr.getEndExtension(),
                        otr.getDate());
                Logger2.debug(logTag, str);
            }
        }

        selectedIds = new ArrayList<String>();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvDisableOffTimeList);
        doneButton = (Button) findViewById(R.id.btnRewardDisableOffTimeDone);
        final RewardDisableOffTimeAdapter adapter = new RewardDisableOffTimeAdapter(this);
        // The adapter receives this activity and the done button, and the button starts disabled
        // just below.
        adapter.attach(this, doneButton);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        doneButton.setEnabled(false);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the button is disabled, so a send can start only from an
                // enabled button.
                if (!doneButton.isEnabled()) {
                    Logger2.debug(logTag, "mBtnDone onClick disabled");
                    return;
                }
                Logger2.debug(logTag, "DEBUG AFTER");

                for (Map.Entry<Integer, List<OffTimeRewardInfo>> entry : offTimeRewardsMap.entrySet()) {
                    for (OffTimeRewardInfo otr : entry.getValue()) {
                        String str = String.format(Locale.getDefault(), "id: %d startMins: %d endMins: %d date: %s",
                                otr.getOffTimeId(), otr.getStartExtension(), otr.getEndExtension(),
                                otr.getDate());
                        Logger2.debug(logTag, str);
                    }
                }

                // The edited map goes into the profile before the task is built; on failure
                // restoreOffTimeRewards writes the snapshot back.
                profile.setOffTimeRewardsMap(offTimeRewardsMap);
                final Context appContext = getApplicationContext();
                final BedTimeRewardTask rewardTask = new BedTimeRewardTask(appContext);
                rewardTask.setCallback(new ResultCallback<Boolean>() {

                    @Override
                    public void onResult(Boolean success) {
                        if (success) {
                            showRewardSent();
                        } else {
                            restoreOffTimeRewards();
                        }
                    }
                });

                // This assigns the field, not the local BedTimeRewardTask of the same name. The
                // field holds the BackgroundTask wrapper, whose isRunning onBackPressed checks.
                RewardDisableOffTimeActivity.this.rewardTask = new BackgroundTask();
                RewardDisableOffTimeActivity.this.rewardTask
                        .addTask(rewardTask);
                RewardDisableOffTimeActivity.this.rewardTask.execute(RewardDisableOffTimeActivity.this);
            }
        });
    }

    private void showRewardSent() {
        AppEventTracker
                .trackEvent(AbsAppEventProxy.EventType.DISABLE_OFFTIME_REWARD);

        // The number of selected ids becomes the EXTRA_REWARDSSENT value; an empty selection sends
        // 0.
        int amount = selectedIds.size();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), RewardSentActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSSENT", amount);
        startActivity(intent);
    }

    private void restoreOffTimeRewards() {
        Context appContext = getApplicationContext();
        // Shows the error, then replaces the profile's map with the snapshot taken in onCreate.
        UiHelper.showError(appContext);
        CircleProfile profile = CircleProfile.getEditableInstance(appContext);
        profile.setOffTimeRewardsMap(CacheMediator.getInstance().getCachedOffTimeRewardsMap());
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(logTag, "onBackPressed");
        // While the send runs, back presses (including the toolbar button) are swallowed, and the
        // profile is left as the task last set it.
        if (rewardTask != null && rewardTask.isRunning()) {
            Logger2.debug(logTag, "onBackPressed ignoring, task running");
        } else {
            super.onBackPressed();
            CircleProfile profile = CircleProfile.getEditableInstance(this);
            // The snapshot is restored on every exit that is not blocked, including one after a
            // successful send.
            profile.setOffTimeRewardsMap(CacheMediator.getInstance().getCachedOffTimeRewardsMap());
            for (OffTimeInfo offtime : profile.getOffTimeList()) {
                List<OffTimeRewardInfo> rewards = profile
                        .getOffTimeRewardsMap().get(offtime.getId());
                if (rewards != null && !rewards.isEmpty()) {
                    for (OffTimeRewardInfo otr : rewards) {
                        // Only rewards dated "0" or today's date are logged; the loop changes
                        // nothing.
                        if (otr.getDate().equalsIgnoreCase(
                                "0")
                                || otr.getDate().equalsIgnoreCase(
                                        UiHelper.getTodayDate())) {
                            Logger2.debug(logTag,
                                    "otr: " + otr.getOffTimeId() + ", "
                                            + otr.getStartExtension());
                        }
                    }
                }
            }
            finish();
        }
    }


    @Override
    protected void onResume () {
        Logger2.debug(logTag, "onResume");
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewarddisableofftime;
    }

    @Override
    protected int getEnterAnimation() {
        return R.anim.slideinfrombottom;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.slideouttobottom;
    }
}
