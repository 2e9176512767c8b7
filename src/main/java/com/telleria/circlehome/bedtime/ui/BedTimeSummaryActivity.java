/*
 * Shows a profile's weekday and weekend bedtime schedules as two cards, each with its own on/off
 * switch, and lets the user save or abandon edits. onCreate snapshots both schedules into
 * CacheMediator as copies, and every later path compares against or restores from that snapshot.
 * Each onResume reloads the schedules from the editable CircleProfile and rebinds the cards, so
 * edits made in the details screen appear on return. Switch toggles mark the profile's bedtime
 * dirty flag, which decides the toolbar button label and whether Back asks before discarding.
 * Saving may first pass through a rewards-affected confirmation, and ends in a sync whose success
 * either advances profile setup or finishes the screen.
 */
package com.telleria.circlehome.bedtime.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.bedtime.model.BedTimeInfo;
import com.telleria.circlehome.bedtime.util.BedTimeConflictChecker;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventTracker;
import com.telleria.circlehome.logic.RewardTaskFactory;
import com.telleria.circlehome.logic.base.BaseActivity;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.ConfirmRewardsAffectedActivity;
import com.telleria.circlehome.ui.ScreenCallback;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.devices.AddDevicesLandingActivity;
import com.telleria.circlehome.ui.devices.AssignDevicesActivity;
import com.telleria.circlehome.ui.toolbar.ToolbarSetup;
import com.telleria.circlehome.utils.DateUtils;
import com.telleria.circlehome.utils.Logger2;
import lib.common.async.task.ResultListener;
import com.valsaro.familycontrols.R;

import java.util.List;

public class BedTimeSummaryActivity extends BaseActivity {
    private static final String TAG = BedTimeSummaryActivity.class.getCanonicalName();
    /**
     * Static, so it is shared by every instance. onCreate sets it, and it is passed as the color
     * extra to the rewards-affected confirmation screen.
     */
    private static int accentColor;
    /**
     * Read from the intent in onCreate. When true, setup is treated as incomplete, and the toolbar
     * button can read Skip instead of being hidden.
     */
    private boolean addProfileFlag;
    /**
     * Holds the id found by the last getAffectedRewardId call, or -1 when none was found. A later
     * confirmed request 43 removes this id from the profile's off-time rewards map.
     */
    private int affectedRewardId;
    private View emptyView;
    private View weekdayCard;
    private ImageView weekdayIcon;
    private TextView weekdayHeader;
    private TextView weekdayStartTimeLabel;
    private TextView weekdayStartLabel;
    private TextView weekdayStartTimeValue;
    private TextView weekdayAwakeLabel;
    private TextView weekdayAwakeValue;
    private View weekendCard;
    private ImageView weekendIcon;
    private TextView weekendHeader;
    private TextView weekendStartTimeLabel;
    private TextView weekendStartLabel;
    private TextView weekendStartTimeValue;
    private TextView weekendAwakeLabel;
    private TextView weekendAwakeValue;
    private Button addWeekendButton;
    private BedTimeInfo weekdayBedTime;
    private BedTimeInfo weekendBedTime;
    /**
     * True when the cache reports at least one profile and the screen was not opened to add one.
     * It decides whether Back prompts, whether Back finishes or navigates up, and where a
     * successful sync leads.
     */
    private boolean setupComplete;
    private View weekdayStartContainer;
    private View weekdayEndContainer;
    private View weekendStartContainer;
    private View weekendEndContainer;
    private TextView weekdayDaysText;
    private TextView weekendDaysText;
    private TextView awakeNoticeText;
    private SwitchCompat weekdaySwitch;
    private SwitchCompat weekendSwitch;

    private CompoundButton.OnCheckedChangeListener weekdaySwitchListener;

    private CompoundButton.OnCheckedChangeListener weekendSwitchListener;

    private View.OnClickListener weekdayCardClickListener;

    private View.OnClickListener weekendCardClickListener;
    public View.OnClickListener emptyStartListener;

    /**
     * Although named for the weekend, the listener opens the weekday details screen with saving
     * enabled. onCreate installs it as the empty state's start button handler.
     */
    public View.OnClickListener createAddWeekendListener() {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BedTimeSummaryActivity.this.openBedTimeDetails(true, true);
            }
        };
    }

    /**
     * Greys out the weekday card with the disabled icon and grey ripple. Passing true to
     * setViewsEnabled applies the disabled text color to all six weekday text views.
     */
    private void hideWeekdayViews() {
        Logger2.log(TAG, "hideWeekdayViews()");
        Drawable idrawable = getResources().getDrawable(R.drawable.ic_feature_bedtime_disabled);
        this.weekdayIcon.setImageDrawable(idrawable);
        Drawable idrawable2 = getResources().getDrawable(R.drawable.ripple_grayonwhite);
        this.weekdayCard.setBackground(idrawable2);
        setViewsEnabled(true, true);
    }

    /**
     * Keeps the weekend card on screen in its disabled look, leaving the header's visibility
     * unchanged. The weekend switch listener calls this when the switch is turned off.
     */
    private void hideWeekendCards() {
        hideWeekendViews(false);
    }

    /**
     * With hideAll the whole weekend section collapses to the add-weekend button, used when there
     * is no weekend schedule or it covers no days. Without it the card stays visible but greyed.
     * Visibility values are the standard View constants: 0 is VISIBLE and 8 is GONE.
     */
    private void hideWeekendViews(boolean hideAll) {
        Logger2.log(TAG, "hideWeekendViews() hideAll: " + hideAll);
        if (hideAll) {
            this.weekendCard.setVisibility(8);
            this.weekendHeader.setVisibility(8);
            this.addWeekendButton.setVisibility(0);
            this.addWeekendButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    BedTimeSummaryActivity.this.openBedTimeDetails(false, true);
                }
            });
        } else {
            this.weekendCard.setVisibility(0);
            this.addWeekendButton.setVisibility(8);
        }
        setViewsEnabled(true, false);
        Drawable idrawable = getResources().getDrawable(R.drawable.ic_feature_bedtime_disabled);
        this.weekendIcon.setImageDrawable(idrawable);
        Drawable idrawable2 = getResources().getDrawable(R.drawable.ripple_grayonwhite);
        this.weekendCard.setBackground(idrawable2);
    }

    /**
     * Also rebinds the weekend card, which reloads the weekend schedule from the profile. After
     * the weekend switch moves weekend days off the weekday schedule, this refresh shows both
     * cards.
     */
    private void showWeekdayViews() {
        Logger2.log(TAG, "showWeekdayViews()");
        this.weekdayCard.setVisibility(0);
        Drawable idrawable = getResources().getDrawable(R.drawable.ic_feature_bedtime);
        this.weekdayIcon.setImageDrawable(idrawable);
        Drawable idrawable2 = getResources().getDrawable(R.drawable.ripple_flavoronwhite);
        this.weekdayCard.setBackground(idrawable2);
        setViewsEnabled(false, true);
        bindWeekendBedTime();
    }

    private void showWeekendCards() {
        showWeekendViews(false);
    }

    /**
     * If no weekend schedule exists yet, the profile's default weekend schedule is used, so the
     * switch listener always has an object to enable. showAll also brings back the header and card
     * hidden by hideWeekendViews(true) and removes the add button.
     */
    private void showWeekendViews(boolean showAll) {
        Logger2.log(TAG, "showWeekendViews() showAll: " + showAll);
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        if (this.weekendBedTime == null) {
            this.weekendBedTime = profile.getDefaultBedTimeInfoWeekend(context);
        }
        if (showAll) {
            this.weekendHeader.setVisibility(0);
            this.weekendCard.setVisibility(0);
            this.addWeekendButton.setVisibility(8);
        }
        Drawable idrawable = getResources().getDrawable(R.drawable.ic_feature_bedtime);
        this.weekendIcon.setImageDrawable(idrawable);
        Drawable idrawable2 = getResources().getDrawable(R.drawable.ripple_flavoronwhite);
        this.weekendCard.setBackground(idrawable2);
        setViewsEnabled(false, false);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log(TAG, "onNewIntent " + DateUtils.describeIntent(intent));
    }

    /**
     * Pins all four sides of the empty view to the root layout. ConstraintSet side constants 6, 7,
     * 3 and 4 are START, END, TOP and BOTTOM, so the view is centered both ways. Cloning first
     * keeps the constraints already on the layout's other children.
     */
    private void centerEmptyView(ConstraintLayout constraintLayout) {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(constraintLayout);
        cs.connect(this.emptyView.getId(), 6, constraintLayout.getId(), 6);
        cs.connect(this.emptyView.getId(), 7, constraintLayout.getId(), 7);
        cs.connect(this.emptyView.getId(), 3, constraintLayout.getId(), 3);
        cs.connect(this.emptyView.getId(), 4, constraintLayout.getId(), 4);
        cs.applyTo(constraintLayout);
    }

    /**
     * Reloads both schedules from the profile. A weekday schedule counts as set up whenever one
     * exists, whether or not it is enabled.
     */
    protected void setEmptyView() {
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        this.weekdayBedTime = profile.getBedTimeInfoWeekday();
        this.weekendBedTime = profile.getBedTimeInfoWeekend();
        boolean btUpdated = this.weekdayBedTime != null;
        Logger2.log(TAG, "setEmptyView bt updated before? " + btUpdated);
        // The empty view is inflated at most once per activity, because it stays in the field
        // after the first onResume.
        if (this.emptyView == null) {
            Logger2.log(TAG, "setEmptyView emptyView null");
            int drawableResId = R.drawable.bedtime_empty_state;
            String title = getString(R.string.bedtimeempty_title);
            String subTitle = getString(R.string.bedtimeempty_msg);
            this.emptyView = UiHelper.inflateEmptyView(this, drawableResId, title, subTitle, true);
            if (this.emptyView != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) findViewById(R.id.bedtimeRootContainer);
                // The two -1 values are MATCH_PARENT for width and height, so the empty state
                // covers the whole root container.
                rootLayout.addView(this.emptyView, -1, -1);
                // The view gets a generated id before centering, because ConstraintSet connects
                // views by id and an inflated view may have none.
                this.emptyView.setId(View.generateViewId());
                centerEmptyView(rootLayout);
            } else {
                Logger2.log(TAG, "setEmptyView mEmptyView null, not inflated");
            }
        }
        if (this.emptyView != null) {
            // Once a weekday schedule exists, the empty state is hidden for good. Otherwise its
            // start button gets the listener from onCreate, which is why onCreate must create that
            // listener before the first onResume.
            if (btUpdated) {
                this.emptyView.setVisibility(8);
            } else {
                Button emptyStartBtn = (Button) this.emptyView.findViewById(R.id.btnEmptyStart);
                emptyStartBtn.setOnClickListener(this.emptyStartListener);
            }
        } else {
            Logger2.log(TAG, "setEmptyView emptyView null");
        }
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
    }

    @Override // android.app.Activity
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Rebinds everything on each resume because the details screen is started without waiting for
     * a result. Setting the empty view first loads both schedules, and the weekday bind reads
     * weekendBedTime, so this order matters.
     */
    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        Logger2.log(TAG, "onResume");
        setEmptyView();
        bindWeekdayBedTime();
        bindWeekendBedTime();
        updateSaveButton();
        updateContentDescriptions();
    }

    /**
     * Returns early without touching the views when the profile has no weekday schedule, leaving
     * the empty state in front.
     */
    private void bindWeekdayBedTime() {
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        this.weekdayBedTime = profile.getBedTimeInfoWeekday();
        if (this.weekdayBedTime == null) {
            return;
        }
        Logger2.log(TAG, "setWeekdayVisibility mBedTimeInfoWeekday.isEnabled=" + this.weekdayBedTime.isEnabled());
        // Applies the age-based default times only for a fresh layout. The weekday schedule must
        // be off and cover at least 7 days, and the weekend schedule must exist, be off and cover
        // no days. For example, weekday off with 7 days and weekend off with 0 days gets the
        // defaults. A weekend with 2 days keeps the stored times.
        if (!this.weekdayBedTime.isEnabled() && this.weekdayBedTime.getApplicableDayCount() >= 7 && this.weekendBedTime != null && !this.weekendBedTime.isEnabled() && this.weekendBedTime.getApplicableDayCount() <= 0) {
            this.weekdayBedTime.setDefaultTimeForAgeLevel(context, profile.getAgeCategory());
        }
        String time = UiHelper.formatTime(this.weekdayBedTime.getBedTimeCalendarObject(), context);
        this.weekdayStartTimeValue.setText(time);
        this.weekdayStartLabel.setText(R.string.bedtime);
        String time2 = UiHelper.formatTime(this.weekdayBedTime.getAwakeTimeCalendarObject(), context);
        this.weekdayAwakeValue.setText(time2);
        this.weekdayAwakeLabel.setText(R.string.awake);
        String days = this.weekdayBedTime.getDaysString(context);
        this.weekdayDaysText.setText(days);
        boolean on = this.weekdayBedTime.isEnabled();
        // The listener is removed while the stored state is applied, so binding does not fire it,
        // which would mark the profile dirty and change the schedule. It is then put back.
        this.weekdaySwitch.setOnCheckedChangeListener(null);
        this.weekdaySwitch.setChecked(on);
        this.weekdaySwitch.setOnCheckedChangeListener(this.weekdaySwitchListener);
        this.weekdayCard.setOnClickListener(this.weekdayCardClickListener);
        if (on) {
            showWeekdayViews();
        } else {
            hideWeekdayViews();
        }
    }

    /**
     * A missing weekend schedule collapses the section to the add-weekend button. A disabled
     * schedule with no days gets the age-based default times before its values are shown.
     */
    private void bindWeekendBedTime() {
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        this.weekendBedTime = profile.getBedTimeInfoWeekend();
        if (this.weekendBedTime == null) {
            hideWeekendViews(true);
            return;
        }
        if (!this.weekendBedTime.isEnabled() && this.weekendBedTime.getApplicableDayCount() <= 0) {
            this.weekendBedTime.setDefaultTimeForAgeLevel(context, profile.getAgeCategory());
        }
        String time = UiHelper.formatTime(this.weekendBedTime.getBedTimeCalendarObject(), context);
        this.weekendStartTimeValue.setText(time);
        this.weekendStartLabel.setText(R.string.bedtime);
        String time2 = UiHelper.formatTime(this.weekendBedTime.getAwakeTimeCalendarObject(), context);
        this.weekendAwakeValue.setText(time2);
        this.weekendAwakeLabel.setText(R.string.awake);
        String days = this.weekendBedTime.getDaysString(context);
        this.weekendDaysText.setText(days);
        boolean on = this.weekendBedTime.isEnabled();
        this.weekendSwitch.setOnCheckedChangeListener(null);
        this.weekendSwitch.setChecked(on);
        this.weekendSwitch.setOnCheckedChangeListener(this.weekendSwitchListener);
        this.weekendSwitch.setOnCheckedChangeListener(this.weekendSwitchListener);
        this.weekendCard.setOnClickListener(this.weekendCardClickListener);
        // The day count picks the layout. Enabled with, say, 2 days shows the full section.
        // Disabled with 0 days collapses it to the add button. Disabled with 2 days keeps a greyed
        // card. Enabled with 0 days restyles the card without changing visibility.
        int days2 = this.weekendBedTime.getApplicableDayCount();
        boolean displayEmpty = days2 <= 0;
        if (on) {
            showWeekendViews(days2 > 0);
        } else {
            hideWeekendViews(displayEmpty);
        }
    }

    /**
     * Without unsaved changes the button acts as Skip and moves straight to the next setup screen.
     * With changes, a reward tied to a schedule that no longer applies today sends the user to the
     * rewards-affected confirmation (request 43) before anything is written.
     */
    private void saveBedTime() {
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        CacheMediator cacheMediator = CacheMediator.getInstance();
        if (profile.isBedTimeDirty()) {
            int affectedRewardId = getAffectedRewardId();
            if (affectedRewardId == -1) {
                profile.setBedTimeInfoWeekday(this.weekdayBedTime);
                profile.setBedTimeInfoWeekend(this.weekendBedTime);
                // The cache now holds copies of the saved objects, so a later Back restores these
                // rather than the values from onCreate.
                cacheMediator.setCachedBedTimeInfoWeekday(BedTimeConflictChecker.copy(this.weekdayBedTime));
                cacheMediator.setCachedBedTimeInfoWeekend(BedTimeConflictChecker.copy(this.weekendBedTime));
                Logger2.log(TAG, "BedtimeSummary Activity ids: " + this.weekdayBedTime + " " + this.weekendBedTime);
                // The dirty flag stays set until the sync finishes. If this step were skipped the
                // button would fall back to Skip or be hidden while the save is still running.
                setDirtyFlag(true);
                startSync();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, ConfirmRewardsAffectedActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", 1);
            intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", accentColor);
            startActivityForResult(intent, 43);
            return;
        }
        navigateToNextScreen();
    }

    /**
     * After setup, unsaved changes raise the cancel-changes dialog (request 44) instead of
     * leaving. Otherwise the profile is reset from the cached snapshot, which drops any edits.
     * During setup the user goes up to the parent activity instead of finishing.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        CacheMediator cacheMediator = CacheMediator.getInstance();
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        boolean dirty = profile.isBedTimeDirty();
        if (this.setupComplete && dirty) {
            Logger2.log(TAG, "onBackPressed bedtimes dirty getCachedBedTimeInfoWeekday: " + cacheMediator.getCachedBedTimeInfoWeekday());
            String message = UiHelper.getCancelChangesMessage(this);
            showConfirmDialog(44, message);
        } else {
            Logger2.log(TAG, "onBackPressed bedtimes not dirty");
            profile.setBedTimeInfoWeekday(cacheMediator.getCachedBedTimeInfoWeekday());
            profile.setBedTimeInfoWeekend(cacheMediator.getCachedBedTimeInfoWeekend());
            Logger2.log(TAG, "profile weekday bt: " + profile.getBedTimeInfoWeekday());
            Logger2.log(TAG, "profile weekend bt: " + profile.getBedTimeInfoWeekend());
            if (this.setupComplete) {
                finish();
            } else {
                NavUtils.navigateUpFromSameTask(this);
            }
            super.onBackPressed();
        }
    }

    /**
     * Finds, from the schedules stored in the profile, a reward with off-time today whose schedule
     * will no longer apply today. That happens when the edited schedule is disabled or no longer
     * falls on today. Weekend is checked second, so if both qualify the weekend id is returned.
     * Returns -1 when neither matches, or when a schedule is missing, which gives id -1.
     */
    private int getAffectedRewardId() {
        this.affectedRewardId = -1;
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        BedTimeInfo weekdaybti = profile.getBedTimeInfoWeekday();
        BedTimeInfo weekendbti = profile.getBedTimeInfoWeekend();
        int weekdayId = weekdaybti != null ? weekdaybti.getId() : -1;
        int weekendId = weekendbti != null ? weekendbti.getId() : -1;
        int weekdayOffTime = profile.getOffTimeRewardToday(weekdayId);
        if (weekdayOffTime > 0 && (!this.weekdayBedTime.occursToday() || !this.weekdayBedTime.isEnabled())) {
            this.affectedRewardId = weekdayId;
        }
        int weekendOffTime = profile.getOffTimeRewardToday(weekendId);
        if (weekendOffTime > 0 && (!this.weekendBedTime.occursToday() || !this.weekendBedTime.isEnabled())) {
            this.affectedRewardId = weekendId;
        }
        Logger2.log(TAG, "getAffectedBedTimeRewardId retval: " + this.affectedRewardId);
        return this.affectedRewardId;
    }

    /**
     * Puts the cached snapshot back into the profile, then caches fresh copies. The profile and
     * the cache must not share objects, so later edits to the profile cannot alter the snapshot.
     */
    private void revertCachedBedTimes() {
        CacheMediator cacheMediator = CacheMediator.getInstance();
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        BedTimeInfo cachedBedTimeInfoWeekday = cacheMediator.getCachedBedTimeInfoWeekday();
        BedTimeInfo cachedBedTimeInfoWeekend = cacheMediator.getCachedBedTimeInfoWeekend();
        profile.setBedTimeInfoWeekday(cachedBedTimeInfoWeekday);
        profile.setBedTimeInfoWeekend(cachedBedTimeInfoWeekend);
        cacheMediator.setCachedBedTimeInfoWeekday(BedTimeConflictChecker.copy(cachedBedTimeInfoWeekday));
        cacheMediator.setCachedBedTimeInfoWeekend(BedTimeConflictChecker.copy(cachedBedTimeInfoWeekend));
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        CacheMediator cacheMediator = CacheMediator.getInstance();
        // Request 44 is the cancel-changes dialog. A result of -1 is RESULT_OK, meaning save. Any
        // other result counts as cancel when there is no intent or when the cancel-clicked extra
        // is true, and that extra defaults to true when absent.
        if (requestCode == 44) {
            if (resultCode != -1) {
                boolean cancelClicked = intent == null || intent.getBooleanExtra("com.telleria.circlehome.EXTRA_CANCELCLICKED", true);
                if (cancelClicked) {
                    Logger2.log(TAG, "onActivityResult CONFIRMCANCELCHANGES dont' save changes:" + cacheMediator.getCachedBedTimeInfoWeekday());
                    // Clearing the flag first makes the repeated onBackPressed take its not-dirty
                    // branch. That branch restores the snapshot and leaves instead of showing the
                    // dialog again.
                    setDirtyFlag(false);
                    onBackPressed();
                    return;
                }
                return;
            }
            Logger2.log(TAG, "onActivityResult CONFIRMCANCELCHANGES save: " + cacheMediator.getCachedBedTimeInfoWeekday());
            // Same reward check as saveBedTime, so confirming from the dialog can still route
            // through the rewards-affected confirmation.
            int affectedRewardId = getAffectedRewardId();
            if (affectedRewardId == -1) {
                profile.setBedTimeInfoWeekday(this.weekdayBedTime);
                profile.setBedTimeInfoWeekend(this.weekendBedTime);
                startSync();
                return;
            }
            Logger2.log(TAG, "onActivityResult CONFIRMCANCELCHANGES save changes rewards are affected:" + cacheMediator.getCachedBedTimeInfoWeekday());
            Intent intentReward = new Intent();
            intentReward.setClass(this, ConfirmRewardsAffectedActivity.class);
            intentReward.putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", 1);
            intentReward.putExtra("com.telleria.circlehome.EXTRA_COLOR", accentColor);
            startActivityForResult(intentReward, 43);
            return;
        }
        // Request 43 is the rewards-affected confirmation. Declining restores the snapshot and
        // clears the dirty flag. Accepting removes the affected reward recorded by
        // getAffectedRewardId from the profile's off-time rewards map, then syncs.
        if (requestCode == 43) {
            if (resultCode != -1) {
                revertCachedBedTimes();
                setDirtyFlag(false);
                Logger2.log(TAG, "onActivityResult CONFIRMREWARDSAFFECTED cancel" + cacheMediator.getCachedBedTimeInfoWeekday());
            } else {
                profile.getOffTimeRewardsMap().remove(Integer.valueOf(this.affectedRewardId));
                startSync();
            }
        }
    }

    /**
     * Shows the button as Save while dirty. When the flag is cleared it returns to Skip while
     * adding a profile, and is hidden otherwise.
     */
    private void updateSaveButton() {
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        if (profile.isBedTimeDirty()) {
            actionButton.setVisibility(0);
            actionButton.setText(R.string.save);
            actionButton.setContentDescription(getString(R.string.save));
        } else if (this.addProfileFlag) {
            actionButton.setText(R.string.skip);
            actionButton.setContentDescription(getString(R.string.skip));
        } else {
            actionButton.setVisibility(8);
        }
    }

    /**
     * Every change to the flag goes through here, so the toolbar button label and visibility
     * always follow the profile's dirty state.
     */
    private void setDirtyFlag(boolean v) {
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        profile.setBedTimeDirtyFlag(v);
        updateSaveButton();
    }

    /**
     * The back button goes through onBackPressed, so toolbar Back gets the same unsaved-changes
     * check. The action button always calls saveBedTime, which itself decides between Save and
     * Skip.
     */
    @Override
    protected void initToolbar() {
        applyToolbarConfig(new ToolbarConfig.ToolbarBuilder().title(R.string.bedtime).actionText(R.string.skip));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BedTimeSummaryActivity.this.onBackPressed();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BedTimeSummaryActivity.this.saveBedTime();
            }
        });
    }

    /**
     * Started without a result, so the new values are picked up by the rebinding in onResume.
     * isWeekday picks which schedule the details screen edits, and enablesave is passed as a
     * separate extra.
     */
    private void openBedTimeDetails(boolean isWeekday, boolean enablesave) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), BedTimeDetailsActivity.class);
        String msg = getString(R.string.setbedtime);
        intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", msg);
        intent.putExtra("com.telleria.circlehome.EXTRA_ISWEEKDAY", isWeekday);
        intent.putExtra("com.telleria.circlehome.EXTRA_ENABLESAVE", enablesave);
        startActivity(intent);
    }

    /**
     * Both cards use the same layout, so the same child ids are looked up inside each card's
     * container. The start and end containers each hold a label and a value view.
     */
    private void bindWeekdayViews() {
        View headerView = findViewById(R.id.header_weekday);
        this.weekdayHeader = (TextView) headerView.findViewById(R.id.txtItemString);
        this.weekdayHeader.setText(R.string.weekdays);
        this.weekdayCard = findViewById(R.id.weekdayBedTimeCard);
        this.weekdayIcon = (ImageView) this.weekdayCard.findViewById(R.id.imgBedTimeIcon);
        this.weekdayStartTimeLabel = (TextView) this.weekdayCard.findViewById(R.id.txtStartTimeLabel);
        this.weekdaySwitch = (SwitchCompat) this.weekdayCard.findViewById(R.id.switchTime);
        this.weekdayDaysText = (TextView) this.weekdayCard.findViewById(R.id.txtWeekContainer);
        this.weekdayStartContainer = this.weekdayCard.findViewById(R.id.containerStartTime);
        this.weekdayStartLabel = (TextView) this.weekdayStartContainer.findViewById(R.id.txtStartTime);
        this.weekdayStartTimeValue = (TextView) this.weekdayStartContainer.findViewById(R.id.txtTimeValue);
        this.weekdayEndContainer = this.weekdayCard.findViewById(R.id.containerEndTime);
        this.weekdayAwakeLabel = (TextView) this.weekdayEndContainer.findViewById(R.id.txtStartTime);
        this.weekdayAwakeValue = (TextView) this.weekdayEndContainer.findViewById(R.id.txtTimeValue);
        this.weekdayCardClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BedTimeSummaryActivity.this.openBedTimeDetails(true, false);
            }
        };
        // The listener changes the in-memory weekday schedule only. The change reaches the profile
        // when it is saved, and an earlier snapshot can replace it on Back or cancel.
        this.weekdaySwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Context context = BedTimeSummaryActivity.this.getApplicationContext();
                BedTimeSummaryActivity.this.setDirtyFlag(true);
                BedTimeSummaryActivity.this.weekdayBedTime.setEnabled(isChecked);
                if (isChecked) {
                    BedTimeSummaryActivity.this.showWeekdayViews();
                } else {
                    BedTimeSummaryActivity.this.hideWeekdayViews();
                }
                String contentDescription = BedTimeConflictChecker.getSwitchDescription(context, isChecked, true);
                BedTimeSummaryActivity.this.weekdaySwitch.setContentDescription(contentDescription);
            }
        };
        this.weekdaySwitch.setOnCheckedChangeListener(this.weekdaySwitchListener);
    }

    private void bindWeekendViews() {
        View headerView = findViewById(R.id.header_weekend);
        this.weekendHeader = (TextView) headerView.findViewById(R.id.txtItemString);
        this.weekendHeader.setText(R.string.weekend);
        this.weekendCard = findViewById(R.id.weekendBedTimeCard);
        this.weekendIcon = (ImageView) this.weekendCard.findViewById(R.id.imgBedTimeIcon);
        this.weekendStartTimeLabel = (TextView) this.weekendCard.findViewById(R.id.txtStartTimeLabel);
        this.weekendSwitch = (SwitchCompat) this.weekendCard.findViewById(R.id.switchTime);
        this.weekendDaysText = (TextView) this.weekendCard.findViewById(R.id.txtWeekContainer);
        this.weekendStartContainer = this.weekendCard.findViewById(R.id.containerStartTime);
        this.weekendStartLabel = (TextView) this.weekendStartContainer.findViewById(R.id.txtStartTime);
        this.weekendStartTimeValue = (TextView) this.weekendStartContainer.findViewById(R.id.txtTimeValue);
        this.weekendEndContainer = this.weekendCard.findViewById(R.id.containerEndTime);
        this.weekendAwakeLabel = (TextView) this.weekendEndContainer.findViewById(R.id.txtStartTime);
        this.weekendAwakeValue = (TextView) this.weekendEndContainer.findViewById(R.id.txtTimeValue);
        this.weekendCardClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BedTimeSummaryActivity.this.openBedTimeDetails(false, false);
            }
        };
        // When turned on and the weekend schedule covers no days, the weekend days are taken off
        // the weekday schedule and given to the weekend one, so the two do not overlap.
        this.weekendSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Context context = BedTimeSummaryActivity.this.getApplicationContext();
                BedTimeSummaryActivity.this.setDirtyFlag(true);
                // Covers the case where the profile has no weekend schedule yet, so that
                // setEnabled below has an object to act on.
                if (BedTimeSummaryActivity.this.weekendBedTime == null) {
                    CircleProfile profile = CircleProfile.getEditableInstance(context);
                    BedTimeSummaryActivity.this.weekendBedTime = profile.getDefaultBedTimeInfoWeekend(context);
                }
                BedTimeSummaryActivity.this.weekendBedTime.setEnabled(isChecked);
                if (isChecked) {
                    if (BedTimeSummaryActivity.this.weekendBedTime.getApplicableDayCount() <= 0) {
                        BedTimeSummaryActivity.this.weekdayBedTime.setWeekendDays(false);
                        BedTimeSummaryActivity.this.weekendBedTime.setWeekendDays(true);
                        if (BedTimeSummaryActivity.this.weekdayBedTime.isEnabled()) {
                            BedTimeSummaryActivity.this.showWeekdayViews();
                        }
                    }
                    BedTimeSummaryActivity.this.showWeekendCards();
                } else {
                    BedTimeSummaryActivity.this.hideWeekendCards();
                }
                String contentDescription = BedTimeConflictChecker.getSwitchDescription(context, isChecked, false);
                BedTimeSummaryActivity.this.weekendSwitch.setContentDescription(contentDescription);
            }
        };
        this.weekendSwitch.setOnCheckedChangeListener(this.weekendSwitchListener);
    }

    /**
     * The six local names do not match the views they hold. With enabled true, all six views get
     * the disabled text color. With false, the days text, start-time value and awake value get the
     * secondary color, while the start-time label, bedtime label and awake label get the
     * high-emphasis color.
     */
    private void setViewsEnabled(boolean enabled, boolean isWeekday) {
        TextView boldThenTextViews;
        TextView regularTextViews;
        TextView startTimeLabel;
        TextView endTimeLabel;
        TextView endTimeTextViews;
        TextView daysText;
        Context context = getApplicationContext();
        if (isWeekday) {
            regularTextViews = this.weekdayStartTimeLabel;
            TextView regularTextViews2 = this.weekdayStartLabel;
            TextView boldThenTextViews2 = this.weekdayStartTimeValue;
            TextView startTimeTextViews2 = this.weekdayAwakeLabel;
            TextView endTimeTextViews2 = this.weekdayAwakeValue;
            boldThenTextViews = regularTextViews2;
            startTimeLabel = startTimeTextViews2;
            endTimeLabel = boldThenTextViews2;
            endTimeTextViews = endTimeTextViews2;
            daysText = this.weekdayDaysText;
        } else {
            regularTextViews = this.weekendStartTimeLabel;
            TextView regularTextViews3 = this.weekendStartLabel;
            TextView boldThenTextViews3 = this.weekendStartTimeValue;
            TextView startTimeTextViews3 = this.weekendAwakeLabel;
            TextView endTimeTextViews3 = this.weekendAwakeValue;
            boldThenTextViews = regularTextViews3;
            startTimeLabel = startTimeTextViews3;
            endTimeLabel = boldThenTextViews3;
            endTimeTextViews = endTimeTextViews3;
            daysText = this.weekendDaysText;
        }
        if (enabled) {
            TextView[] regularTextViews4 = {regularTextViews, boldThenTextViews, endTimeLabel, startTimeLabel, endTimeTextViews, daysText};
            UiHelper.setDisabledTextColor(context, regularTextViews4);
        } else {
            TextView[] boldThenTextViews4 = {daysText, endTimeLabel, endTimeTextViews};
            UiHelper.setTextColor(context, R.color.secondary, boldThenTextViews4);
            TextView[] regularTextViews5 = {regularTextViews, boldThenTextViews, startTimeLabel};
            UiHelper.setTextColor(context, R.color.text_over_light_high, regularTextViews5);
        }
    }

    /**
     * In both arrays index 0 is the weekday view and index 1 the weekend view. The j == 0 check
     * turns that into the weekday argument.
     */
    private void updateContentDescriptions() {
        Context context = getApplicationContext();
        SwitchCompat[] switches = {this.weekdaySwitch, this.weekendSwitch};
        for (int j = 0; j < switches.length; j++) {
            SwitchCompat switchView = switches[j];
            switchView.setContentDescription(BedTimeConflictChecker.getSwitchDescription(context, switchView.isChecked(), j == 0));
        }
        TextView[] dayDescriptionViewsWeekday = {this.weekdayStartTimeLabel, this.weekdayStartLabel, this.weekdayStartTimeValue, this.weekdayAwakeLabel, this.weekdayAwakeValue};
        TextView[] dayDescriptionViewsWeekend = {this.weekendStartTimeLabel, this.weekendStartLabel, this.weekendStartTimeValue, this.weekendAwakeLabel, this.weekendAwakeValue};
        TextView[][] dayEtDescriptionViews = {dayDescriptionViewsWeekday, dayDescriptionViewsWeekend};
        for (int j = 0; j < dayEtDescriptionViews.length; j++) {
            boolean weekday = j == 0;
            // Views that were not found are skipped. Each remaining view gets a time description
            // built from the text it shows right now, so this has to run after the cards are
            // bound.
            for (TextView pickerValueView : dayEtDescriptionViews[j]) {
                if (pickerValueView != null) {
                    String contentDescription = BedTimeConflictChecker.getTimeDescription(context, weekday, pickerValueView.getText().toString());
                    pickerValueView.setContentDescription(contentDescription);
                }
            }
        }
        TextView[] bedValueTextViews = {this.weekdayStartTimeValue, this.weekendStartTimeValue};
        TextView[] awakeValueTextViews = {this.weekdayAwakeValue, this.weekendAwakeValue};
        // Runs after the per-view loop, so any description it assigns to the value views takes the
        // place of the one set there.
        BedTimeConflictChecker.setTimeValueDescriptions(context, bedValueTextViews, true);
        BedTimeConflictChecker.setTimeValueDescriptions(context, awakeValueTextViews, false);
        TextView[] dayTextViews = {this.weekdayDaysText, this.weekendDaysText};
        for (int j = 0; j < dayTextViews.length; j++) {
            boolean weekday = j == 0;
            BedTimeInfo bedTimeInfo = weekday ? this.weekdayBedTime : this.weekendBedTime;
            // A schedule that is not loaded leaves its days text description unchanged.
            if (bedTimeInfo != null) {
                String description = BedTimeConflictChecker.getDaysDescription(context, bedTimeInfo);
                dayTextViews[j].setContentDescription(description);
            }
        }
    }

    /**
     * With no devices and DateUtils.hasVpn returning false, the device landing screen comes next.
     * Otherwise the assign-devices screen does. For example, 0 devices without a VPN goes to the
     * landing screen, and 0 devices with one goes to assign. 67108864 is FLAG_ACTIVITY_CLEAR_TOP,
     * which clears activities above an existing instance of the target.
     */
    private void navigateToNextScreen() {
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        int numDevices = profile.getDeviceCount();
        boolean hasVpn = DateUtils.hasVpn(this);
        Class<?> nextClass;
        if (!hasVpn && numDevices < 1) {
            nextClass = AddDevicesLandingActivity.class;
        } else {
            nextClass = AssignDevicesActivity.class;
        }
        Intent intent = new Intent();
        intent.setClass(this, nextClass);
        intent.putExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", this.addProfileFlag);
        intent.setFlags(67108864);
        startActivity(intent);
    }

    /**
     * During setup a successful sync moves on to the next setup screen. After setup the base class
     * handles success.
     */
    @Override
    protected void handleSyncSuccess() {
        Logger2.log(TAG, "handleSyncSuccess, mSetupComplete: " + this.setupComplete);
        AppEventTracker.track(AbsAppEventProxy.EventType.SET_BEDTIME);
        if (!this.setupComplete) {
            navigateToNextScreen();
        } else {
            super.handleSyncSuccess();
        }
    }

    @Override
    protected List<ResultListener<Boolean>> getSyncTasks(Context context) {
        List<ResultListener<Boolean>> tasks = RewardTaskFactory.createBedTimeTasks(context);
        return tasks;
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getApplicationContext();
        // The color is resolved before super.onCreate, so it is set before anything the base class
        // does during creation.
        accentColor = ContextCompat.getColor(context, R.color.secondary);
        super.onCreate(savedInstanceState);
        CacheMediator cacheMediator = CacheMediator.getInstance();
        // Setup counts as complete only when the cache already holds at least one profile. Opening
        // this screen to add a profile overrides that below.
        this.setupComplete = cacheMediator.getCachedProfileCount() > 0;
        Intent intent = getIntent();
        this.addProfileFlag = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false);
        if (this.addProfileFlag) {
            this.setupComplete = false;
        } else {
            actionButton.setText(R.string.save);
            actionButton.setVisibility(8);
        }
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        this.weekdayBedTime = profile.getBedTimeInfoWeekday();
        String TAG2 = TAG;
        Logger2.log(TAG2, "onCreate mBedTimeInfoWeekday=" + this.weekdayBedTime);
        this.weekendBedTime = profile.getBedTimeInfoWeekend();
        // Copies, not the profile's own objects, form the snapshot that Back and cancel restore.
        // Edits to the live schedules therefore leave it unchanged.
        BedTimeInfo ctWeekday = BedTimeConflictChecker.copy(this.weekdayBedTime);
        BedTimeInfo ctWeekend = BedTimeConflictChecker.copy(this.weekendBedTime);
        cacheMediator.setCachedBedTimeInfoWeekday(ctWeekday);
        cacheMediator.setCachedBedTimeInfoWeekend(ctWeekend);
        // Clears any dirty state left by an earlier screen and sets the toolbar button to match
        // before the views are bound.
        setDirtyFlag(false);
        this.affectedRewardId = -1;
        bindWeekdayViews();
        bindWeekendViews();
        this.addWeekendButton = (Button) findViewById(R.id.btnBedTimeAddWeekend);
        this.addWeekendButton.setText(R.string.addweekend);
        this.awakeNoticeText = (TextView) findViewById(R.id.txtBedTimeAwakeNotice);
        // Must exist before onResume, because setEmptyView attaches it to the empty state's start
        // button.
        this.emptyStartListener = createAddWeekendListener();
        AppEventTracker.track(AbsAppEventProxy.EventType.CREATE_ACTIVITY_BEDTIME);
    }

    /**
     * Adds toolbar setup to the base class's callbacks. attachCallbacks then attaches each
     * registered callback to this activity.
     */
    @Override
    protected void registerCallbacks() {
        super.registerCallbacks();
        this.callbacks.add(new ToolbarSetup());
    }

    @Override
    public void attachCallbacks() {
        super.attachCallbacks();
        for (ScreenCallback callback : this.callbacks) {
            callback.attach(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bedtimesummary;
    }
}
