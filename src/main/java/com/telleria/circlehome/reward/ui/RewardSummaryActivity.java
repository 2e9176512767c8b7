/*
 * Shows a summary of a profile's rewards in a RecyclerView through RewardSummaryAdapter, with a
 * multi-select mode for deleting items and a Done action for saving edits. onCreate snapshots the
 * profile's time-limit and off-time reward maps in CacheMediator. Saving rebuilds both maps from
 * timeLimitExtensions and offTimeMinutes, writes them to the profile and calls startTasks;
 * onPostSetup then opens ProfileActivity. Leaving without saving puts the snapshots back. The
 * activity's multiSelectMode flag is set by showSaveButton and marks unsaved edits; it is separate
 * from the adapter's own multi-select state.
 */
package com.telleria.circlehome.reward.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventTracker;
import com.telleria.circlehome.logic.RewardTaskFactory;
import com.telleria.circlehome.logic.tasks.BaseActivity;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.ui.Accessibility;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.logic.BackgroundTask;
import lib.common.async.task.ResultListener;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardSummaryActivity extends BaseActivity {

	private static final String TAG = RewardSummaryActivity.class.getCanonicalName();

    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private Toolbar multiSelectToolbar;
    private TextView titleView;
    private TextView deleteButton;
    private ImageView backButton;
    private BackgroundTask activeTask;


    // Map of timeLimtId to extension minutes
    HashMap<String, Integer> timeLimitExtensions;
    // Map of bedTimeId to offTime minutes
    HashMap<Integer, Integer> offTimeMinutes;

    private RewardSummaryAdapter adapter;


    @Override
    protected void setupToolbar() {
        applyToolbarConfig(new ToolbarConfig.ToolbarBuilder()
                .title(R.string.rewardssummarytitle)
                .actionText(R.string.done));

        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setEnabled(false);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRewardChanges();
            }
        });
    }

    /**
     * Shows the delete button only for a positive count. The title is the count plus a word: 1
     * gives "1 " + selected_singular, while 0 or 3 use selected_plural.
     */
    protected void updateSelectionCount(int selectionCount) {
        final boolean enabled = selectionCount > 0;
        deleteButton.setEnabled(enabled);
        deleteButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        if (enabled) {
            Accessibility.setAccessibilityText(deleteButton, getString(R.string.access_deleterewards));
        }
        int textId = selectionCount == 1 ? R.string.selected_singular : R.string.selected_plural;
        String title = "" + selectionCount + " " + getString(textId);
        titleView.setText(title);
    }

    protected void startMultiSelectMode() {
        Logger2.debug(TAG, "startMultiSelectMode");

        Context context = getApplicationContext();
        adapter.setMultiSelectMode(true);
        adapter.getSelectedItems().clear();
        // The main toolbar is hidden, and the nav and action buttons are disabled while the
        // overlay is up; exitMultiSelectMode re-enables both.
        toolbar.setVisibility(View.INVISIBLE);
        setButtonsEnabled(false);


        // Attaches the layout to the content FrameLayout as its last child, so it draws over the
        // page; exitMultiSelectMode later removes it by id.
        View.inflate(this, R.layout.item_rewardsummary_multiselect_tb, (FrameLayout) findViewById(android.R.id.content));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Detached copy; the views below are looked up in the copy attached to the content view
        multiSelectToolbar = (Toolbar) inflater.inflate(R.layout.item_rewardsummary_multiselect_tb, null, false);
        
        backButton = findViewById(R.id.imgBackRewardMultiSelect);
        titleView = findViewById(R.id.txtTitleRewardMultiSelect);

        deleteButton = findViewById(R.id.txtDeleteRewardMultiSelect);
        Drawable secondaryRipple = UiHelper.createRippleDrawable(context, R.color.secondary, R.color.white);
        backButton.setBackground(secondaryRipple);
        backButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The delete button gets its own mutated drawable from the same constant state, so the
        // ripple state is not shared with the back button.
        deleteButton.setBackground(secondaryRipple.getConstantState().newDrawable().mutate());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back cancels the selection and delete removes the selected items; both then
                // leave multi-select mode.
                adapter.cancelSelection();
                exitMultiSelectMode();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.deleteSelected();
                exitMultiSelectMode();
            }
        });

        // Sets the initial title and hides delete, since the selection was cleared above.
        updateSelectionCount(adapter.getSelectedCount());
    }

    protected void exitMultiSelectMode() {
        // Resets the adapter's selection and count, redraws the list, then removes the overlay by
        // id and restores the main toolbar. setButtonsEnabled(true) also enables Done, which may
        // still be invisible.
        adapter.setMultiSelectMode( false);
        adapter.setSelectedCount(0);
        adapter.getSelectedItems().clear();
        adapter.notifyDataSetChanged();
        adapter.refresh();

        ((FrameLayout) findViewById(android.R.id.content)).removeView(findViewById(R.id.toolbarRewardMultiSelect));

        toolbar.setVisibility(View.VISIBLE);
        setButtonsEnabled(true);
    }

    /**
     * Set by showSaveButton and cleared when the user declines to save. onBackPressed asks to save
     * while this is true. It is not the adapter's multi-select mode.
     */
    private boolean multiSelectMode = false;

    public void setMultiSelectMode(boolean multSelected) {
        multiSelectMode = multSelected;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        Logger2.debug(TAG, "onCreate");
        super.onCreate(bundle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);

        CacheMediator cm = CacheMediator.getInstance();
        // Snapshots taken before any edit; onBackPressed restores them when leaving without
        // saving.
        cm.setCachedTimeLimitRewardsMap(profile.getTimeLimitRewardsMap());
        cm.setCachedOffTimeRewardsMap(profile.getOffTimeRewardsMap());
        timeLimitExtensions = new HashMap<String, Integer>();
        offTimeMinutes = new HashMap<Integer, Integer>();

        recyclerView = (RecyclerView) findViewById(R.id.rewardsummaryrecyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new RewardSummaryAdapter(this, recyclerView);
        adapter.loadData(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        AppEventTracker.track(AbsAppEventProxy.EventType.CREATE_ACTIVITY_REWARDSUMMARY);
    }

    private void setButtonsEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
        navButton.setEnabled(enabled);
    }

    /**
     * Reveals and enables Done and flags unsaved changes, which turns the next back press into a
     * save prompt.
     */
    public void showSaveButton() {
        setMultiSelectMode(true);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setEnabled(true);
        Accessibility.setAccessibilityText(actionButton, getString(R.string.access_savechanges));
    }


    @Override
    public void onBackPressed() {
        Logger2.debug(TAG, "onBackPressed");
        // A running task is cancelled and the press is consumed, so the screen stays.
        if (activeTask != null && activeTask.isRunning()) {
            activeTask.cancelIfRunning();
            return;
        }
        if (isMultiSelectMode()) {
            // Request code 28 is matched again in onActivityResult.
            launchForResult(28, UiHelper.createSaveChangesRequest(this));
        } else {
            // With no unsaved changes, both snapshots go back into the profile and the screen
            // finishes.
            super.onBackPressed();
            CacheMediator cm = CacheMediator.getInstance();
            CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
            profile.setTimeLimitsRewardsMap(cm.getCachedTimeLimitRewardsMap());
            profile.setOffTimeRewardsMap(cm.getCachedOffTimeRewardsMap());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 28) {
            // Any result other than RESULT_OK clears the flag and re-runs onBackPressed, which
            // then takes the restore-and-finish branch. RESULT_OK saves instead.
            if (resultCode != Activity.RESULT_OK) {
                Logger2.debug(TAG, "Reward Summary DON'T SAVE changes");
                setMultiSelectMode(false);
                onBackPressed();
            } else {
                Logger2.debug(TAG, "Reward Summary SAVE changes");
                saveRewardChanges();
            }
        }
    }

    /**
     * Replaces the profile's maps wholesale instead of merging: only entries in the two local maps
     * with non-zero minutes survive. For example, {"a"=15, "b"=0} becomes
     * {"a"=[TimeLimitRewardInfo("a", 15, "0")]}, and "b" is dropped along with any reward it had
     * before.
     */
    private void saveRewardChanges() {
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());

        //
        // Process timeLimitRewards
        //
        HashMap<String, List<TimeLimitRewardInfo>> tlrMap = new HashMap<String, List<TimeLimitRewardInfo>>();

        for (Map.Entry<String, Integer> entry : timeLimitExtensions.entrySet()) {
            String timeLimitId = entry.getKey();
            Integer mins = entry.getValue();
            Logger2.debug(TAG, "mTlIdToExtensionMap " + timeLimitId + ", " + mins);

            if (entry.getValue() == 0)
                continue;
            List<TimeLimitRewardInfo> list = new ArrayList<TimeLimitRewardInfo>();
            TimeLimitRewardInfo tlri = new TimeLimitRewardInfo(timeLimitId, mins, "0");
            list.add(tlri);
            tlrMap.put(timeLimitId, list);
        }
     
        profile.setTimeLimitsRewardsMap(tlrMap);

        //
        // Process offTimeRewards
        //
        HashMap<Integer, List<OffTimeRewardInfo>> otrMap = new HashMap<Integer, List<OffTimeRewardInfo>>();

        // Same rule for bedtimes: each non-zero offset becomes a single OffTimeRewardInfo keyed by
        // its bedtime id.
        for (Map.Entry<Integer, Integer> entry : offTimeMinutes.entrySet()) {
            Integer bedTimeId = entry.getKey();
            Integer mins = entry.getValue();

            if (entry.getValue() == 0)
                continue;
            List<OffTimeRewardInfo> list = new ArrayList<OffTimeRewardInfo>();
            OffTimeRewardInfo otri = new OffTimeRewardInfo(bedTimeId, mins, "0");
            list.add(otri);
            otrMap.put(bedTimeId, list);
        }
       
        profile.setOffTimeRewardsMap(otrMap);

        // Called only after both maps are set on the profile.
        startTasks();
    }

    /**
     * Supplies the reward tasks from RewardTaskFactory as this screen's task list.
     */
    @Override
    protected List<ResultListener<Boolean>> getStartupTasks(Context context) {
        return RewardTaskFactory.createRewardTasks(context);
    }

    private void openProfile () {
        Intent intent = new Intent();
        intent.setClass(this, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * After the base hook runs, returns to ProfileActivity; CLEAR_TOP drops the activities above
     * an existing instance.
     */
    @Override
    protected void onPostSetup() {
        super.onPostSetup();
        openProfile();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rewardsummary;
    }

}
