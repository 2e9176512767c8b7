/*
 * Shows the editable profile's time-limit and off-time rewards in a list, lets the user select and
 * delete them, and then saves or discards the edits. onCreate caches the profile's current reward
 * maps in CacheMediator as a baseline before the adapter reads the editable profile. Once
 * showSaveIcon marks the screen dirty, Done rebuilds both reward maps from the extension maps and
 * calls the base class's handleProfileSync; handleSyncSuccess then returns to ProfileActivity.
 * Back while dirty opens a confirmation screen with request code 28, and discarding puts the
 * cached baseline maps back on the profile before finishing.
 */
package com.telleria.circlehome.ui.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardSummaryActivity extends BaseSyncActivity {
    private static final String T = RewardSummaryActivity.class.getCanonicalName();

    // HashMap containing list of extensions/rewards for both TimeLimit and OffTime
    HashMap<String, Integer> timeLimitExtensionMap;
    /**
     * Keyed by off-time id, with the chosen extension as value. Like timeLimitExtensionMap, it is
     * created empty in onCreate and read here only by saveChanges, where a value of 0 means no
     * reward.
     */
    HashMap<Integer, Integer> offTimeExtensionMap;

    /**
     * Set by showSaveIcon and cleared when the user declines to save. onBackPressed uses it to
     * choose between the confirmation screen and a plain exit.
     */
    private boolean dirty = false;
    /**
     * The three multi-select toolbar views stay null until startMultiSelectMode looks them up, so
     * setMultiSelectTitle must not run before that.
     */
    private TextView deleteButton;
    private TextView titleView;
    private ImageView backButton;
    /**
     * Checked by onBackPressed, so a back press while this task runs goes to the task instead of
     * leaving.
     */
    private PreSaveTask pendingTask;

    private RewardSummaryAdapter adapter;
    private RecyclerView recyclerView;
    private Toolbar toolbar;

    /**
     * Rebuilds both reward maps from scratch, so an id that is missing from the extension maps, or
     * has value 0, ends up with no reward. For example, {"a"=15, "b"=0} gives a map that holds
     * only "a". The new maps are set on the editable profile before the sync starts.
     */
    private void saveChanges() {

        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());

        HashMap<String, List<TimeLimitRewardInfo>> newTimeLimitRewardsMap = new HashMap<>();
        for (Map.Entry<String, Integer> entry : timeLimitExtensionMap.entrySet()) {
            String tlID = entry.getKey();
            Integer extensionSelectedForTimeLimit = entry.getValue();
            Logger2.d(T, "mTlIdToExtensionMap " + tlID + ", " + extensionSelectedForTimeLimit);
            // Zero means no extension was chosen, so the id is left out of the new map.
            if (entry.getValue() == 0) {
                continue;
            }
            String nPage = "0";

            // Each kept id gets a fresh one-element list with page "0", for example
            // TimeLimitRewardInfo("a", 15, "0").
            List<TimeLimitRewardInfo> rewardInfoListList = new ArrayList<>();
            rewardInfoListList.add(new TimeLimitRewardInfo(tlID, extensionSelectedForTimeLimit, nPage));
            newTimeLimitRewardsMap.put(tlID, rewardInfoListList);

        }
        profile.setTimeLimitsRewardsMap(newTimeLimitRewardsMap);

        HashMap<Integer, List<OffTimeRewardInfo>> newOffTimeRewardsMap = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : offTimeExtensionMap.entrySet()) {
            Integer utId = entry.getKey();
            Integer extensionSelectedForUnivTime = entry.getValue();
            if (entry.getValue() == 0) {
                continue;
            }
            String nPage = "0";

            List<OffTimeRewardInfo> rewardInfoListList = new ArrayList<>();
            rewardInfoListList.add(new OffTimeRewardInfo(utId, extensionSelectedForUnivTime, nPage));
            newOffTimeRewardsMap.put(utId, rewardInfoListList);
        }

        profile.setOffTimeRewardsMap(newOffTimeRewardsMap);
        handleProfileSync();
    }

    /**
     * Locks or unlocks the normal toolbar's Done and Back while the multi-select toolbar is shown.
     */
    private void setTouchForActivity(boolean enabled) {
        toolbarDoneView.setEnabled(enabled);
        toolbarBackView.setEnabled(enabled);
    }

    @Override
    protected int getContentLayoutResId() {
        return com.valsaro.familycontrols.R.layout.activity_rewardsummary;
    }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder builder = new BaseToolbarActivity.ToolbarBuilder()
                .setTitle(com.valsaro.familycontrols.R.string.rewardssummarytitle)
                .setDoneStr(com.valsaro.familycontrols.R.string.done);
        this.setToolbar(builder);
        toolbarBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Done stays hidden and disabled until showSaveIcon reveals it after the first edit.
        toolbarDoneView.setVisibility(View.INVISIBLE);
        toolbarDoneView.setEnabled(false);
        toolbarDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveChanges();
            }
        });
    }

    private void startProfileActivity() {
        Intent intent = new Intent();
        intent.setClass(RewardSummaryActivity.this, ProfileActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing ProfileActivity in the
        // task, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void handleSyncSuccess() {
        super.handleSyncSuccess();
        // After a successful sync the saved rewards stand, so the screen goes to the profile
        // instead of simply finishing.
        startProfileActivity();
    }

    public boolean isDirty() {
        return dirty;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 28 is the request code passed to startConfirmCancelChangesForResult in onBackPressed.
        // Any result other than RESULT_OK clears the dirty flag first, so the following
        // onBackPressed takes the plain exit path and restores the baseline. RESULT_OK saves
        // instead.
        if (requestCode == 28) {
            if (resultCode != Activity.RESULT_OK) {
                Logger2.d(T, "Reward Summary DON'T SAVE changes");
                setDirtyFlag(false);
                onBackPressed();
            } else {
                Logger2.d(T, "Reward Summary SAVE changes");
                saveChanges();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.d(T, "onBackPressed");
        // Checked in order: a running task receives the back press, unsaved edits open the
        // confirmation screen, and otherwise the activity leaves.
        if (pendingTask != null && pendingTask.isRunning()) {
            pendingTask.handleBackPress();
        } else if (isDirty()) {
            this.startConfirmCancelChangesForResult(
                    28, AnimationUtils2.getStatusBarColor(this));
        } else {
            // Leaving without saving puts the maps cached in onCreate back on the editable
            // profile, which undoes changes made on this screen.
            super.onBackPressed();
            CacheMediator cm = CacheMediator.getInstance();
            CircleProfile profile =
                    CircleProfile.getEditableInstance(getApplicationContext());
            profile.setTimeLimitsRewardsMap(cm.getCachedTimeLimitRewardsMap());
            profile.setOffTimeRewardsMap(cm.getCachedOffTimeRewardsMap());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d(T, "onCreate");
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Context context = getApplicationContext();

        CircleProfile profile = CircleProfile.getEditableInstance(context);
        CacheMediator cm = CacheMediator.getInstance();
        // The baseline is cached before the adapter is built from the editable profile, because
        // onBackPressed restores it on exit.
        cm.setCachedTimeLimitRewardsMap(profile.getTimeLimitRewardsMap());
        cm.setCachedOffTimeRewardsMap(profile.getOffTimeRewardsMap());

        timeLimitExtensionMap = new HashMap<>();
        offTimeExtensionMap = new HashMap<>();

        recyclerView = (RecyclerView) findViewById(R.id.rewardsummaryrecyclerview);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(context);

        adapter = new RewardSummaryAdapter(this, recyclerView);
        adapter.initFromCurrentEditableProfile(context);

        recyclerView.setVerticalFadingEdgeEnabled(true);
        int fadeSize =
                getResources().getDimensionPixelOffset(com.valsaro.familycontrols.R.dimen.view_fade_h);
        recyclerView.setFadingEdgeLength(fadeSize);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(mLayoutManager);

        AppEventLogger.onEvent(
                AbsAppEventProxy.EventType.CREATE_ACTIVITY_REWARDSUMMARY,
                context);
    }

    @Override
    protected List<SyncCommand<Boolean>> getSyncCommands(Context context) {
        return SyncTaskFactory.createRewardsTasks(context);
    }

    public void setDirtyFlag(boolean flag) {
        dirty = flag;
    }

    /**
     * Builds "<count> " followed by the singular string only when count is 1, so both 0 and 3 use
     * the plural. Delete is shown, enabled and given an accessibility action only when count is
     * above 0.
     */
    protected void setMultiSelectTitle(int count) {
        boolean anySelected = count > 0;
        deleteButton.setEnabled(anySelected);
        deleteButton.setVisibility((anySelected) ? View.VISIBLE : View.INVISIBLE);
        if (anySelected) {
            AccessibilityUtils.addCustomAction(deleteButton, getString(com.valsaro.familycontrols.R.string.access_deleterewards));
        }
        int strId = count == 1 ? com.valsaro.familycontrols.R.string.selected_singular
                : com.valsaro.familycontrols.R.string.selected_plural;
        String s = String.valueOf(count) + " " + getString(strId);
        titleView.setText(s);
    }

    /**
     * Marking the screen dirty here is what makes a later back press ask before discarding.
     */
    public void showSaveIcon() {
        setDirtyFlag(true);
        toolbarDoneView.setVisibility(View.VISIBLE);
        toolbarDoneView.setEnabled(true);
        AccessibilityUtils.addCustomAction(toolbarDoneView, getString(com.valsaro.familycontrols.R.string.access_savechanges));
    }

    /**
     * Clears the adapter's multi-select state and selection before redrawing. It then removes the
     * multi-select toolbar from the content frame and brings back the normal toolbar.
     */
    protected void endMultiSelectMode() {
        adapter.setMultiSelectMode(false);
        adapter.setSelectedItemCount(0);
        adapter.getModifiedRewardInfoSet().clear();
        adapter.notifyDataSetChanged();
        adapter.invalidateAll();

        // remove the multi select toolbar
        ((FrameLayout) findViewById(android.R.id.content)).removeView(findViewById(R.id.toolbarRewardMultiSelect));

        toolbar.setVisibility(View.VISIBLE);

        // re-enable the activity
        setTouchForActivity(true);
    }

    /**
     * Swaps the normal toolbar for a multi-select toolbar added to the content frame and wires its
     * back and delete buttons. The title comes from the adapter's current selection count, which
     * needs deleteButton and titleView to be found first.
     */
    protected void startMultiSelectMode() {
        Logger2.d(T, "startMultiSelectMode");
        Context context = getApplicationContext();
        adapter.setMultiSelectMode(true);
        adapter.getModifiedRewardInfoSet().clear();

        toolbar.setVisibility(View.INVISIBLE);

        // Disable the screen until we are ready to process input next
        setTouchForActivity(false);

        // Passing the content frame as root attaches the toolbar there, and endMultiSelectMode
        // later removes it by id.
        View.inflate(this, R.layout.item_rewardsummary_multiselect_tb, (FrameLayout) findViewById(android.R.id.content));
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Toolbar inflatedView = (Toolbar) vi.inflate(R.layout.item_rewardsummary_multiselect_tb, null, false);

        backButton = (ImageView) findViewById(R.id.imgBackRewardMultiSelect);
        titleView = (TextView) findViewById(R.id.txtTitleRewardMultiSelect);
        deleteButton = (TextView) findViewById(R.id.txtDeleteRewardMultiSelect);
        Drawable rippleDrawable = UiHelper.getRippleDrawable(context,
                com.valsaro.familycontrols.R.color.secondary, com.valsaro.familycontrols.R.color.white);
        backButton.setBackground(rippleDrawable);
        backButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // The delete button gets its own mutated copy of the ripple, so changes to its drawable
        // state leave the back button's drawable alone.
        deleteButton.setBackground(rippleDrawable.getConstantState().newDrawable().mutate());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clears the delete marks, while Delete removes the marked items. Both then
                // end multi-select mode.
                adapter.resetRewardDeleteFlags();
                endMultiSelectMode();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeSelectedItems();
                endMultiSelectMode();
            }
        });

        setMultiSelectTitle(adapter.getSelectedItemCount());
    }

}
