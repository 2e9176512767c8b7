/*
 * Lets the user pick extensions for today's time limits and send them as rewards at once. onCreate
 * copies the profile's time-limit reward map into CacheMediator as a baseline and fixes whether
 * today is the weekend or a weekday. Send writes a one-entry reward list for each chosen limit of
 * that day type into the editable profile, then runs a RewardSendTask inside a PreSaveTask. On
 * success the new map becomes the baseline and RewardSentActivity opens. A failed send, or leaving
 * the screen, restores the profile from the baseline.
 */
package com.telleria.circlehome.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.tasks.RewardSendTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RewardTimeLimitActivity extends BaseToolbarActivity {
    private static final String O = RewardTimeLimitActivity.class.getCanonicalName();

    private RewardSendTask sendTask;
    private PreSaveTask preSaveTask;

    private RecyclerView recyclerView;
    private Button sendButton;

    /**
     * Keyed by time-limit id, with the selected extension as value. Only positive values are sent;
     * null and 0 are skipped.
     */
    protected HashMap<String, Integer> timeLimitExtensionMap;
    /**
     * Ids added while building a send. Its size is the count shown on the confirmation screen, and
     * it is emptied when a send fails.
     */
    private HashSet<String> selectedIds;
    /**
     * Holds "weekend" or "weekdays" and is compared case-insensitively with each limit's days
     * string.
     */
    private String daysType;

    /**
     * Puts the cached baseline map back on the editable profile, which drops changes made since
     * the last saveInitialState.
     */
    private void restoreInitialState() {
        CircleProfile profile =
                CircleProfile.getEditableInstance(getApplicationContext());
        CacheMediator cache = CacheMediator.getInstance();
        HashMap<String, List<TimeLimitRewardInfo>> rewardMap =
                cache.getCachedTimeLimitRewardsMap();
        profile.setTimeLimitsRewardsMap(rewardMap);
    }

    /**
     * Caches a new HashMap built from the profile's entries, so later puts into the profile's map
     * do not add keys to the baseline. The lists inside are shared.
     */
    private void saveInitialState(CircleProfile profile) {
        CacheMediator cache = CacheMediator.getInstance();
        Map<String, List<TimeLimitRewardInfo>> src =
                profile.getTimeLimitRewardsMap();
        HashMap<String, List<TimeLimitRewardInfo>> rewardMap =
                new HashMap<String, List<TimeLimitRewardInfo>>(src);
        cache.setCachedTimeLimitRewardsMap(rewardMap);
    }

    /**
     * Takes the button and reads the profile through its context, so it needs no activity
     * instance. Enabling also adds an accessibility action that names the editable profile.
     */
    protected static void setSendUIEnabled(Button sendButton, boolean enabled) {
        Context context = sendButton.getContext();
        sendButton.setEnabled(enabled);
        if (enabled) {
            CircleProfile editableProfile = CircleProfile.getEditableInstance(context);
            String profileName = editableProfile.getName();
            String customActionDescription = context.getString(R.string.access_sendreward)
                    + " " + profileName;
            AccessibilityUtils.addCustomAction(sendButton, customActionDescription);
        }
    }

    private class SendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Returns early when the button is disabled, so nothing is written or sent.
            if (!sendButton.isEnabled()) {
                Logger2.d(O, "mBtnSend onClick disabled");
                return;
            }
            for (Map.Entry<String, Integer> entry : timeLimitExtensionMap.entrySet()) {
                String tlId = entry.getKey();
                Integer selectedExtension = entry.getValue();
                Logger2.d(O, "debug mTlIdToExtensionMap Key = "
                        + tlId + ", " + "Value = " + selectedExtension);
            }

            final Context context = getApplicationContext();
            final CircleProfile profile = CircleProfile.getEditableInstance(context);
            List<TimeLimitInfo> timeLimitList = profile.getTimeLimitsList();
            // Example: with daysType "weekdays", a limit whose days string is "Weekdays" and whose
            // extension is 30 gets [TimeLimitRewardInfo(id, 30, "0")]. A weekend limit is skipped
            // even if an extension was chosen for it.
            for (final TimeLimitInfo tli : timeLimitList) {
                String tlId = tli.getTimeLimitId();
                Integer selectedExtension = timeLimitExtensionMap.get(tli.getTimeLimitId());
                String metricDays = daysType;
                // only rewards for limits of today's day type are sent
                if (!metricDays.equalsIgnoreCase(tli.getTimeLimitDaysStr())) {
                    continue;
                }
                if (selectedExtension != null && selectedExtension > 0) {
                    List<TimeLimitRewardInfo> rewardsTL = new ArrayList<>();
                    String nPage = "0";
                    rewardsTL.add(new TimeLimitRewardInfo(tlId,
                            selectedExtension,
                            nPage));
                    // Writes straight into the profile's live map and replaces any earlier list
                    // for that id. The cached baseline stays unchanged until the send succeeds.
                    profile.getTimeLimitRewardsMap().put(tlId, rewardsTL);
                    selectedIds.add(tlId);
                }
            }

            sendTask = new RewardSendTask(context);
            sendTask.addComponent(new ResultListener<Boolean>() {
                @Override
                public void handleResult(Boolean result) {
                    if (result != null && result) {
                        // The sent rewards become the new baseline, so a later back press keeps
                        // them instead of rolling them back.
                        saveInitialState(profile);
                        showRewardConfirmation();
                        AppEventLogger.onEvent(
                                AbsAppEventProxy.EventType.EXTEND_TIMELIMIT_REWARD,
                                context);
                    } else {
                        Logger2.d(O, "Send reward query failed");
                        UiHelper.toastGeneralError(context);
                        CacheMediator cm = CacheMediator.getInstance();
                        // Restores a fresh copy of the baseline, which drops the entries added
                        // above, and clears the ids so the next attempt counts only its own.
                        profile.setTimeLimitsRewardsMap(new HashMap<>(cm.getCachedTimeLimitRewardsMap()));
                        selectedIds.clear();
                    }
                }
            });
            // Any earlier pre-save task is cancelled before a new one runs the send with this
            // activity.
            if (preSaveTask != null) {
                preSaveTask.cancel();
            }
            preSaveTask = new PreSaveTask();
            preSaveTask.add(sendTask);
            preSaveTask.execute(RewardTimeLimitActivity.this);
        }
    }

    private void showRewardConfirmation() {
        Context context = getApplicationContext();
        int rewardsSent = selectedIds.size();
        Intent intent = new Intent();
        intent.setClass(context,
                com.telleria.circlehome.ui.reward.RewardSentActivity.class);
        // The count of sent rewards and the fade-in and fade-out animation ids go to
        // RewardSentActivity as extras.
        intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSSENT", rewardsSent);
        intent.putExtra("com.telleria.circlehome.EXTRA_INANIM", R.anim.fadein);
        intent.putExtra("com.telleria.circlehome.EXTRA_OUTANIM", R.anim.fadeout);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d(O, "onCreate");
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        saveInitialState(profile);

        timeLimitExtensionMap = new HashMap<String, Integer>();

        selectedIds = new HashSet<String>();

        // The day type is fixed when the screen is created, and every later Send compares against
        // it.
        String dayInfo = profile.isWeekendToday() ? "weekend" : "weekdays";
        daysType = dayInfo;

        recyclerView = (RecyclerView) findViewById(R.id.rvExtendTimeLimitList);
        sendButton = (Button) findViewById(R.id.btnRewardExtendTimeLimitSend);
        TimeLimitRewardAdapter adapter = new TimeLimitRewardAdapter(this, recyclerView, sendButton);

        recyclerView.setVerticalFadingEdgeEnabled(true);
        int fadeSize = getResources().getDimensionPixelOffset(R.dimen.view_fade_h);
        recyclerView.setFadingEdgeLength(fadeSize);

        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setData(profile.getTimeLimitsList());

        adapter.notifyDataSetChanged();

        // Send starts disabled.
        setSendUIEnabled(sendButton, false);
        sendButton.setOnClickListener(new SendClickListener());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_rewardextendtimelimit;
    }

    @Override
    protected void initViews() {
        ToolbarBuilder builder = new ToolbarBuilder().setTitle(R.string.extendtimelimit);
        this.setToolbar(builder);
        toolbarBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Logger2.d(O, "onBackPressed");
        // The back press goes to the pre-save task only while both tasks are running. Otherwise
        // the screen leaves and the profile is rolled back to the last baseline.
        if (sendTask != null && sendTask.isRunning()
                && preSaveTask != null && preSaveTask.isRunning()) {
            Logger2.d(O, "onBackPressed ignoring, task running");
            preSaveTask.handleBackPress();
        } else {
            super.onBackPressed();
            restoreInitialState();
            finish();
        }
    }

}
