/*
 * Shows the profile's off-time entries in a RecyclerView for editing, then saves them while
 * keeping today's off-time rewards consistent. onCreate publishes copies of the editable
 * CircleProfile's off-time list to CacheMediator and builds the adapter from that cache. It also
 * ties the save button's enabled state to the profile's off-time dirty LiveData. Saving first
 * counts entries that hold a reward today but are disabled, not scheduled today or deleted. Any
 * such entry sends the user to a confirmation screen; otherwise the adapter saves, rewards are
 * adjusted and a profile sync starts. onActivityResult completes each of these flows, and back
 * with unsaved edits goes through a discard confirmation first.
 */
package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.OffTimeInfo;
import com.telleria.circlehome.model.stats.analytics.events.Analytics;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.List;

public class OffTimeSummaryActivity extends BaseSyncActivity {
    private static final String TAG = OffTimeSummaryActivity.class
            .getCanonicalName();

    /**
     * Number of entries found by updateOffTimeRewardsAffectedCount; zero means the save goes ahead
     * without the rewards confirmation.
     */
    private int mOffTimeRewardsAffected;
    /**
     * Entries whose reward for today must be dropped on save; rebuilt on every save check and read
     * by updateOffTimeRewards. It is created at the end of onCreate, so saving depends on onCreate
     * having finished.
     */
    private ArrayList<OffTimeInfo> mAffectedOffTimes;
    /**
     * Entries reported deleted through request code 63 results. They count as affected when they
     * hold a reward today, and the list is emptied when the rewards confirmation is declined.
     */
    private ArrayList<OffTimeInfo> mDeletedOffTimes;

    private Button saveButton;
    RecyclerView offTimeRV;
    LinearLayoutManager offTimeLLM;
    OffTimeSummaryAdapter offTimeAdapter;

    /**
     * Both callers run this right after offTimeAdapter.saveChanges(). The first pass drops today's
     * reward for each affected entry that is disabled, not occurring today or deleted. The second
     * pass sets every remaining positive reward to the entry's current duration. Example: entry 7
     * with a 30-minute reward today and a duration edited to 45 ends with a reward of 45.
     */
    private void updateOffTimeRewards() {
        Context ctx = getApplicationContext();
        CircleProfile editableCP = CircleProfile.getEditableInstance(ctx);
        if (mAffectedOffTimes != null && !mAffectedOffTimes.isEmpty()) {
            for (OffTimeInfo oti : mAffectedOffTimes) {
                int offtimeId = oti.getId();
                // Entries with no reward map key are left alone.
                if (editableCP.getOffTimeRewardsMap().get(offtimeId) != null) {
                    if (!oti.isEnabled() || !oti.occursToday() || mDeletedOffTimes.contains(oti)) {
                        Logger2.d(TAG, "updateOffTimeRewards remove affected reward oti: "
                                        + oti.toString());
                        editableCP.getOffTimeRewardsMap().remove(Integer.valueOf(offtimeId));
                    }
                }
            }
        }
        List<OffTimeInfo> adapterList = editableCP.getOffTimeList();
        for (OffTimeInfo adapterOTI : adapterList) {
            int offTimeId = adapterOTI.getId();
            int rewardtoday = editableCP.getOffTimeRewardToday(offTimeId);
            Logger2.d(TAG, "1 updateOffTimeRewards today for offtimeId: "
                    + offTimeId + " extension is now: "
                    + adapterOTI.getDurationMinutes() + " reward today"
                    + rewardtoday);
            // A zero or negative value means no reward today, so none is created from the
            // duration.
            if (rewardtoday > 0) {
                Logger2.d(TAG, "2 updateOffTimeRewards today for offtimeId: "
                        + offTimeId + " extension is now: "
                        + adapterOTI.getDurationMinutes());
                editableCP.setOffTimeRewardToday(offTimeId,
                        adapterOTI.getDurationMinutes());
            }
        }
    }

    /**
     * Recomputes the count and the list from scratch on each call, so repeated save attempts do
     * not accumulate. Edited entries come from the CacheMediator adapter list while rewards come
     * from the profile, so pending edits are checked against stored rewards. Example: disabled A
     * with reward 20 counts, disabled B with reward 0 does not, and deleted C with reward 10
     * counts, giving 2.
     */
    private void updateOffTimeRewardsAffectedCount() {
        mOffTimeRewardsAffected = 0;
        mAffectedOffTimes.clear();
        CircleProfile editableCP = CircleProfile.getEditableInstance(getApplicationContext());
        List<OffTimeInfo> adapterList = CacheMediator.getInstance().getCachedAdapterOffTimeList();
        for (OffTimeInfo oti : adapterList) {
            int offTimeId = oti.getId();
            // Placeholder entries never carry rewards
            if (offTimeId == -234 || offTimeId == -123
                    || offTimeId == -345 || offTimeId == -678) {
                continue;
            }
            int rewardToday = editableCP.getOffTimeRewardToday(oti.getId());
            if (rewardToday > 0) {
                if (!oti.isEnabled() || !oti.occursToday()) { 
                    Logger2.d(TAG, "updateOffTimeRewardsAffectedCount reward for oti: "
                                    + oti.toString());
                    mOffTimeRewardsAffected++;
                    mAffectedOffTimes.add(oti);
                }
            }
        }
        
        // Deleted entries count whenever they hold a reward, whatever their enabled or schedule
        // state.
        for (OffTimeInfo oti : mDeletedOffTimes) {
        	Logger2.d(TAG, "updateOffTimeRewardsAffectedCount deletedList oti: "
                    + oti.toString());
        	int rewardToday = editableCP.getOffTimeRewardToday(oti.getId());
        	if (rewardToday > 0) {
        		Logger2.d(TAG, "updateOffTimeRewardsAffectedCount reward for oti: "
                        + oti.toString());
        		mOffTimeRewardsAffected++;
        		mAffectedOffTimes.add(oti);
        	}
        }
        Logger2.d(TAG, "updateOffTimeRewardsAffectedCount: "
                + mOffTimeRewardsAffected);
    }

    /**
     * Each iteration overwrites the visibility, so the last cached entry decides. Id -678 hides
     * both the save button and the add action, and any other id shows them. An empty list leaves
     * them as they were.
     */
    private void updateEmptyUi() {
        List<OffTimeInfo> adapterList = CacheMediator.getInstance()
                .getCachedAdapterOffTimeList();
        for (OffTimeInfo oti : adapterList) {
            int otiId = oti.getId();
            if (otiId == -678) {
                saveButton.setVisibility(View.INVISIBLE);
                actionImage.setVisibility(View.INVISIBLE);
            } else {
                saveButton.setVisibility(View.VISIBLE);
                actionImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_offtimesummary;
    }

    @Override
    protected void initViews() {
        // The toolbar action is an add icon; its click listener is set below.
        setToolbar(new ToolbarActivity.ToolbarBuilder()
                .setTitle(R.string.offtime)
                .setActionImgResId(R.drawable.ic_add_black_24dp)
                .setActionColorResId(R.color.toolbar_icon)
        );
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // Opens OffTimeDetailsActivity for a new entry with saving enabled and the id returned by
        // CacheMediator.getNextOffTimeId(). It is not started for a result, so onResume refreshes
        // the list on return.
        actionImage.setOnClickListener((View v) -> {
            Logger2.d(TAG, "mImgAction onClick");
            Intent intent = new Intent();
            intent.putExtra(
                    "com.telleria.circlehome.EXTRA_ENABLESAVE",
                    true);
            intent.setClass(OffTimeSummaryActivity.this,
                    OffTimeDetailsActivity.class);
            int nextOffTimeId = CacheMediator.getInstance().getNextOffTimeId();
            intent.putExtra(
                    "com.telleria.circlehome.EXTRA_OFFTIMEID",
                    nextOffTimeId);
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getApplicationContext();
        CircleProfile editableCP = CircleProfile.getEditableInstance(ctx);

        // Created first because onActivityResult and the save check both read it.
        mDeletedOffTimes = new ArrayList<OffTimeInfo>();
        saveButton = findViewById(R.id.btnSaveOffTime);
        saveButton.setText(getString(R.string.save));
        UiHelper.removeBtnAction(saveButton);
        saveButton.setOnClickListener(v -> saveAndCheckRewards());
        // Cleared before the observer is attached; LiveData then delivers the current value, so
        // the save button starts disabled.
        setOffTimeDirtyFlag(false);

        editableCP.getLiveOffTimeDirtyData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean onDirty) {
                Logger2.d(TAG, "dirty flag changed, dirty: " + onDirty);
                // Null values leave the button state unchanged.
                if (onDirty != null) {
                    saveButton.setEnabled(onDirty);
                }
            }
        });

        ArrayList<OffTimeInfo> copyOffTimeList = new ArrayList<OffTimeInfo>();

        List<OffTimeInfo> otiList = editableCP.getOffTimeList();
        // copy all OffTimeList items into a copy list
        for (OffTimeInfo oti : otiList) {
            OffTimeInfo ocp = new OffTimeInfo(oti);
            copyOffTimeList.add(ocp);
        }
        // Published before the adapter is built, since the adapter initializes from CacheMediator.
        CacheMediator.getInstance().setCachedOffTimesList(copyOffTimeList);
        Logger2.d(TAG, "onCreate copyOffTimeList.size(): "
                + copyOffTimeList.size());

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.offtimesummarylistcontainer);
        offTimeRV = (RecyclerView) findViewById(R.id.rvOffTimeSummaryList);
        offTimeAdapter = new OffTimeSummaryAdapter(this, offTimeRV, editableCP,
                ctx);
        offTimeAdapter.initFromCachedAdapterOffTimeList();
        // Must precede setAdapter; RecyclerView throws if stable ids change while the adapter has
        // registered observers.
        offTimeAdapter.setHasStableIds(true);
        offTimeRV.setAdapter(offTimeAdapter);

        offTimeRV.setVerticalFadingEdgeEnabled(true);
        int fadingEdgeLength = getResources().getDimensionPixelOffset(
                R.dimen.view_fade_h);
        offTimeRV.setFadingEdgeLength(fadingEdgeLength);

        offTimeLLM = new LinearLayoutManager(ctx);
        offTimeRV.setLayoutManager(offTimeLLM);

        mOffTimeRewardsAffected = 0;
        // Must exist before saveAndCheckRewards runs, because it clears this list.
        mAffectedOffTimes = new ArrayList<OffTimeInfo>();
        
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_OFFTIME, ctx);
    }

    /**
     * Writes the off-time dirty flag on the editable profile; the observer set in onCreate enables
     * the save button from the profile's dirty LiveData.
     */
    public void setOffTimeDirtyFlag(boolean onOff) {
        Context ctx = getApplicationContext();
        CircleProfile editableCP = CircleProfile.getEditableInstance(ctx);
        editableCP.setOffTimeDirtyFlag(onOff);
    }

    @Override
    protected void onStart() {
        Logger2.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume");
        // Redraws every row after returning from the details screen, then reapplies the save and
        // add visibility.
        offTimeAdapter.invalidateAll();
        offTimeAdapter.notifyDataSetChanged();
        updateEmptyUi();
    }

    /**
     * When updateOffTimeRewardsAffectedCount finds affected rewards, the save waits for the
     * request code 43 result, with the count passed as an extra. Otherwise it saves, adjusts
     * rewards and syncs at once.
     */
    private void saveAndCheckRewards() {
        updateOffTimeRewardsAffectedCount();
        if (mOffTimeRewardsAffected > 0) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    ConfirmRewardsAffectedActivity.class);
            intent.putExtra(
                    "com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT",
                    mOffTimeRewardsAffected);
            startActivityForResult(intent, 43);
        } else {
            offTimeAdapter.saveChanges();
            updateOffTimeRewards();
            handleProfileSync();
        }
    }

    @Override
    protected void onRestart() {
        Logger2.d(TAG, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        Logger2.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(TAG, "onActivityResult requestCode: " + requestCode
                + " resultCode: " + resultCode);
        Context ctx = getApplicationContext();
        // Result of the discard confirmation started by showConfirmationAlert. Not OK with cancel
        // clicked, or with no data, undoes edits and finishes. Not OK with the extra false keeps
        // the user here with edits intact. OK saves through saveAndCheckRewards.
        if (requestCode == 28) {
            boolean doNotSaveChanges = true;
            if (resultCode != Activity.RESULT_OK) {
                boolean cancelClicked = data == null || data.getBooleanExtra(
                        "com.telleria.circlehome.EXTRA_CANCELCLICKED", true);
                if (cancelClicked) {
                    Logger2.d(TAG,
                            "onActivityResult REQUESTCODE_CONFIRM DONT SAVE changes");
                    offTimeAdapter.undoChanges();
                    mOffTimeRewardsAffected = 0;
                    doNotSaveChanges = false;
                    finish();
                }
            } else {
                Logger2.d(TAG,
                        "onActivityResult REQUESTCODE_CONFIRM SAVE changes");
                saveAndCheckRewards();
                doNotSaveChanges = false;
            }
            Logger2.d(TAG, "mOffTimeRewardsAffected: "
                    + mOffTimeRewardsAffected);
            // Example: OK where saveAndCheckRewards found 2 affected rewards keeps the dirty flag
            // set until the request code 43 result; with 0 affected the flag is cleared here.
            if (mOffTimeRewardsAffected == 0 && 
            		!doNotSaveChanges) {
                setOffTimeDirtyFlag(false);
            }
        } else if (requestCode == 43) {
            Logger2.d(TAG, "onActivityResult confirm reward affected off time");
            // Declined: edits are undone, pending deletions and affected entries are dropped, and
            // the dirty flag is cleared.
            if (resultCode != Activity.RESULT_OK) {
                offTimeAdapter.undoChanges();
                mOffTimeRewardsAffected = 0;
                mDeletedOffTimes.clear();
                mAffectedOffTimes.clear();
                List<OffTimeInfo> l = CacheMediator.getInstance()
                        .getCachedOffTimeList();
                for (OffTimeInfo o : l) {
                    Logger2.d(TAG + "debug", o.toString());
                }
                setOffTimeDirtyFlag(false);
            } else {
                // Accepted: the same save, reward adjustment and sync order as the path with no
                // affected rewards.
                offTimeAdapter.saveChanges();
                updateOffTimeRewards();
                handleProfileSync();
            }
        } else if (requestCode == 63) {
        	Logger2.d(TAG, "onActivityResult deleted off time");
            // The deleted entry comes back in the extra. Recording it and marking the screen dirty
            // enables saving, so the deletion is checked against rewards on save.
            if (resultCode == Activity.RESULT_OK) {
            	OffTimeInfo deltedOffTimeInfo = (OffTimeInfo) data.getSerializableExtra("com.telleria.circlehome.EXTRA_OFFTIMEDELTED");
            	mDeletedOffTimes.add(deltedOffTimeInfo);
            	setOffTimeDirtyFlag(true);
            }
        }
    }

    @Override
    protected List<SyncCommand<Boolean>> getSyncCommands(Context ctx) {
        return SyncTaskFactory.createFlexOffTimeTasks(ctx);
    }

    @Override
    protected void handleSyncSuccess() {
        // Base handling runs first, then analytics for the off-time sync are logged.
        super.handleSyncSuccess();
        Analytics.logOffTimeSyncEvents(this);
    }

    /**
     * Returns true only when the profile has unsaved off-time edits, after starting the discard
     * confirmation under request code 28.
     */
    private boolean showConfirmationAlert() {
        boolean showing = false;
        CircleProfile editableCP = CircleProfile
                .getEditableInstance(getApplicationContext());
        if (editableCP.isOffTimeDirty()) {
            showing = true;
            startConfirmCancelChangesForResult(28, AnimationUtils2.getStatusBarColor(this));
        }
        return showing;
    }

    @Override
    public void onBackPressed() {
        Logger2.d(TAG, "onBackPressed");
        // Default back handling runs only when no confirmation was shown.
        if (!showConfirmationAlert()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        Logger2.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger2.d(TAG, "onDestroy");
        super.onDestroy();
    }

    
}
