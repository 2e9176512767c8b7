/*
 * Lets the user edit the off-times of the editable CircleProfile and save them, keeping today's
 * off-time rewards consistent with the edits. onCreate copies each profile off-time into
 * CacheMediator's cached list and builds the adapter over the recycler view. A save, whether from
 * the save button or from the discard dialog, first runs countRewardsAffected. If any reward for
 * today would be lost, ConfirmRewardsAffectedActivity is asked first as request 43; otherwise, and
 * after that confirmation, adapter.applyChanges, applyRewardUpdates and saveChanges run in that
 * order. rewardsAffectedCount and affectedOffTimes are shared state that countRewardsAffected
 * fills and applyRewardUpdates reads, so the count must run before the update.
 */
package com.telleria.circlehome.offtime.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.RewardTaskFactory;
import com.telleria.circlehome.logic.AppEventTracker;
import com.telleria.circlehome.logic.base.BaseActivity;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.offtime.model.OffTimeInfo;
import com.telleria.circlehome.ui.ConfirmRewardsAffectedActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.utils.Logger2;
import lib.common.async.task.ResultListener;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OffTimeSummaryActivity extends BaseActivity {
    private static final String TAG = OffTimeSummaryActivity.class.getCanonicalName();

    private Button addButton;

    RecyclerView recyclerView;

    OffTimeSummaryAdapter adapter;

    LinearLayoutManager layoutManager;
    /**
     * Recomputed from zero by countRewardsAffected before every save decision, and reset to zero
     * whenever changes are reverted.
     */
    private int rewardsAffectedCount;
    private ArrayList<OffTimeInfo> affectedOffTimes;
    /**
     * Off-times reported deleted through request 64 results; they are no longer in the adapter
     * list, so their rewards are checked from here.
     */
    private ArrayList<OffTimeInfo> deletedOffTimes;
    /**
     * Theme color read once in onCreate and passed to the rewards-affected confirmation that the
     * save button starts.
     */
    private int color;

    RelativeLayout listContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offtimesummary;
    }

    @Override
    protected void setupViews() {
        applyToolbarConfig(new ToolbarConfig.ToolbarBuilder()
                .setTitle(R.string.offtime)
                .setActionText(R.string.save)
        );
        // Back goes through onBackPressed so that unsaved edits open the discard dialog instead of
        // closing the screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When at least one reward would be lost, saving is deferred until request 43
                // returns; otherwise the edits are applied and saved at once.
                countRewardsAffected();
                if (rewardsAffectedCount > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ConfirmRewardsAffectedActivity.class);
                    intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", rewardsAffectedCount);
                    intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", color);
                    startActivityForResult(intent, 43);
                } else {
                    adapter.applyChanges();
                    applyRewardUpdates();
                    saveChanges();
                }
            }
        });
    }

    @Override
    protected void reportSetOffTimeEvent() {
        super.reportSetOffTimeEvent();
        AppEventTracker.trackEvent(AbsAppEventProxy.EventType.SET_OFFTIME);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();
        CircleProfile cpe = CircleProfile.getEditableInstance(context);
        deletedOffTimes = new ArrayList<>();
        color = UiHelper.getThemeColor(this);
        // With the dirty flag cleared on entry, back presses are not intercepted until something
        // sets the flag again.
        setDirtyFlag(false);

        // Each entry goes through the OffTimeInfo copy constructor, so the cached list holds
        // separate objects from the profile's list.
        ArrayList<OffTimeInfo> copyOffTimeList = new ArrayList<>();
        for (OffTimeInfo ot : cpe.getOffTimeList()) {
            OffTimeInfo oti = new OffTimeInfo(ot);
            copyOffTimeList.add(oti);
        }
        CacheMediator cm = CacheMediator.getInstance();
        // This snapshot is what the cancel branch of request 43 reads back through
        // getCachedOffTimeList.
        cm.setCachedOffTimesList(copyOffTimeList);
        Logger2.debug(TAG, "onCreate copyOffTimeList.size(): " + copyOffTimeList.size());

        listContainer = (RelativeLayout) findViewById(R.id.offtimesummarylistcontainer);
        recyclerView = (RecyclerView) findViewById(R.id.rvOffTimeSummaryList);

        adapter = new OffTimeSummaryAdapter(this, recyclerView, cpe, context);
        // The list is loaded before the adapter is attached, so the first layout already has the
        // data.
        adapter.loadList();

        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        rewardsAffectedCount = 0;
        affectedOffTimes = new ArrayList<OffTimeInfo>();

        addButton = (Button) findViewById(R.id.btnAdd);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.debug(TAG, "mBtnAddOffTime onClick");
                Intent intent = new Intent();
                intent.putExtra("com.telleria.circlehome.EXTRA_ENABLESAVE", true);
                intent.setClass(OffTimeSummaryActivity.this, OffTimeDetailsActivity.class);
                // A new off-time is opened in the details screen with save enabled and with the
                // next id handed out by CacheMediator.
                intent.putExtra("com.telleria.circlehome.EXTRA_OFFTIMEID", CacheMediator.getInstance().getNextOffTimeId());
                startActivity(intent);
            }
        });

        AppEventTracker.trackEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_OFFTIME);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including after the details screen, so the list and
        // button labels follow the cached adapter list.
        adapter.refreshList();
        adapter.notifyDataSetChanged();

        updateAddButton();
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(TAG, "onBackPressed");
        // The activity closes only when the off-time dirty flag is clear; otherwise
        // shouldConfirmDiscard shows the dialog, and its answer arrives as request 28.
        if(!shouldConfirmDiscard()) {
            super.onBackPressed();
        }
    }

    /**
     * Labels are first reset to the defaults. Any cached entry with id -678 switches the add
     * button text and hides save, and repeated matches just set the same values again.
     */
    private void updateAddButton() {
        List<OffTimeInfo> cachedList = CacheMediator.getInstance().getCachedAdapterOffTimeList();
        saveButton.setVisibility(View.VISIBLE);
        addButton.setText(getString(R.string.offtimecreate));
        for(OffTimeInfo otib : cachedList) {
            if(otib.getId() == -678) {
                addButton.setText(getString(R.string.getstarted));
                saveButton.setVisibility(View.GONE);
            }
        }
    }

    private void countRewardsAffected() {
        rewardsAffectedCount = 0;
        affectedOffTimes.clear();
        CacheMediator cm = CacheMediator.getInstance();
        List<OffTimeInfo> copyList = cm.getCachedAdapterOffTimeList();
        CircleProfile cpe = CircleProfile.getEditableInstance(getApplicationContext());
        // Example: an entry with a reward today that is enabled and occurs today is not counted,
        // while the same entry disabled adds one to the count and to affectedOffTimes.
        for (OffTimeInfo oti : copyList) {
            int offtimeId = oti.getId();
            // ignore the special placeholder ids in this reward count
            if (offtimeId != -234
                    && offtimeId != -123
                    && offtimeId != -345
                    && offtimeId != -678) {
                int rewardCount = cpe.getOffTimeRewardToday(oti.getId());
                if (rewardCount > 0) {
                    // if the OffTime is disabled or does not occur today
                    if (!oti.isEnabled() || !oti.occursToday()) {
                        Logger2.debug(TAG, "updateOffTimeRewardsAffectedCount reward for oti: " + oti.toString());
                        rewardsAffectedCount += 1;
                        affectedOffTimes.add(oti);
                    }
                }
            }
        }

        // Check to see if any deleted OffTimes had a reward for today
        for (OffTimeInfo oti : deletedOffTimes) {
            Logger2.debug(TAG, "updateOffTimeRewardsAffectedCount deletedList oti: " + oti.toString());
            int rewardCount = cpe.getOffTimeRewardToday(oti.getId());
            if (rewardCount > 0) {
                Logger2.debug(TAG, "updateOffTimeRewardsAffectedCount reward for oti: " + oti.toString());
                rewardsAffectedCount += 1;
                affectedOffTimes.add(oti);
            }
        }

        Logger2.debug(TAG, "updateOffTimeRewardsAffectedCount: " + rewardsAffectedCount);
    }

    /**
     * In the first pass, an affected off-time's entry is removed from the rewards map only if it
     * is disabled, does not occur today, or appears in deletedOffTimes (matched by OffTimeInfo
     * equality).
     */
    private void applyRewardUpdates() {
        CircleProfile cpe = CircleProfile.getEditableInstance(getApplicationContext());
        if ((affectedOffTimes != null) && (!affectedOffTimes.isEmpty())) {
            for (OffTimeInfo oti : affectedOffTimes) {
                Map<Integer, Integer> otRewards = cpe.getOffTimeRewardsMap();
                if (otRewards.get(oti.getId()) != null) {
                    // if the OffTime is disabled, does not occur today or was deleted, then remove the reward
                    if (!oti.isEnabled() || !oti.occursToday() || deletedOffTimes.contains(oti)) {
                        // Remove the reward in OffTimeRewardsMap
                        Logger2.debug(TAG, "updateOffTimeRewards remove affected reward oti: " + oti.toString());
                        otRewards.remove(oti.getId());
                    }
                }
            }
        }

        // In the second pass, every profile off-time that still has a reward today gets today's
        // value set to its current duration. For example, a reward of 30 on an off-time whose
        // duration is now 45 becomes 45.
        List<OffTimeInfo> offTimeList = cpe.getOffTimeList();
        // Now for any active OffTimes left, make sure the rewards are synced up properly
        for (OffTimeInfo oti : offTimeList) {
            int offtimeId = oti.getId();
            int rewardCount = cpe.getOffTimeRewardToday(offtimeId);
            Logger2.debug(TAG, "1 updateOffTimeRewards today for offtimeId: " + offtimeId + " extension is now: " + oti.getDurationMinutes() + " reward today" + rewardCount);
            if (rewardCount > 0) {
                Logger2.debug(TAG, "2 updateOffTimeRewards today for offtimeId: " + offtimeId + " extension is now: " + oti.getDurationMinutes());
                cpe.setOffTimeRewardToday(offtimeId, oti.getDurationMinutes());
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Context context = getApplicationContext();
        // Request 28 is the discard dialog. RESULT_OK follows the same save path as the save
        // button. Any other result discards when there is no data or the cancel extra is absent or
        // true; when the extra is false, nothing changes and the screen stays open.
        if (requestCode == 28) {
            boolean changesHandled = false;
            if (resultCode == Activity.RESULT_OK) {
                Logger2.debug(TAG, "onActivityResult REQUESTCODE_CONFIRM SAVE changes");
                changesHandled = true;
                countRewardsAffected();
                if (rewardsAffectedCount > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ConfirmRewardsAffectedActivity.class);
                    intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", rewardsAffectedCount);
                    startActivityForResult(intent, 43);
                } else {
                    adapter.applyChanges();
                    applyRewardUpdates();
                    saveChanges();
                }
            } else {
                boolean discardchanges = data == null || data.getBooleanExtra("com.telleria.circlehome.EXTRA_CANCELCLICKED", true);
                if (discardchanges) {
                    Logger2.debug(TAG, "onActivityResult REQUESTCODE_CONFIRM DONT SAVE changes");
                    adapter.revertChanges();
                    rewardsAffectedCount = 0;
                    finish();
                    changesHandled = true;
                }
            }

            Logger2.debug(TAG, "mOffTimeRewardsAffected: " + rewardsAffectedCount);
            // The flag is cleared only when the choice was handled and no rewards confirmation is
            // pending; if request 43 was started, the flag stays set until it returns.
            if(rewardsAffectedCount == 0 && changesHandled) {
                setDirtyFlag(false);
            }
        } else if (requestCode == 43) {
            // Cancelling the rewards confirmation reverts the adapter and clears every pending
            // list and count, but the screen stays open.
            if (resultCode != Activity.RESULT_OK) {
                // User canceled
                adapter.revertChanges();
                rewardsAffectedCount = 0;
                deletedOffTimes.clear();
                affectedOffTimes.clear();
                CacheMediator cm = CacheMediator.getInstance();
                List<OffTimeInfo> offTimeList = cm.getCachedOffTimeList();
                for (OffTimeInfo oti : offTimeList) {
                    Logger2.debug(TAG + "debug", oti.toString());
                }
                setDirtyFlag(false);
            } else {
                // No, it's ok. Remove the rewards
                adapter.applyChanges();
                applyRewardUpdates();
                saveChanges();
            }
        } else if (requestCode == 64) {
            // A deleted off-time from the result is stored so that the next countRewardsAffected
            // checks its reward.
            if (resultCode == Activity.RESULT_OK) {
                OffTimeInfo oti = (OffTimeInfo) data.getSerializableExtra("com.telleria.circlehome.EXTRA_OFFTIMEDELTED");
                deletedOffTimes.add(oti);
            }
        }
    }

    /**
     * The return value tells onBackPressed whether the dialog has taken over, with true meaning do
     * not close yet.
     */
    private boolean shouldConfirmDiscard() {
        Context context = getApplicationContext();
        CircleProfile circleProfile = CircleProfile.getEditableInstance(context);
        boolean dirty = circleProfile.isOffTimeDirty();
        if (dirty) {
            int color = UiHelper.getThemeColor(this);
            showConfirmDiscardDialog(28, color);
        }
        return dirty;
    }

    private void setDirtyFlag(boolean dirty) {
        Context context = getApplicationContext();
        CircleProfile circleProfile = CircleProfile.getEditableInstance(context);
        circleProfile.setOffTimeDirtyFlag(dirty);
    }

    protected void onDestroy() {
        Logger2.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    protected void onPause() {
        Logger2.debug(TAG, "onPause");
        super.onPause();
    }

    protected void onRestart() {
        Logger2.debug(TAG, "onRestart");
        super.onRestart();
    }

    protected void onStart() {
        Logger2.debug(TAG, "onStart");
        super.onStart();
    }

    protected void onStop() {
        Logger2.debug(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected List<ResultListener<Boolean>> getRequiredChecks(Context context) {
        return RewardTaskFactory.createRequiredChecks(context);
    }
}
