/*
 * Shows the weeknight and weekend bedtime schedules of the editable profile as two cards, and lets
 * the user switch each on or off, open its details screen, and then save or discard the edits.
 * onCreate copies both schedules into CacheMediator as a baseline snapshot and wires the cards.
 * Each onResume re-reads the profile and redraws the empty view, both cards, the save button and
 * the accessibility descriptions. Toggles set the profile's dirty flag. Saving writes the
 * schedules to the profile and calls handleProfileSync, unless a reward for today would be
 * affected, in which case ConfirmRewardsAffectedActivity must confirm first (request 43). Leaving
 * with dirty edits after setup asks for confirmation (request 44). Otherwise leaving restores the
 * snapshot.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.BedTimeInfo;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.ui.devices.AddDevicesLandingActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.BedTimeUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.util.List;

/**
 * This is the summary activity in the bedtime flow.  from here users
 * can view the weekdays curfew card and the weekend curfew card.  they are
 * also able to toggle them on/off and navigate to the details activity of
 * either the weekday or the weekend curfew card.
 */
public class BedTimeSummaryActivity extends BaseSyncActivity {
    private static final String TAG = BedTimeSummaryActivity.class.getCanonicalName();
    /**
     * True when the cache holds at least one profile and the screen was not opened to add a
     * profile. It decides whether a finished sync goes to the base class or on to device
     * onboarding, and whether back finishes or navigates up. It also decides whether dirty edits
     * trigger the confirm dialog.
     */
    private boolean setupComplete;
    /**
     * Read from the start intent. It forces setupComplete to false, controls whether the empty
     * view shows a skip button, and is forwarded to AddDevicesLandingActivity.
     */
    private boolean addProfileFlag;

    /**
     * Working references for the two cards. setEmptyView and the visibility methods reload them
     * from the profile on every resume. They stay null when the profile has no schedule, until a
     * switch listener or enableWeekendViews fills in a default.
     */
    private BedTimeInfo weekdayBedTimeInfo;
    private BedTimeInfo weekendBedTimeInfo;

    /**
     * Holds the last result of getAffectedBedTimeRewardId, with -1 meaning none. After request 43
     * is confirmed, this key is removed from the profile's off-time rewards map.
     */
    private int affectedRewardId;

    /**
     * Static and set in onCreate. It is passed as EXTRA_COLOR whenever
     * ConfirmRewardsAffectedActivity is started.
     */
    private static int secondaryColor;

    //views
    private View weekdayCard;
    private ImageView weekdayIcon;
    private TextView weekdayStartLabel;
    private SwitchCompat weekdaySwitch;
    private ViewGroup weekdayDaysContainer;
    private View weekdayStartTimeContainer;
    private TextView weekdayBedTimeLabel;
    private TextView weekdayBedTimeValue;
    private View weekdayEndTimeContainer;
    private TextView weekdayAwakeLabel;
    private TextView weekdayAwakeValue;

    private View weekendCard;
    private ImageView weekendIcon;
    private TextView weekendStartLabel;
    private SwitchCompat weekendSwitch;
    private ViewGroup weekendDaysContainer;
    private View weekendStartTimeContainer;
    private TextView weekendBedTimeLabel;
    private TextView weekendBedTimeValue;
    private View weekendEndTimeContainer;
    private TextView weekendAwakeLabel;
    private TextView weekendAwakeValue;
    /**
     * Created lazily on the first setEmptyView call and reused afterwards. It stays null if
     * UiHelper returns no view.
     */
    private View emptyView;

    /**
     * Attached to the weekday card only in setWeekdayVisibility. Until the profile has a weekday
     * schedule, the weekday card has no click handler. It opens details with save disabled.
     */
    private View.OnClickListener weekdayCardClickListener;
    private Button saveButton;
    private CompoundButton.OnCheckedChangeListener weekdaySwitchListener;
    private View.OnClickListener weekendCardClickListener;
    private CompoundButton.OnCheckedChangeListener weekendSwitchListener;
    /**
     * Attached to the empty view's start button. It opens the weekday details screen with save
     * enabled.
     */
    public View.OnClickListener featureStartClickListener;


    @Override
    protected int getContentLayoutResId(){
        return R.layout.activity_bedtimesummary;
    }


    /**
     * Pins all four sides of the empty view to the root container so that it covers the whole
     * layout. clone copies the existing constraints first, so only the empty view's constraints
     * change when applyTo writes the set back. The numeric sides are the ConstraintSet side
     * constants named in the trailing comments.
     */
    private void applyConstraintSet(ConstraintLayout rootLayout) {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(rootLayout);
        cs.connect(emptyView.getId(), 6, rootLayout.getId(), 6);  //start
        cs.connect(emptyView.getId(), 7, rootLayout.getId(), 7);  //end
        cs.connect(emptyView.getId(), 3, rootLayout.getId(), 3);  //top
        cs.connect(emptyView.getId(), 4, rootLayout.getId(), 4);  //bottom
        cs.applyTo(rootLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Context context = getApplicationContext();
        // The color is resolved before super.onCreate and stored statically, so it is ready before
        // any result path needs it.
        secondaryColor = ContextCompat.getColor(context, R.color.secondary);

        super.onCreate(savedInstanceState);

        CacheMediator cache = CacheMediator.getInstance();
        // A cached profile count of zero means first-time setup. In that case a successful sync
        // continues to onboarding instead of closing.
        setupComplete = cache.getCachedProfileCount() > 0;
        Intent intent = getIntent();
        addProfileFlag = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false);
        // Adding another profile is treated like first-time setup even when other profiles exist.
        if (addProfileFlag){
            setupComplete = false;
        }

        saveButton = (Button)findViewById(R.id.btnSave);
        saveButton.setVisibility(View.VISIBLE);
        // The button starts disabled. setSaveEnabled only ever turns it on, so once a toggle makes
        // the profile dirty, it stays enabled for the rest of this activity.
        saveButton.setEnabled(false);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handleSaveChanges();
            }
        });

        CircleProfile profile = CircleProfile.getEditableInstance(context);
        weekdayBedTimeInfo = profile.getBedTimeInfoWeekday();

        Logger2.d(TAG, "onCreate mBedTimeInfoWeekday=" + weekdayBedTimeInfo);
        weekendBedTimeInfo = profile.getBedTimeInfoWeekend();
        // Independent copies form the baseline snapshot. undoChanges and onBackPressed put this
        // snapshot back into the profile when edits are discarded. handleSaveChanges replaces it
        // after a save.
        BedTimeInfo weekdayBTCache = BedTimeUtils.copyBedTime(weekdayBedTimeInfo);   // cache weekday initial value
        BedTimeInfo weekendBTCache = BedTimeUtils.copyBedTime(weekendBedTimeInfo);  // cache weekend initial value

        cache.setCachedBedTimeInfoWeekday(weekdayBTCache);
        cache.setCachedBedTimeInfoWeekend(weekendBTCache);

        // Each visit starts clean. This call also runs setSaveEnabled, which leaves the button
        // disabled because the flag is false.
        setBedTimeDirtyFlag(false);
        affectedRewardId = -1;

        // The views must exist before onResume, because setEmptyView and the visibility methods
        // write into them.
        initWeekdayViews();
        initWeekendViews();
        featureStartClickListener = getFeatureStartClickListener();
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_BEDTIME, context);
    }

    /**
     * Builds a fresh listener that opens the weekday details screen with save enabled. onCreate
     * stores it in featureStartClickListener for the empty view's start button.
     */
    public View.OnClickListener getFeatureStartClickListener(){
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openBedTimeDetailsActivity(true, true);
            }
        };
    }

    @Override
    protected void initViews(){
        // The toolbar back control is routed through onBackPressed, so it gets the same
        // dirty-check and confirmation handling as the system back key.
        setToolbar(new ToolbarBuilder()
                .setTitle(R.string.bedtime)
        );
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Both cards use the same inner layout, so every child is looked up inside its own card. The
     * start and end containers also share child ids, so the label and value are looked up inside
     * each container. The card click listener is only created here; setWeekdayVisibility attaches
     * it.
     */
    private void initWeekdayViews() {


        weekdayCard = findViewById(R.id.weekdayBedTimeCard);
        weekdayIcon = weekdayCard.findViewById(R.id.imgBedTimeIcon);
        weekdayStartLabel = weekdayCard.findViewById(R.id.txtStartTimeLabel);
        weekdayStartLabel.setText(R.string.weeknight);
        weekdaySwitch =  weekdayCard.findViewById(R.id.switchTime);
        weekdayDaysContainer = weekdayCard.findViewById(R.id.txtWeekContainer);

        weekdayStartTimeContainer = weekdayCard.findViewById(R.id.containerStartTime);
        weekdayBedTimeLabel = weekdayStartTimeContainer.findViewById(R.id.txtStartTime);
        weekdayBedTimeValue = weekdayStartTimeContainer.findViewById(R.id.txtTimeValue);

        weekdayEndTimeContainer = weekdayCard.findViewById(R.id.containerEndTime);
        weekdayAwakeLabel = weekdayEndTimeContainer.findViewById(R.id.txtStartTime);
        weekdayAwakeValue = weekdayEndTimeContainer.findViewById(R.id.txtTimeValue);


        weekdayCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBedTimeDetailsActivity(true, false);
            }
        };


        // Any toggle marks the profile dirty and enables Save. If there is no weekday schedule
        // yet, a default one is taken from the profile, and turning the switch on also opens the
        // details screen with save enabled. The state is then written to the working object and
        // the card is restyled to match.
        weekdaySwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView,
                                         final boolean isChecked) {


                final Context context = getApplicationContext();
                setBedTimeDirtyFlag(true);
                if (weekdayBedTimeInfo == null) {
                    final CircleProfile profile = CircleProfile.getEditableInstance(context);
                    weekdayBedTimeInfo = profile.getDefaultBedTimeInfoWeekday(context);
                    if (isChecked) {
                        openBedTimeDetailsActivity(true , true);
                    }
                }
                // This runs after the null check, so a default object exists even when the profile
                // had none.
                weekdayBedTimeInfo.setEnabled(isChecked);
                final String weekdayContentDesc;
                if (!isChecked) {
                    disableWeekdayViews();
                } else {

                    enableWeekdayViews();
                }
                // The spoken description is recomputed for each toggle so that accessibility
                // services report the new state. The last argument selects the weekday wording.
                weekdayContentDesc = BedTimeUtils.getBedTimeSwitchContentDesc(context, isChecked, true);
                weekdaySwitch.setContentDescription(weekdayContentDesc);
            }
        };
        weekdaySwitch.setOnCheckedChangeListener(weekdaySwitchListener);
    }

    /**
     * Mirrors initWeekdayViews, with one difference: a click handler is attached to the weekend
     * card right away. It opens the weekend details screen with save enabled. setWeekendVisibility
     * replaces it with weekendCardClickListener, which opens with save disabled, once the profile
     * holds a weekend schedule.
     */
    private void initWeekendViews() {



        weekendCard = findViewById(R.id.weekendBedTimeCard);


        weekendIcon = weekendCard.findViewById(R.id.imgBedTimeIcon);
        weekendStartLabel = weekendCard.findViewById(R.id.txtStartTimeLabel);
        weekendStartLabel.setText(R.string.weekend);

        weekendSwitch =  weekendCard.findViewById(R.id.switchTime);
        weekendDaysContainer = weekendCard.findViewById(R.id.txtWeekContainer);


        weekendStartTimeContainer = weekendCard.findViewById(R.id.containerStartTime);
        weekendBedTimeLabel = weekendStartTimeContainer.findViewById(R.id.txtStartTime);
        weekendBedTimeValue = weekendStartTimeContainer.findViewById(R.id.txtTimeValue);

        weekendEndTimeContainer = weekendCard.findViewById(R.id.containerEndTime);
        weekendAwakeLabel = weekendEndTimeContainer.findViewById(R.id.txtStartTime);
        weekendAwakeValue = weekendEndTimeContainer.findViewById(R.id.txtTimeValue);


        weekendCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBedTimeDetailsActivity(false, false);
            }
        };
        weekendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBedTimeDetailsActivity(false , true);
            }
        });

        // Toggling marks the profile dirty, and with no weekend schedule it falls back to the
        // profile's default. Turning the switch on in that case also opens the details screen. On
        // enable, a weekend schedule that covers no days takes the weekend days over from the
        // weekday schedule before the card is restyled.
        weekendSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView,
                                         final boolean isChecked) {

                final Context context = getApplicationContext();
                setBedTimeDirtyFlag(true);
                String weekendContentDesc;
                if (weekendBedTimeInfo == null) {
                    CircleProfile profile = CircleProfile.getEditableInstance(context);
                    weekendBedTimeInfo = profile.getDefaultBedTimeInfoWeekend(context);
                    if (isChecked) {
                        openBedTimeDetailsActivity(false , true);
                    }
                }
                weekendBedTimeInfo.setEnabled(isChecked);
                if (!isChecked) {
                    disableWeekendViews();
                } else {
                    // Example: a weekday schedule covering all seven days and an empty weekend
                    // schedule. The weekday schedule drops its weekend days and the weekend
                    // schedule gains them. The weekday card is redrawn only when it is enabled, so
                    // its day chips update.
                    if (weekendBedTimeInfo.getApplicableDayCount() <= 0) {
                        weekdayBedTimeInfo.setWeekendDays(false);
                        weekendBedTimeInfo.setWeekendDays(true);

                        // enableWeekdayViews also calls setWeekendVisibility. That call reloads
                        // weekendBedTimeInfo from the profile before enableWeekendViews runs
                        // below.
                        if (weekdayBedTimeInfo.isEnabled()) {
                            enableWeekdayViews();
                        }
                    }
                    enableWeekendViews();
                }
                weekendContentDesc = BedTimeUtils.getBedTimeSwitchContentDesc(context, isChecked, false);
                weekendSwitch.setContentDescription(weekendContentDesc);
            }
        };
        weekendSwitch.setOnCheckedChangeListener(weekendSwitchListener);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        Logger2.d(TAG, "onNewIntent " + AppUtils.debugIntent(intent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume");
        setEmptyView();
        setWeekdayVisibility();
        setWeekendVisibility();
        setSaveEnabled();
        setContentDescriptions();
    }



    @Override
    protected List<SyncCommand<Boolean>> getSyncCommands(Context context) {

        return SyncTaskFactory.createFlexOffTimeTasks(context);
    }

    @Override
    protected void handleSyncSuccess() {

        Logger2.d(TAG, "handleSyncSuccess, mSetupComplete: " + setupComplete);
        final Context context = getApplicationContext();
        AnalyticsTracker.Analytics.logBedTimeSyncEvents(context);
        if (setupComplete) {
            super.handleSyncSuccess();
        } else {
            continueOnboardingFlow();
        }
    }

    /**
     * Starts the device landing screen and passes on the add-profile flag. This activity is not
     * finished here, so it stays on the back stack.
     */
    private void continueOnboardingFlow() {
        Intent intent = new Intent();
        intent.setClass(this, AddDevicesLandingActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", addProfileFlag);
        startActivity(intent);
    }

    /**
     * Handles two request codes. 44 is the confirm-cancel-changes dialog started from
     * onBackPressed. 43 is the rewards-affected confirmation started from handleSaveChanges or
     * from this method. The super implementation is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {



        CircleProfile profile = CircleProfile.getEditableInstance(this);
        CacheMediator cache = CacheMediator.getInstance();

        // When request 44 returns RESULT_OK, the edits are kept. With no affected reward, the
        // working schedules go into the profile and sync starts. Otherwise the rewards-affected
        // confirmation is started, and its result comes back here as request 43.
        if (requestCode == 44) {
            if (resultCode == RESULT_OK) {
                Logger2.d(TAG, "onActivityResult CONFIRMCANCELCHANGES save: " + cache.getCachedBedTimeInfoWeekday());

                if (getAffectedBedTimeRewardId() == -1) {
                    profile.setBedTimeInfoWeekday(weekdayBedTimeInfo);
                    profile.setBedTimeInfoWeekend(weekendBedTimeInfo);
                    handleProfileSync();
                } else {
                    Logger2.d(TAG, "onActivityResult CONFIRMCANCELCHANGES save changes rewards are affected:" + cache.getCachedBedTimeInfoWeekday());
                    Intent intent = new Intent();
                    intent.setClass(this, ConfirmRewardsAffectedActivity.class);
                    intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", 1);
                    intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", secondaryColor);
                    startActivityForResult(intent, 43);
                }
            } else {
                // Any other result is treated as discard when there is no data or when the
                // cancel-clicked extra is true or missing. Clearing the dirty flag first makes the
                // second onBackPressed take the non-dirty path, which restores the snapshot and
                // leaves. If the extra is false, the user stays on the screen with the edits
                // intact.
                boolean save = data == null || data.getBooleanExtra("com.telleria.circlehome.EXTRA_CANCELCLICKED", true);
                if (save) {
                    Logger2.d(TAG, "onActivityResult CONFIRMCANCELCHANGES dont' save changes:" + cache.getCachedBedTimeInfoWeekday());
                    setBedTimeDirtyFlag(false);
                    onBackPressed();
                    return;
                }
            }
        } else if (requestCode == 43) {
            // When the rewards confirmation is declined, the profile is rolled back to the
            // snapshot and the flag is cleared. The next onResume reloads the working fields and
            // redraws the cards from the restored values.
            if (resultCode != RESULT_OK) {
                undoChanges();
                setBedTimeDirtyFlag(false);
                Logger2.d(TAG, "onActivityResult CONFIRMREWARDSAFFECTED cancel" + cache.getCachedBedTimeInfoWeekday());
                return;
            }

            // Confirmed: the reward found by the last getAffectedBedTimeRewardId call is removed
            // before the sync, so the sync runs without that reward.
            profile.getOffTimeRewardsMap().remove(affectedRewardId);
            handleProfileSync();
        }

    }

    /**
     * After setup, dirty edits open the confirm dialog (request 44) and the method returns early;
     * the decision is handled in onActivityResult. In every other case the baseline snapshot is
     * written back to the profile, which drops unsaved edits. During onboarding this happens
     * without a prompt. The screen then either finishes or navigates up.
     */
    @Override
    public void onBackPressed() {


        CacheMediator cache = CacheMediator.getInstance();
        CircleProfile profile = CircleProfile.getEditableInstance(this);

        if (setupComplete && profile.isBedTimeDirty()) {
            Logger2.d(TAG, "onBackPressed bedtimes dirty getCachedBedTimeInfoWeekday: " + cache.getCachedBedTimeInfoWeekday());
            startConfirmCancelChangesForResult(44,
                    AnimationUtils2.getStatusBarColor(this));

            return;
        } else {
            Logger2.d(TAG, "onBackPressed bedtimes not dirty");

            profile.setBedTimeInfoWeekday(cache.getCachedBedTimeInfoWeekday());
            profile.setBedTimeInfoWeekend(cache.getCachedBedTimeInfoWeekend());

            Logger2.d(TAG, "profile weekday bt: " + profile.getBedTimeInfoWeekday());
            Logger2.d(TAG, "profile weekend bt: " + profile.getBedTimeInfoWeekend());
        }

        if (setupComplete) {
            finish();
        } else {
            NavUtils.navigateUpFromSameTask(this);
        }
        super.onBackPressed();

    }

    /**
     * Puts the snapshot objects themselves into the profile, then stores fresh copies in the
     * cache. Later edits to the profile's objects therefore cannot change the baseline that the
     * next undo or back press restores.
     */
    private void undoChanges() {
        final CacheMediator cache = CacheMediator.getInstance();
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        BedTimeInfo btw = cache.getCachedBedTimeInfoWeekday();
        BedTimeInfo btwe = cache.getCachedBedTimeInfoWeekend();

        //update weekday/weekend objects in profile with cached
        profile.setBedTimeInfoWeekday(btw);
        profile.setBedTimeInfoWeekend(btwe);

        cache.setCachedBedTimeInfoWeekday(BedTimeUtils.copyBedTime(btw));
        cache.setCachedBedTimeInfoWeekend(BedTimeUtils.copyBedTime(btwe));
    }

    /**
     * Runs when Save is pressed. If no reward for today is affected, the working schedules are
     * written to the profile, the snapshot is replaced with copies of the saved values, and sync
     * starts. Otherwise the user must confirm through request 43 before anything is synced.
     */
    private void handleSaveChanges() {



        CircleProfile profile = CircleProfile.getEditableInstance(this);
        CacheMediator cache = CacheMediator.getInstance();


        if (getAffectedBedTimeRewardId() == -1) {
            profile.setBedTimeInfoWeekday(weekdayBedTimeInfo);
            profile.setBedTimeInfoWeekend(weekendBedTimeInfo);
            // update cache
            cache.setCachedBedTimeInfoWeekday(BedTimeUtils.copyBedTime(weekdayBedTimeInfo));
            cache.setCachedBedTimeInfoWeekend(BedTimeUtils.copyBedTime(weekendBedTimeInfo));
            Logger2.d(TAG, "BedtimeSummary Activity ids: " + weekdayBedTimeInfo + ' ' + weekendBedTimeInfo);
            // The flag is set rather than cleared here. A back press after setup, before the sync
            // completes, still goes through the confirm dialog.
            setBedTimeDirtyFlag(true);
            handleProfileSync();

        } else {


                Intent intent = new Intent();
                intent.setClass(this, ConfirmRewardsAffectedActivity.class);
                intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT", 1);
                intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", secondaryColor);
                startActivityForResult(intent, 43);
        }
    }

    /**
     * Finds the bedtime whose off-time reward for today would be affected by
     * the pending changes, i.e. it has a reward today but the edited bedtime
     * no longer occurs today or is disabled. The result is also stored in
     * affectedRewardId.
     * @return the weekend ID if affected, else the weekday ID if affected,
     * or -1 if neither is affected.
     */
    private int getAffectedBedTimeRewardId() {
        // Reset first, so the stored id never carries over from an earlier call. The ids come from
        // the profile's stored schedules, while the enabled and occurs-today checks use the
        // working fields. The weekend check runs second, so when both schedules qualify, the
        // weekend id wins.
        affectedRewardId = -1;
        int weekdayRewardId;
        int weekendRewardId;

        CircleProfile profile = CircleProfile.getEditableInstance(this);
        final BedTimeInfo weekdayBTime = profile.getBedTimeInfoWeekday();
        final BedTimeInfo weekendBTime = profile.getBedTimeInfoWeekend();

        // A missing schedule is looked up as id -1.
        final int weekdayId = weekdayBTime != null ? weekdayBTime.getId() : -1;
        final int weekendId = weekendBTime != null ? weekendBTime.getId() : -1;
        if (profile.getOffTimeRewardToday(weekdayId) > 0) {
            if (!weekdayBedTimeInfo.occursToday() || !weekdayBedTimeInfo.isEnabled()) {
                weekdayRewardId = weekdayId;
                affectedRewardId = weekdayRewardId;
            }
        }
        if (profile.getOffTimeRewardToday(weekendId) > 0) {
            if (!weekendBedTimeInfo.occursToday() || !weekendBedTimeInfo.isEnabled()) {
                weekendRewardId = weekendId;
                affectedRewardId = weekendRewardId;
            }
        }
        Logger2.d(TAG, "getAffectedBedTimeRewardId retval: " + affectedRewardId);
        return affectedRewardId;
    }

    /**
     * The flag is stored on the editable profile, where onBackPressed and setSaveEnabled read it
     * back. Save is then refreshed to match.
     */
    private void setBedTimeDirtyFlag(boolean isDirty) {
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        profile.setBedTimeDirtyFlag(isDirty);
        setSaveEnabled();
    }
    /**
     * Only enables the button. A clean profile leaves it as it is.
     */
    private void setSaveEnabled() {
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        if (profile.isBedTimeDirty()) {
            saveButton.setEnabled(true);
        }
    }

    /**
     * Reloads both working fields from the profile. A missing weekday schedule counts as the
     * feature never having been set up, and the full-screen empty view with start and skip buttons
     * is shown. Once a weekday schedule exists, the empty view is hidden.
     */
    protected void setEmptyView() {
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        weekdayBedTimeInfo = profile.getBedTimeInfoWeekday();
        weekendBedTimeInfo = profile.getBedTimeInfoWeekend();
        boolean beenUpdated = weekdayBedTimeInfo != null;
        Logger2.d(TAG, "setEmptyView bt updated before? " + beenUpdated);
        if (emptyView == null) {
            Logger2.d(TAG, "setEmptyView emptyView null");
            // The skip button is offered only when the screen was opened to add a profile.
            boolean showSkip = addProfileFlag;
            emptyView = UiHelper.getFeatureEmptyView(this, R.drawable.image_bedtime_empty,
                    getString(R.string.bedtimeempty_title),
                    getString(R.string.bedtimeempty_msg), true, showSkip);
            if (emptyView != null)
            {
                ConstraintLayout rootView = this.findViewById(R.id.bedtimeRootContainer);
                // -1 for both width and height is MATCH_PARENT. The view gets an id before
                // applyConstraintSet because ConstraintSet addresses views by id.
                rootView.addView(emptyView, -1, -1);
                emptyView.setId(View.generateViewId());
                applyConstraintSet(rootView);
            } else {
                Logger2.d(TAG, "setEmptyView mEmptyView null, not inflated");
            }
        }
        if (emptyView != null) {
            if (beenUpdated) {
                emptyView.setVisibility(View.GONE);
            } else {
                // Start opens the weekday details screen. Skip leaves this screen for device
                // onboarding without saving any bedtime.
                Button start_button = emptyView.findViewById(R.id.btnEmptyStart);
                start_button.setOnClickListener(featureStartClickListener);
                Button skip_button = emptyView.findViewById(R.id.btnEmptySkip);
                skip_button.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v)
                    {
                        continueOnboardingFlow();
                    }});
            }
        } else
            Logger2.d(TAG, "setEmptyView emptyView null");
    }


    /**
     * isWeekday picks the title and the weekday extra, and isEnabled is passed as
     * EXTRA_ENABLESAVE. The details screen is started without a result code, so its edits only
     * come back through the profile, which onResume reloads.
     */
    private void openBedTimeDetailsActivity(boolean isWeekday, boolean isEnabled) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), BedTimeDetailsActivity.class);
        String title = isWeekday ? getString(R.string.weeknight_bedtime) : getString(R.string.weekend_bedtime);
        intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", title);
        intent.putExtra("com.telleria.circlehome.EXTRA_ISWEEKDAY", isWeekday);
        intent.putExtra("com.telleria.circlehome.EXTRA_ENABLESAVE", isEnabled);
        startActivity(intent);
    }

    /**
     * Redraws the weekday card from the profile's schedule. With no schedule it returns at once
     * and leaves the card untouched and without a click handler.
     */
    private void setWeekdayVisibility() {
        final Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        weekdayBedTimeInfo = profile.getBedTimeInfoWeekday();
        if (weekdayBedTimeInfo == null) {
            return;
        }
        Logger2.d(TAG, "setWeekdayVisibility mBedTimeInfoWeekday.isEnabled=" + weekdayBedTimeInfo.isEnabled());

        // Reset case, example: the weekday schedule is disabled and covers seven or more days, and
        // the weekend schedule exists, is disabled and covers no days. The weekday times are then
        // set to the defaults for the profile's age category before they are shown.
        if (!weekdayBedTimeInfo.isEnabled()) {
            if (weekdayBedTimeInfo.getApplicableDayCount() >= 7) {
                if (null != weekendBedTimeInfo) {
                    if (!weekendBedTimeInfo.isEnabled()) {
                        if (weekendBedTimeInfo.getApplicableDayCount() <= 0) {
                            weekdayBedTimeInfo.setDefaultTimeForAgeLevel(context, profile.getAgeCategory());
                        }
                    }
                }
            }
        }

        weekdayBedTimeLabel.setText(R.string.bedtime);
        weekdayAwakeLabel.setText(R.string.awake);
        setTimeStamps(context, weekdayBedTimeInfo, weekdayBedTimeValue, weekdayAwakeValue);
        UiHelper.updateEnabledDays(context, weekdayDaysContainer, weekdayBedTimeInfo);
        boolean isEnabled = weekdayBedTimeInfo.isEnabled();
        // The listener is removed while the switch is set from data, so redrawing neither marks
        // the profile dirty nor opens the details screen.
        weekdaySwitch.setOnCheckedChangeListener(null);
        weekdaySwitch.setChecked(isEnabled);
        weekdaySwitch.setOnCheckedChangeListener(weekdaySwitchListener);
        weekdayCard.setOnClickListener(weekdayCardClickListener);
        if (isEnabled) {
            enableWeekdayViews();
        } else {
            disableWeekdayViews();
        }
    }

    /**
     * Redraws the weekend card. With no weekend schedule, the profile's default times are shown
     * greyed out and the card keeps the click handler from initWeekendViews. A disabled schedule
     * that covers no days gets the age-category default times.
     */
    private void setWeekendVisibility() {
        final Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        weekendBedTimeInfo = profile.getBedTimeInfoWeekend();
        weekendBedTimeLabel.setText(R.string.bedtime);
        weekendAwakeLabel.setText(R.string.awake);

        if (weekendBedTimeInfo == null) {
            setTimeStamps(context, profile.getDefaultBedTimeInfoWeekend(context)
                    , weekendBedTimeValue, weekendAwakeValue);
            disableWeekendViews();
            return;
        } else {
            // weekend bed time
            if (!weekendBedTimeInfo.isEnabled()) {
                if (weekendBedTimeInfo.getApplicableDayCount() <= 0) {
                    weekendBedTimeInfo.setDefaultTimeForAgeLevel(context, profile.getAgeCategory());
                }
            }
            setTimeStamps(context, weekendBedTimeInfo, weekendBedTimeValue, weekendAwakeValue);

            UiHelper.updateEnabledDays(context, weekendDaysContainer, weekendBedTimeInfo);
            boolean isEnabled = weekendBedTimeInfo.isEnabled();
            // Same detach and reattach as for the weekday switch, so a programmatic check does not
            // count as a user toggle.
            weekendSwitch.setOnCheckedChangeListener(null);
            weekendSwitch.setChecked(isEnabled);
            weekendSwitch.setOnCheckedChangeListener(weekendSwitchListener);
            weekendCard.setOnClickListener(weekendCardClickListener);
            if (isEnabled) {
                enableWeekendViews();
            } else {
                disableWeekendViews();
            }
        }
    }

    /**
     * Swaps in the disabled icon and the gray ripple, then greys the weekday texts and day chips.
     * The switch state is left as it is.
     */
    private void disableWeekdayViews() {
        Logger2.d(TAG, "disableWeekdayViews()");

        Resources res = getResources();
        Drawable disabledIcon = res.getDrawable(R.drawable.ic_bedtime_disabled);
        weekdayIcon.setImageDrawable(disabledIcon);
        weekdayIcon.setAlpha(.38f); //mimic translucent icon
        Drawable clickable = res.getDrawable(R.drawable.ripple_grayonwhite);
        weekdayCard.setBackground(clickable);
        setColorState(true, true);
    }

    private void disableWeekendViews() {
        Logger2.d(TAG, "disableWeekendViews()");
        // Unlike the weekday version, this also unchecks the switch. If the switch was on and its
        // listener is attached, that change runs weekendSwitchListener.
        setColorState(true, false);
        Resources res = getResources();
        Drawable disabledIcon = res.getDrawable(R.drawable.ic_bedtime_disabled);
        weekendIcon.setImageDrawable(disabledIcon);
        weekendIcon.setAlpha(.38f); //mimic translucent icon
        Drawable clickable = res.getDrawable(R.drawable.ripple_grayonwhite);
        weekendCard.setBackground(clickable);
        weekendSwitch.setChecked(false);
    }

    /**
     * Restyles the weekday card as active and then redraws the whole weekend card. A weekday
     * change, such as a reassignment of weekend days, is therefore reflected on both cards.
     */
    private void enableWeekdayViews() {
        Logger2.d(TAG, "enableWeekdayViews()");
        weekdayCard.setVisibility(View.VISIBLE);
        Resources res = getResources();
        Drawable enabledIcon = res.getDrawable(R.drawable.ic_bedtime);
        weekdayIcon.setImageDrawable(enabledIcon);
        weekdayIcon.setAlpha(1f);
        Drawable clickable = res.getDrawable(R.drawable.ripple_flavoronwhite);
        weekdayCard.setBackground(clickable);
        setColorState(false, true);
        setWeekendVisibility();
    }

    private void enableWeekendViews() {
        Logger2.d(TAG, "enableWeekendViews()");
        final Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        // Fills the working field with the profile's default when it is empty, so later code has
        // an object. The profile itself is not changed here.
        if (weekendBedTimeInfo == null) {
            weekendBedTimeInfo = profile.getDefaultBedTimeInfoWeekend(context);
        }
        Resources res = getResources();
        Drawable enabledIcon = res.getDrawable(R.drawable.ic_bedtime);
        weekendIcon.setImageDrawable(enabledIcon);
        weekendIcon.setAlpha(1f);
        Drawable clickable = res.getDrawable(R.drawable.ripple_flavoronwhite);
        weekendCard.setBackground(clickable);
        setColorState(false, false);
    }

    /**
     * Formats the bed and awake calendar values of the given schedule with UiHelper and writes
     * them into the two value views.
     */
    private void setTimeStamps(Context context,
                               BedTimeInfo btinfo, TextView bedTime, TextView awakeTime) {
        String time = UiHelper
                .makeTimeStampString(btinfo.getBedTimeCalendarObject(), context);
        bedTime.setText(time);
        time = UiHelper.makeTimeStampString(btinfo.getAwakeTimeCalendarObject(), context);
        awakeTime.setText(time);
    }

    /**
     * Selects the views of one card and restyles them. The day chips use the profile's stored
     * schedule, not the working field. Disabled greys only the start label and the two time
     * values. Enabled colors the values with the secondary color and all three labels with the
     * text-over-light color.
     */
    private void setColorState(boolean isDisabled, boolean isWeekday) {
        Context context = getApplicationContext();

        CircleProfile profile = CircleProfile.getEditableInstance(context);
        TextView start = isWeekday ? weekdayStartLabel : weekendStartLabel;
        TextView bedLabel = isWeekday ? weekdayBedTimeLabel : weekendBedTimeLabel;
        TextView bedValue = isWeekday ? weekdayBedTimeValue : weekendBedTimeValue;
        TextView endLabel = isWeekday ? weekdayAwakeLabel : weekendAwakeLabel;
        TextView endValue = isWeekday ? weekdayAwakeValue : weekendAwakeValue;
        ViewGroup dayContainer = isWeekday ? weekdayDaysContainer : weekendDaysContainer;
        BedTimeInfo btinfo = isWeekday ? profile.getBedTimeInfoWeekday() : profile.getBedTimeInfoWeekend();

        UiHelper.updateEnabledDays(context, dayContainer, btinfo, isDisabled);

        if (isDisabled) {
            UiHelper.setCardStateDisabled(context, start, bedValue, endValue);
        } else {
            UiHelper.setViewColors(context, R.color.secondary, bedValue, endValue);
            UiHelper.setViewColors(context, R.color.text_over_light, start, bedLabel, endLabel);
        }
    }

    /**
     * Builds the spoken descriptions for each card. Index 0 always means weekday in every loop.
     * The switch wording follows its current checked state.
     */
    private void setContentDescriptions() {
        final Context context = getApplicationContext();
        final SwitchCompat[] switches = {weekdaySwitch, weekendSwitch};
        String contentDesc;
        for (int i = 0; i < switches.length; i++) {
            SwitchCompat switchCompat = switches[i];
            boolean isChecked = switchCompat.isChecked();
            contentDesc = BedTimeUtils.getBedTimeSwitchContentDesc(context,
                    isChecked, i == 0);
            switchCompat.setContentDescription(contentDesc);
        }

        TextView[] weekdayViews = {
                weekdayStartLabel,
                weekdayBedTimeLabel,
                weekdayBedTimeValue,
                weekdayAwakeLabel,
                weekdayAwakeValue
        };
        TextView[] weekendViews = {
                weekendStartLabel,
                weekendBedTimeLabel,
                weekendBedTimeValue,
                weekendAwakeLabel,
                weekendAwakeValue
        };
        // Only rows 0 and 1 are replaced. Rows 2 to 4 stay arrays of five nulls, so the null check
        // below skips them and just two cards' labels get descriptions.
        TextView[][] labelViews = new TextView[5][5];
        labelViews[0] = weekdayViews;
        labelViews[1] = weekendViews;
        for (int i = 0; i < labelViews.length; i++) {
            boolean isWeekday = i == 0;
            TextView[] textViews = labelViews[i];
            for (TextView textView : textViews) {
                if (textView != null) {
                    String label = textView.getText().toString();
                    contentDesc = BedTimeUtils.getBedTimeLabelContentDesc(context,
                            isWeekday, label);
                    textView.setContentDescription(contentDesc);
                }
            }
        }

        TextView[] bedTimeViews = {weekdayBedTimeValue, weekendBedTimeValue};
        TextView[] awakeTimeViews = {weekdayAwakeValue, weekendAwakeValue};
        BedTimeUtils.setTimeValueContentDesc(context, bedTimeViews, true);
        BedTimeUtils.setTimeValueContentDesc(context, awakeTimeViews, false);

        ViewGroup[] dayContainers = {weekdayDaysContainer, weekendDaysContainer};
        ViewGroup container;
        boolean isWeekday;
        BedTimeInfo bedTimeInfo = null;
        // The day containers use the working fields that onResume reloaded. A card without a
        // schedule keeps its previous description.
        for (int i = 0; i < dayContainers.length; i++) {
            isWeekday = i == 0;
            container = dayContainers[i];
            bedTimeInfo = isWeekday ? weekdayBedTimeInfo : weekendBedTimeInfo;
            if (bedTimeInfo != null) {
                contentDesc = BedTimeUtils.getFullBedTimeContentDesc(context, bedTimeInfo);
                container.setContentDescription(contentDesc);
            }
        }
    }
}
