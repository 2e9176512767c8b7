/*
 * Lets a user turn time limits on or off for the editable profile and edit per-category limits,
 * with separate weekday and weekend lists. Category data comes from a cached categories response
 * or a network query. It is parsed into weekday and weekend lists, each matched against the
 * profile's saved limit indexes, and the list for the selected tab is handed to the adapter. A
 * dirty flag drives the save button and the back-press confirmation. Saving collects both lists
 * into the profile and counts rewards that would be affected; it then either opens a confirmation
 * screen or writes the profile and runs the sync commands. Request codes 43, 28 and 48 route the
 * rewards confirmation, cancel confirmation and weekend-days screens back into onActivityResult.
 */
package com.telleria.circlehome.ui.timelimits;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.ConfirmRewardsAffectedActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.telleria.circlehome.utils.Logger2;
import com.google.android.material.tabs.TabLayout;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Prompt for enabling Time Limits and specifying time limits for Applications
 */
public class TimeLimitsActivity extends BaseSyncActivity {
    private static final String TAG = TimeLimitsActivity.class.getCanonicalName();

    /**
     * Read from the intent's add-profile extra. When true, back press skips the cancel
     * confirmation and a successful sync moves on to the bedtime feature instead of the base
     * handling.
     */
    private boolean fromOnboarding;
    /**
     * Set just before the rewards confirmation is opened from the cancel-confirmation result, so
     * that the next onResume returns early once and clears it.
     */
    private boolean cancelResumePending;
    /**
     * Snapshot of the profile's enabled flag taken in onCreate; resetToOriginalTimeLimits writes
     * it back when changes are cancelled or undone.
     */
    private boolean originalTimeLimitsEnabled;
    /**
     * Screen-side enabled state, changed only through setSwitchState; it is written to the profile
     * on save and decides which layout updateUI shows.
     */
    private boolean timeLimitsEnabled;
    /**
     * Read and written through isTimeLimitDirty and setTimeLimitDirty so the save button state
     * follows the flag.
     */
    private boolean timeLimitsDirty;
    /**
     * When true, parseCategoriesResponse rebuilds both lists even if they already exist; each
     * parse that passes the success check resets it to false.
     */
    protected boolean reloadCategories;


    /**
     * 0 selects the weekday list and any other value the weekend list when parseCategoriesResponse
     * picks currentCategories.
     */
    private int selectedTabPosition;
    /**
     * Recomputed by saveChanges and updateTimeLimitRewardsAffectedCount, then passed to the
     * rewards confirmation screen as an extra.
     */
    private int rewardsAffectedCount;
    private int secondaryColor;
    private SwitchCompat enableSwitch;
    private ConstraintLayout rootLayout;
    private ConstraintLayout toggleContainer;
    private ImageView iconImage;
    private LinearLayout daysSwitchContainer;
    private TabLayout daysTabLayout;
    private TextView setWeekendDaysText;
    private View emptyView;
    private Button emptyStartButton;
    private Button emptySkipButton;
    private Button saveButton;
    protected TimeLimitsAdapter adapter;
    protected  FrameLayout listContainer;
    protected  RecyclerView recyclerView;
    /**
     * Last response that passed ResponseParser's success check; tab changes and undoChanges
     * re-parse it without a new network query.
     */
    protected JSONObject categoriesResponse;

    /**
     * Built from the same response as weekendCategories but with the weekday index map, so the two
     * lists hold separate category objects per day type.
     */
    protected ArrayList<CategoryInfo> weekdayCategories;
    protected ArrayList<CategoryInfo> weekendCategories;
    /**
     * Points at the same list object as weekdayCategories or weekendCategories, never a separate
     * copy made here.
     */
    protected ArrayList<CategoryInfo> currentCategories;

    /**
     * Maps a time limit id to the NP index saved in the profile for that day type; rebuilt
     * whenever the matching category list is rebuilt.
     */
    protected HashMap<String, Integer> weekdayTimeLimitIndexes;
    protected HashMap<String, Integer> weekendTimeLimitIndexes;

    /**
     * The list the profile returned in onCreate, restored as-is by resetToOriginalTimeLimits.
     */
    private List<TimeLimitInfo> originalTimeLimits;

    /**
     * Kept in a field so onResume can detach it while setting the switch in code and then reattach
     * it.
     */
    private CompoundButton.OnCheckedChangeListener enableSwitchListener;

    /**
     * Built once in onCreate and attached to the empty view's start button each time addEmptyView
     * runs.
     */
    public View.OnClickListener featureStartListener;
    /**
     * "weekend" only when the profile has weekend limits and today is a weekend day, else
     * "weekdays"; set in onResume from the calendar, not from the selected tab. Only the matching
     * list is checked for affected rewards.
     */
    private String currentDaysType;

    /**
     * performClick toggles the switch, which fires enableSwitchListener. That listener updates
     * timeLimitsEnabled, marks the screen dirty and writes the flag to the profile. The skip
     * button is then hidden, the started flag is recorded and the enabled layout is shown.
     */
    public View.OnClickListener getFeatureStartClickListener() {
        return v -> {
            enableSwitch.performClick();
            emptySkipButton.setVisibility(View.GONE);
            setTimeLimitsStarted();
            handleEnabled();
        };
    }



    /**
     * Adds a divider between rows using the line_divider drawable. Example: with 10 items,
     * getItemCount()-2 is 8, so positions 1 to 7 get the default divider offset and positions 0, 8
     * and 9 get an empty rect. A view with no adapter position (-1) passes the test and gets the
     * default offset.
     */
    private void addRvDecoration() {

        Context context = this.getApplicationContext();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // no divider for the first item and the last two items
                int postion = parent.getChildAdapterPosition(view);
                if(postion < parent.getAdapter().getItemCount()-2 && postion != 0) {
                    super.getItemOffsets(outRect, view, parent, state);
                }else{
                    outRect.setEmpty();
                }
            }
        };
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.line_divider);
        dividerItemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }
    /**
     * Reads the original profile state, builds the list and tabs, wires the switch and tab
     * listeners, and picks the starting tab; the layout chosen for the current state is applied
     * later in onResume.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        this.secondaryColor = getResources().getColor(R.color.secondary);
        super.onCreate(savedInstanceState);
        reloadCategories = false;

        fromOnboarding = getIntent().getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG",false);


        rootLayout = findViewById(R.id.rootView);
        saveButton = findViewById(R.id.btnSaveLimits);
        iconImage = findViewById(R.id.imgTimeLimitsIcon);

        toggleContainer = findViewById(R.id.timelimitsswitchcontainer);

        daysTabLayout = findViewById(R.id.tabTimeLimitDaysSwitch);
        daysSwitchContainer = findViewById(R.id.timelimitdaysswitchcontainer);
        setWeekendDaysText = findViewById(R.id.txtSetWeekendDays);
        enableSwitch = findViewById(R.id.switchTimeLimitsSwitch);
        listContainer = findViewById(R.id.timelimitslistcontainer);

        Context context = this.getApplicationContext();
        // Captured by enableSwitchListener, so every toggle writes the enabled flag to this
        // editable profile at once, before any save.
        final CircleProfile myPro = CircleProfile.getEditableInstance(context);

        originalTimeLimitsEnabled = myPro.getTimeLimitsEnabled();
        originalTimeLimits = myPro.getTimeLimitsList();

        // Must run after listContainer is found, because the RecyclerView is added into it, and
        // before hideList, which hides the RecyclerView.
        setupRecyclerView();
        currentCategories = null;


        timeLimitsEnabled = false;
        // With false this only disables the save button; its visibility is left alone.
        setTimeLimitDirty(false);
        rewardsAffectedCount = 0;
        hideList();

        // Each user toggle updates the local state, marks the screen dirty, swaps between the
        // enabled and disabled layouts and stores the new flag in the profile.
        enableSwitchListener = (view, isChecked) -> {
            Logger2.d(TAG, "mEnableSwitchListener onCheckedChanged isChecked=" + isChecked);
            setSwitchState(isChecked);
            setTimeLimitDirty(true);
            handleSwitchChange();
            myPro.setTimeLimitsEnabled(isChecked);
        };

        featureStartListener = getFeatureStartClickListener();

        enableSwitch.setOnCheckedChangeListener(enableSwitchListener);

        enableSwitch.setContentDescription(getString(R.string.feature_timelimits));

        daysTabLayout.addTab(daysTabLayout.newTab().setText(getString(R.string.weekdays)));
        daysTabLayout.addTab(daysTabLayout.newTab().setText(getString(R.string.weekend)));

        // The tab views are reached through the TabLayout's first child, and indexes 0 and 1 match
        // the order in which the two tabs were added above.
        View tab1 = ((ViewGroup)daysTabLayout.getChildAt(0)).getChildAt(0);
        View tab2 = ((ViewGroup)daysTabLayout.getChildAt(0)).getChildAt(1);
        AccessibilityUtils.addCustomAction(tab1, getString(R.string.access_editweekdaytimelimits));
        AccessibilityUtils.addCustomAction(tab2, getString(R.string.access_editweekendtimelimits));

        // Selecting and reselecting run the same steps: record the position, update the
        // weekend-days link, and re-parse the stored response. Unless reloadCategories is set,
        // that re-parse only repoints currentCategories.
        daysTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabPosition = tab.getPosition();
                Logger2.d(TAG, "onTabSelected tab:" + tab.getText()+
                        ", pos: " + selectedTabPosition);

                updateEditWeekendDaysUI();
                parseCategoriesResponse(categoriesResponse);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                    Logger2.d(TAG, "onTabUnselected tab:" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger2.d(TAG, "onTabReselected tab:" + tab.getText());
                selectedTabPosition = tab.getPosition();
                updateEditWeekendDaysUI();
                parseCategoriesResponse(categoriesResponse);
            }
        });
        // When disabled the list is hidden. When enabled and coming from onboarding, the screen
        // starts dirty so saving moves the flow on.
        boolean enabled = myPro.getTimeLimitsEnabled();
        Logger2.d(TAG,"onCreate profile timelimits enabled "+enabled);
        timeLimitsEnabled = enabled;
        if(!enabled){
            recyclerView.setVisibility(View.GONE);
        }else if(fromOnboarding){
            setTimeLimitDirty(true);
        }
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_TIMELIMITS, context);
        // Hidden here even after a dirty start; showList or handleDisabled make it visible again
        // when onResume runs updateUI.
        saveButton.setVisibility(View.GONE);
        saveButton.setOnClickListener(v -> saveChanges());

        // set selected tab based on profile
        int tab = 0;
        if(myPro.hasWeekendTimeLimits() && myPro.isWeekendToday()){
            tab = 1;

        }
        selectTab(tab);

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_timelimits;
    }

    @Override
    protected void initViews() {
        setToolbar(new BaseToolbarActivity.ToolbarBuilder()
                .setTitle(R.string.timelimits)
                .setActionImgResId(R.drawable.ic_addweekend));
        toolbarBackButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        Logger2.d(TAG, "onBackPressed timelimitsdirty:"+isTimeLimitDirty());
        if (isTimeLimitDirty() && !fromOnboarding) {
            startConfirmCancelChangesForResult(28,
                    AnimationUtils2.getStatusBarColor(this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(TAG, "mCancelResumeSetTimeLimitToggle? " + cancelResumePending);
        if (cancelResumePending) {
            cancelResumePending = false;
            return;
        }
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        Logger2.d(TAG, "onResume setSwitchState="+timeLimitsEnabled);
        // The listener is detached so setting the switch in code neither marks the screen dirty
        // nor writes the profile.
        enableSwitch.setOnCheckedChangeListener(null);
        setSwitchState(timeLimitsEnabled);
        enableSwitch.setOnCheckedChangeListener(enableSwitchListener);
        updateUI(profile);
        // Without weekend limits the tab bar is hidden, so the weekday list is forced.
        if(!hasWeekendTimeLimits()){
            selectedTabPosition = 0;
        }
        if(hasWeekendTimeLimits() && profile.isWeekendToday()){
            currentDaysType = "weekend";
        }else {
            currentDaysType = "weekdays";
        }
        // This local value shadows the field; the field is only assigned inside
        // parseCategoriesResponse after the success check.
        JSONObject categoriesResponse = AppUtils.getCachedCategoriesResponse(getApplicationContext());
        if(categoriesResponse == null) {
            Logger2.d(TAG, "cachedCategoriesResp null");
            queryTimeLimits();
        }else{
            Logger2.d(TAG, "cachedCategoriesResp exists");
            parseCategoriesResponse(categoriesResponse);
        }
    }

    /**
     * Asynchronous query; a response goes to parseCategoriesResponse and an exception is only
     * logged, leaving the current list as it is.
     */
    private void queryTimeLimits() {

        CircleMediator.getDefaultApiClient(this.getApplicationContext()).queryCategories().enqueue(new JsonCallback(getApplicationContext()) {
            @Override
            public void handleResponse(JSONObject resp) {
                parseCategoriesResponse(resp);
            }

            @Override
            public void handleException(Exception e) {
                Logger2.d(TAG, "query categories response exception: ", e);
            }
        });
    }

    @SuppressLint("UseSparseArrays")
    private void parseCategoriesResponse(JSONObject resp) {
        Logger2.d(TAG, "parseCategoriesResponse");
        // A response that fails the check leaves the stored response and lists untouched.
        if(!ResponseParser.checkResponseSuccess(resp))
            return;
        categoriesResponse = resp;

        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        List<TimeLimitInfo> limits = profile.getTimeLimitsList();

        if(weekdayCategories == null || reloadCategories) {
            Logger2.d(TAG, "parseCategoriesResponse makeCategoryTimeLimitsList weekday");
            weekdayTimeLimitIndexes = new HashMap<>();
            if (limits != null) {
                for (TimeLimitInfo limit : limits) {
                    if (limit == null)
                        continue;
                    if (!"weekdays".equalsIgnoreCase(limit.getTimeLimitDaysStr()))
                        continue;
                    weekdayTimeLimitIndexes.put(limit.getTimeLimitId(), limit.getTimeLimitNPIdx());
                }
            }
            weekdayCategories = ResponseParser.makeCategoryTimeLimitsList(this, categoriesResponse,
                    weekdayTimeLimitIndexes);
        }

        if(weekendCategories == null || reloadCategories) {
            Logger2.d(TAG, "parseCategoriesResponse makeCategoryTimeLimitsList weekend");
            weekendTimeLimitIndexes = new HashMap<>();
            if (limits != null) {
                Logger2.d(TAG,"parseCategoriesResponse makeWeekendList userTimeLimits size()="+limits.size());
                for (TimeLimitInfo limit : limits) {
                    if (limit == null)
                        continue;
                    if (!"weekend".equalsIgnoreCase(limit.getTimeLimitDaysStr()))
                        continue;
                    weekendTimeLimitIndexes.put(limit.getTimeLimitId(), limit.getTimeLimitNPIdx());
                }
            }
            weekendCategories = ResponseParser.makeCategoryTimeLimitsList(this, categoriesResponse,
                    weekendTimeLimitIndexes);
        }else{
            Logger2.d(TAG, "parseCategoriesResponse did not update weekend list ");
        }

        Logger2.d(TAG, "parseCategoriesResponse selected tab position="+selectedTabPosition);
        if(selectedTabPosition == 0) {
            currentCategories = weekdayCategories;
        }else {
            currentCategories = weekendCategories;
        }
        Logger2.d(TAG, "parseCategoriesResponse mTimeLimitList.size "
                + currentCategories.size());

        // Cleared only after both lists have been considered, so a weekend-days change rebuilds
        // both lists exactly once.
        reloadCategories = false;
        // The adapter is updated through runOnUiThread, so this works whichever thread the network
        // callback uses.
        runOnUiThread(() -> {
            adapter.setData(currentCategories);
            adapter.notifyDataSetChanged();
        });
    }


    /**
     * Counts rewards that saving would affect, without changing anything. Only the list picked by
     * currentDaysType is checked, not the selected tab. Example: list of X (0 min, has rewards), Y
     * (30 min, has rewards) and one category without an id gives 1. When disabled, every rewards
     * map entry counts.
     */
    public void updateTimeLimitRewardsAffectedCount(){
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        List<TimeLimitInfo> timeLimitList = new ArrayList<>();
        Map<String, List<TimeLimitRewardInfo>> rewardsMap = profile.getTimeLimitRewardsMap();
        ArrayList<CategoryInfo> dayCategories = "weekend".equalsIgnoreCase(currentDaysType) ? weekendCategories : weekdayCategories;
        int nWeekdayCount =  dayCategories == null ? 0 : dayCategories.size();
        rewardsAffectedCount = 0;

        if(timeLimitsEnabled){
            for (int i = 0; i < nWeekdayCount; i++) {
                CategoryInfo catInfo = dayCategories.get(i);
                String timeLimitId = catInfo.getTimeLimitId();
                if (timeLimitId != null) {
                    // The cast requires that any category carrying a time limit id is a
                    // TimeLimitInfo.
                    TimeLimitInfo timeLimitInfo = (TimeLimitInfo) catInfo;
                    String timeLimitIdKey = timeLimitInfo.getTimeLimitId();
                    int minutes = timeLimitInfo.getTimeLimitMinutesInt();
                    // A reward counts as affected when its time limit exists in the rewards map
                    // and is now set to 0 minutes. Only the list matching currentDaysType is checked.
                    if(rewardsMap.get(timeLimitIdKey) != null && minutes == 0){
                        Logger2.d(TAG, "Reward affected for :" +timeLimitId);
                        rewardsAffectedCount++;
                    }
                }
            }
            Logger2.d(TAG, "Added time limits list size=" + timeLimitList.size());
        }else{
            rewardsAffectedCount = rewardsMap.size();
        }
        Logger2.d(TAG, "Rewards affected count :" +rewardsAffectedCount);
    }

    /**
     * Collects every category with a time limit id from both lists and tags each with its day
     * type. It counts affected rewards for the currentDaysType list only, or every rewards map
     * entry when disabled. Any affected reward defers the write to the confirmation screen
     * (request 43); otherwise the profile is written and synced.
     */
    private void saveChanges() {
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        List<TimeLimitInfo> timeLimitList = new ArrayList<>();
        rewardsAffectedCount = 0;
        int nWeekdayCount =  weekdayCategories == null ? 0 : weekdayCategories.size();
        String weekendDaysStr = profile.getWeekendString();
        Logger2.d(TAG, "saveChanges weekendDaysStr" + weekendDaysStr);
        for (int i = 0; i < nWeekdayCount; i++) {
            CategoryInfo catInfo = weekdayCategories.get(i);
            String timeLimitId = catInfo.getTimeLimitId();
            if (timeLimitId != null) {
                TimeLimitInfo timeLimitInfo = (TimeLimitInfo) catInfo;
                // The day string is overwritten on the shared object, so each saved entry is
                // tagged by the list it came from, whatever the profile held before.
                timeLimitInfo.setTimeLimitDaysStr("weekdays");
                timeLimitList.add(timeLimitInfo);
                Logger2.d(TAG, "saveChanges wkdy added " + timeLimitInfo);
                if(timeLimitsEnabled && "weekdays".equalsIgnoreCase(currentDaysType)) {
                    Map<String, List<TimeLimitRewardInfo>> rewardsMap = profile.getTimeLimitRewardsMap();
                    if(rewardsMap.get(timeLimitInfo.getTimeLimitId()) != null) {
                        int minutes = timeLimitInfo.getTimeLimitMinutesInt();
                        if(minutes == 0){
                            Logger2.d(TAG, "Reward affected for :" +timeLimitId);
                            rewardsAffectedCount++;
                        }
                    }
                }
            }
        }
        int nWeekendCount = weekendCategories == null ? 0 : weekendCategories.size();
        for (int i = 0; i < nWeekendCount; i++) {
            CategoryInfo catInfo = weekendCategories.get(i);
            String timeLimitId = catInfo.getTimeLimitId();
            if (timeLimitId != null) {
                TimeLimitInfo timeLimitInfo = (TimeLimitInfo) catInfo;
                timeLimitInfo.setTimeLimitDaysStr("weekend");
                timeLimitList.add(timeLimitInfo);
                Logger2.d(TAG, "saveChanges wknd added " + timeLimitInfo);
                if (timeLimitsEnabled && "weekend".equalsIgnoreCase(currentDaysType)) {
                    Map<String, List<TimeLimitRewardInfo>> rewardsMap = profile.getTimeLimitRewardsMap();
                    if(rewardsMap.get(timeLimitInfo.getTimeLimitId()) != null) {
                        int minutes = timeLimitInfo.getTimeLimitMinutesInt();
                        if(minutes == 0){
                            Logger2.d(TAG, "Reward affected for :" +timeLimitId);
                            rewardsAffectedCount++;
                        }
                    }
                }
            }
        }

        if(!timeLimitsEnabled){
            Map<String, List<TimeLimitRewardInfo>> rewardsMap = profile.getTimeLimitRewardsMap();
            rewardsAffectedCount = rewardsMap.size();
        }
        Logger2.d(TAG, "Added time limits list size=" + timeLimitList.size());
        Logger2.d(TAG, "Rewards affected count :" +rewardsAffectedCount);
        // Nothing is written to the profile on this path; a confirmed result later goes through
        // saveChangesAndRemoveAnyAffectedRewards.
        if(rewardsAffectedCount > 0){
            showRewardsAffectedConfirmation();
        }else{
            profile.setTimeLimitsList(timeLimitList);
            profile.setTimeLimitsEnabled(timeLimitsEnabled);
            setResult(RESULT_OK);
            // Only dirty changes are synced; handleSyncSuccess then decides where to go. A clean
            // save launches the bedtime feature directly.
            if(isTimeLimitDirty()) {
                setTimeLimitDirty(false);
                handleProfileSync();
            }else{
                continueOnboarding();
            }
        }
    }

    /**
     * Same collection as saveChanges, but affected rewards are removed from the map the profile
     * returns instead of being counted, and the map is cleared when disabled. The list and flag
     * are then always written.
     */
    private void saveChangesAndRemoveAnyAffectedRewards() {
        Logger2.d(TAG, "saveChangesAndRemoveAnyAffectedRewards");
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        List<TimeLimitInfo> timeLimitList = new ArrayList<>();
        int weekdayCnt =  weekdayCategories == null ? 0 : weekdayCategories.size();
        String weekendDaysStr = profile.getWeekendString();
        Logger2.d(TAG, "saveChanges weekendDaysStr" + weekendDaysStr);
        for (int i = 0; i < weekdayCnt; i++) {
            CategoryInfo catInfo = weekdayCategories.get(i);
            String timeLimitId = catInfo.getTimeLimitId();
            if (timeLimitId != null) {
                TimeLimitInfo timeLimitInfo = (TimeLimitInfo) catInfo;
                timeLimitInfo.setTimeLimitDaysStr("weekdays");
                timeLimitList.add(timeLimitInfo);
                Logger2.d(TAG, "saveChanges wkdy added " + timeLimitInfo);
                if(timeLimitsEnabled && "weekdays".equalsIgnoreCase(currentDaysType)) {
                    Map<String, List<TimeLimitRewardInfo>> rewardsMap = profile.getTimeLimitRewardsMap();
                    if(rewardsMap.get(timeLimitInfo.getTimeLimitId()) != null) {
                        int minutes = timeLimitInfo.getTimeLimitMinutesInt();
                        if(minutes == 0){
                            Logger2.d(TAG, "Reward affected for :" +timeLimitId);
                            rewardsMap.remove(timeLimitInfo.getTimeLimitId());
                        }
                    }
                }

            }
        }
        int weekendCnt = weekendCategories == null ? 0 : weekendCategories.size();
        for (int i = 0; i < weekendCnt; i++) {
            CategoryInfo catInfo = weekendCategories.get(i);
            String timeLimitId = catInfo.getTimeLimitId();
            if (timeLimitId != null) {
                TimeLimitInfo timeLimitInfo = (TimeLimitInfo) catInfo;
                timeLimitInfo.setTimeLimitDaysStr("weekend");
                timeLimitList.add(timeLimitInfo);
                Logger2.d(TAG, "saveChanges wknd added " + timeLimitInfo);
                if (timeLimitsEnabled && "weekend".equalsIgnoreCase(currentDaysType)) {
                    Map<String, List<TimeLimitRewardInfo>> rewardsMap = profile.getTimeLimitRewardsMap();
                    if(rewardsMap.get(timeLimitInfo.getTimeLimitId()) != null) {
                        int minutes = timeLimitInfo.getTimeLimitMinutesInt();
                        if(minutes == 0){
                            Logger2.d(TAG, "Reward affected for :" +timeLimitId);
                            rewardsMap.remove(timeLimitInfo.getTimeLimitId());
                        }
                    }
                }
            }
        }

        if(!timeLimitsEnabled){
            Map<String, List<TimeLimitRewardInfo>> rewardsMap = profile.getTimeLimitRewardsMap();
            rewardsMap.clear();
        }
        Logger2.d(TAG, "Added time limits list size=" + timeLimitList.size());
        profile.setTimeLimitsList(timeLimitList);
        profile.setTimeLimitsEnabled(timeLimitsEnabled);
        setResult(RESULT_OK);
        if(isTimeLimitDirty()) {
            setTimeLimitDirty(false);
            handleProfileSync();
        }else{
            continueOnboarding();
        }
    }

    private boolean isTimeLimitDirty() {
        return timeLimitsDirty;
    }

    /**
     * true makes the save button visible with its accessibility action and description; false only
     * disables it and leaves it on screen. The flag itself is stored last.
     */
    public void setTimeLimitDirty(boolean dirty){
        Logger2.d(TAG, "setTimeLimitDirty: "+dirty);
        if(dirty){
            AccessibilityUtils.addCustomAction(saveButton, getString(R.string.access_savechanges));
            saveButton.setContentDescription(getString(R.string.save));
            saveButton.setVisibility(View.VISIBLE);
        }
        setSaveEnabled(dirty);
        timeLimitsDirty = dirty;
    }

    /**
     * Recorded when the start button is pressed; updateUI uses it to show the disabled layout
     * rather than the first-visit layout once the feature is off.
     */
    private void setTimeLimitsStarted() {
        Context context = this.getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);

        profile.setStartedTimeLimits(true);
    }

    /**
     * Opens the bedtime feature with the add-profile flag set, so that screen also runs in
     * onboarding mode.
     */
    private void continueOnboarding() {

        Bundle extras = new Bundle();
        extras.putBoolean("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", true);
        FeatureLauncher.startFeature(this, "com.telleria.circlehome.ACTION_STARTBEDTIME", extras);
    }

    @Override
    protected List<SyncCommand<Boolean>> getSyncCommands(Context context) {
        return SyncTaskFactory.createTimeLimitsTasks(context);
    }

    @Override
    protected void handleSyncSuccess() {
        Context context = this.getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        if(profile.getTimeLimitCount() > 0)
            AnalyticsTracker.logTimeLimitsSetEvents(this);
        if(fromOnboarding)
            continueOnboarding();
        else
            super.handleSyncSuccess();
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent aData) {
        super.onActivityResult(requestcode, resultcode, aData);
        switch (requestcode) {
            // rewards affected confirmation
            case 43:
                if(resultcode == RESULT_OK) {
                    saveChangesAndRemoveAnyAffectedRewards();
                }else{
                    // Undo any changes
                    undoChanges();
                }
                break;
            // confirm cancel changes
            case 28:
                if (resultcode == RESULT_OK) {
                    // save and sync changes here
                    updateTimeLimitRewardsAffectedCount();
                    if(rewardsAffectedCount > 0) {
                        // onActivityResult runs before onResume, so this flag makes the onResume
                        // that follows this result return early while the rewards confirmation
                        // opens.
                        cancelResumePending = true;
                        showRewardsAffectedConfirmation();
                    }else{
                        saveChangesAndRemoveAnyAffectedRewards();
                        setTimeLimitDirty(false);
                    }

                } else {
                    // If the data or its extra is missing, this is treated as a cancel.
                    boolean cancelClicked = aData == null || aData.getBooleanExtra("com.telleria.circlehome.EXTRA_CANCELCLICKED", true);
                    if (cancelClicked) {
                        //undo changes
                        resetToOriginalTimeLimits();
                        // The dirty flag must be cleared before onBackPressed; otherwise that call
                        // would open the cancel confirmation again instead of finishing.
                        setTimeLimitDirty(false);
                        onBackPressed();
                    }
                }
                break;
            // set weekend days
            case 48:

                // The weekend-days change marks the screen dirty and forces both lists to rebuild.
                // Selecting tab 1 re-parses with the unsaved edits that onWeekendDaysClickListener
                // stored in the profile.
                if (resultcode == RESULT_OK) {
                    reloadCategories = true;
                    setTimeLimitDirty(true);
                    selectTab(1);
                }
                break;
        }
    }

    /**
     * Writes the current edits of both lists into the profile before the weekend-days screen
     * opens, so the rebuild on return starts from them. Only entries whose NP index is above 0 are
     * kept, each tagged with its day type. Example: weekday entries with indexes 0 and 4 store
     * only the second one.
     */
    private void addUnSavedTimeLimits() {
        Logger2.d(TAG, "addUnSavedTimeLimits");
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        List<TimeLimitInfo> timeLimitList = new ArrayList<>();
        int nWeekdayCount =  weekdayCategories == null ? 0 : weekdayCategories.size();
        for (int i = 0; i < nWeekdayCount; i++) {
            CategoryInfo catInfo = weekdayCategories.get(i);
            String timeLimitId = catInfo.getTimeLimitId();
            if (timeLimitId != null) {
                TimeLimitInfo timeLimitInfo = (TimeLimitInfo) catInfo;
                int timeLimitNpIdx = timeLimitInfo.getTimeLimitNPIdx();
                int minutesInt = timeLimitInfo.getTimeLimitMinutesInt();
                timeLimitInfo.setTimeLimitDaysStr("weekdays");
                if(timeLimitInfo.getTimeLimitNPIdx() > 0) {
                    Logger2.d(TAG, "wkdy addUnSavedTimeLimits " + timeLimitId + ", "
                            + timeLimitNpIdx + ", " + minutesInt);
                    timeLimitList.add(timeLimitInfo);
                }
            }
        }
        int nWeekendCount = weekendCategories == null ? 0 : weekendCategories.size();
        for (int i = 0; i < nWeekendCount; i++) {
            CategoryInfo catInfo = weekendCategories.get(i);
            String timeLimitId = catInfo.getTimeLimitId();
            if (timeLimitId != null) {
                TimeLimitInfo timeLimitInfo = (TimeLimitInfo) catInfo;
                int timeLimitNpIdx = timeLimitInfo.getTimeLimitNPIdx();
                int minutesInt = timeLimitInfo.getTimeLimitMinutesInt();
                timeLimitInfo.setTimeLimitDaysStr("weekend");
                if(timeLimitInfo.getTimeLimitNPIdx() > 0) {
                    Logger2.d(TAG, "wknd addUnSavedTimeLimits " + timeLimitId + ", "
                            + timeLimitNpIdx + ", " + minutesInt);
                    timeLimitList.add(timeLimitInfo);
                }
            }
        }

        profile.setTimeLimitsList(timeLimitList);

    }

    /**
     * The save button is enabled only when dirty; a clean screen keeps its current enabled state.
     */
    private void showList() {
        saveButton.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        if(timeLimitsDirty)
            setSaveEnabled(true);
        updateWeekendOptions();

    }

    /**
     * Without weekend limits, the tab bar and edit link are hidden and the toolbar action offers
     * adding weekend days. With them, the tabs show and the toolbar action is removed.
     */
    private void updateWeekendOptions() {
        boolean hasWeekendTimeLimits = hasWeekendTimeLimits();
        Logger2.d(TAG, "showList hasWeekendTimeLimits "+hasWeekendTimeLimits);

        if(!hasWeekendTimeLimits){
            daysSwitchContainer.setVisibility(View.GONE);
            daysTabLayout.setVisibility(View.GONE);
            setWeekendDaysText.setVisibility(View.GONE);
            toolbarActionButton.setVisibility(View.VISIBLE);
            toolbarActionButton.setOnClickListener(onWeekendDaysClickListener);
            AccessibilityUtils.addCustomAction(toolbarActionButton, getString(R.string.access_addweekend));
        }else{
            daysSwitchContainer.setVisibility(View.VISIBLE);
            daysTabLayout.setVisibility(View.VISIBLE);
            updateEditWeekendDaysUI();
            toolbarActionButton.setVisibility(View.GONE);
            toolbarActionButton.setOnClickListener(null);
        }
    }

    /**
     * INVISIBLE keeps the tab bar and weekend text taking up layout space, while GONE removes the
     * switch container and list.
     */
    private void hideList() {
        toolbarActionButton.setVisibility(View.GONE);
        daysTabLayout.setVisibility(View.INVISIBLE);
        daysSwitchContainer.setVisibility(View.GONE);
        setWeekendDaysText.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The list container's constraints are restored to the root bottom first. The view is then
     * removed from the container and from whatever parent its tag recorded in addEmptyView. With
     * no empty view yet, nothing changes.
     */
    protected void removeEmptyView() {
        Logger2.d(TAG, "removeEmptyView");
        if (emptyView == null) {
            Logger2.w(TAG, "Tried to remove null empty layout");
            return;
        }
        if (listContainer != null) {
            Logger2.d(TAG, "Removing empty view from list container");
            setEmptyConstraints(false);
            listContainer.removeView(emptyView);
            saveButton.setVisibility(View.VISIBLE);
            ViewGroup parent = (ViewGroup) emptyView.getTag();
            if (parent != null) {
                Logger2.d(TAG, "Removing empty view from parent");
                parent.removeView(emptyView);
            }
        } else {
            Logger2.w(TAG, "No valid view available to remove empty view");
        }
    }

    /**
     * The empty view is created once and reused. Any existing instance is removed before it is
     * added again, because addView fails for a child that already has a parent. handleFirstVisit
     * passes true to show the start button, and handleDisabled passes false; the second flag shows
     * the skip button.
     */
    protected void addEmptyView(boolean hasStarted, boolean isFromOnboarding) {
        Logger2.d(TAG, "addEmptyView");
        Context context = getApplicationContext();
        if (emptyView == null) {
            String bodyStr = UiHelper.getReplacedString(context, R.string.timelimitsempty_msg,
                    R.string.textreplace_name,
                    CircleProfile.getEditableInstance(context).getName());
            emptyView = UiHelper.getFeatureEmptyView(this,
                    R.drawable.image_timelimits_empty,
                    getString(R.string.set_time_limits), bodyStr,
                    true, fromOnboarding);

            if (emptyView != null) {
                emptyStartButton =  emptyView.findViewById(R.id.btnEmptyStart);
                emptyStartButton.setOnClickListener(featureStartListener);
                emptySkipButton = emptyView.findViewById(R.id.btnEmptySkip);
                emptySkipButton.setOnClickListener(v -> continueOnboarding());
            }
        }
        if (emptyStartButton == null || emptySkipButton == null) {
            Logger2.w(TAG, "mBtnGetStarted null");
            return;
        }
        // The swap runs with no LayoutTransition; a new one is installed afterward so later
        // changes inside the container animate.
        listContainer.setLayoutTransition(null);
        removeEmptyView();

        // When dirty, the container ends above the save button so the button stays reachable;
        // otherwise the button is hidden.
        if(!timeLimitsDirty){
            saveButton.setVisibility(View.GONE);
        }else{
            setEmptyConstraints(true);
        }

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        emptyStartButton.setOnClickListener(featureStartListener);
        emptyStartButton.setVisibility(hasStarted ? View.VISIBLE : View.GONE);
        emptySkipButton.setVisibility(isFromOnboarding ? View.VISIBLE : View.GONE);
        listContainer.addView(emptyView, layoutParams);
        // removeEmptyView reads this tag to detach the view from its parent.
        emptyView.setTag(listContainer);
        listContainer.setLayoutTransition(new LayoutTransition());

    }

    /**
     * Replaces the container's layout params: its top sits below the days switch container, and
     * its bottom sits at the save button's top when isEmpty is true, or at the root's bottom
     * otherwise.
     */
    private void setEmptyConstraints(boolean isEmpty) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToBottom = daysSwitchContainer.getId();
        Logger2.d(TAG, "setEmptyConstraints: isEmpty: "+isEmpty);
        if(isEmpty) {
            layoutParams.bottomToTop = saveButton.getId();
        }else{
            layoutParams.bottomToBottom = rootLayout.getId();
        }
        listContainer.setLayoutParams(layoutParams);
        listContainer.requestLayout();
    }

    /**
     * setChecked fires enableSwitchListener whenever the state changes while it is attached, so
     * callers that want no side effects detach it first.
     */
    protected void setSwitchState(boolean checked) {
        Logger2.d(TAG, "setSwitchState="+checked+", mEnableSwitchState="+timeLimitsEnabled);
        enableSwitch.setChecked(checked);
        timeLimitsEnabled = checked;
        iconImage.setImageResource(R.drawable.ic_timelimits);
        enableSwitch.invalidate();
    }

    /**
     * Chooses one of three layouts. Enabled shows the list. Disabled but started or with limits
     * set shows the toggle and empty view. Otherwise, for example enabled=false, started=false,
     * set=false, it shows the first-visit empty view with the toggle hidden.
     */
    private void updateUI(CircleProfile profile) {
            boolean enabled = timeLimitsEnabled;
            boolean hasTimeLimits = profile.hasTimeLimitsSet();
            boolean startedTimeLimits = profile.startedTimeLimits();

            String message = "updateUI timeLimitsEnabled=%b, startedTimeLimits=%b, timeLimitsSet=%b";
            Logger2.d(TAG, String.format(Locale.ENGLISH, message,
                        enabled, startedTimeLimits, hasTimeLimits));

            if (enabled) {
                handleEnabled();
            } else {
                if (startedTimeLimits || hasTimeLimits) {
                    handleDisabled();
                } else {
                    handleFirstVisit();
                }
            }
    }

    private void handleSwitchChange() {
        if (timeLimitsEnabled) {
            handleEnabled();
        } else {
            handleDisabled();
        }
    }

    private void handleEnabled() {
        Logger2.d(TAG, "handleEnabled");
        removeEmptyView();
        showToggle(true);
        showList();
        updateEditWeekendDaysUI();


    }

    /**
     * The save button stays visible so a switch turned off can be saved.
     */
    private void handleDisabled() {
        Logger2.d(TAG, "handleDisabled");
        hideList();
        addEmptyView(false, false);
        saveButton.setVisibility(View.VISIBLE);
        showToggle(true);
    }

    /**
     * The toggle is hidden, leaving the empty view's start button as the way in.
     */
    private void handleFirstVisit() {
        Logger2.d(TAG, "handleFirstVisit");
        showToggle(false);
        hideList();
        addEmptyView(true, fromOnboarding);

    }

    private void showToggle(boolean show) {
        toggleContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    /**
     * The count and colour are passed as extras, and the result returns as request 43.
     */
    private void showRewardsAffectedConfirmation() {
        Intent intent = new Intent();
        intent.setClass(this, ConfirmRewardsAffectedActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSAFFECTEDCOUNT",
                rewardsAffectedCount);
        intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", secondaryColor);
        startActivityForResult(intent,
                43);
    }

    /**
     * Reads the profile on each call, so changes made by the weekend-days screen show up without
     * extra state here.
     */
    private boolean hasWeekendTimeLimits() {
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        return profile.hasWeekendTimeLimits();

    }

    /**
     * An index with no tab does nothing. Otherwise select() fires the tab listener, which
     * re-parses the response for that tab.
     */
    private void selectTab(int idx) {
        Logger2.d(TAG, "selectTab idx: " + idx);
        TabLayout.Tab tab = daysTabLayout.getTabAt(idx);
        if (tab != null) {
            tab.select();
            selectedTabPosition = idx;
        }
    }

    /**
     * Uses the TabLayout's own selected position rather than selectedTabPosition. The edit-weekend
     * link appears only on the weekend tab and only when weekend limits exist.
     */
    private void updateEditWeekendDaysUI() {
        Logger2.d(TAG, "updateEditWeekendDaysUI mCurrentTabValue: "+selectedTabPosition);
        if (!hasWeekendTimeLimits())
            return;

        if(daysTabLayout.getSelectedTabPosition() == 0){
            setWeekendDaysText.setVisibility(View.GONE);
            setWeekendDaysText.setOnClickListener(null);
        }else{
            AccessibilityUtils.addCustomAction(setWeekendDaysText, getString(R.string.access_editweekend));
            setWeekendDaysText.setVisibility(View.VISIBLE);
            setWeekendDaysText.setOnClickListener(onWeekendDaysClickListener);
        }
    }
    /**
     * Nulling both lists forces parseCategoriesResponse to rebuild them from the restored profile
     * limits.
     */
    private void undoChanges(){
        Logger2.d(TAG,"undoChanges");
        weekdayCategories = null;
        weekendCategories = null;
        resetToOriginalTimeLimits();
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        setSwitchState(profile.getTimeLimitsEnabled());
        updateUI(profile);
        parseCategoriesResponse(categoriesResponse);
    }
    private void resetToOriginalTimeLimits(){
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        profile.setTimeLimitsEnabled(originalTimeLimitsEnabled);
        profile.setTimeLimitsList(originalTimeLimits);

    }


    /**
     * Unsaved edits are stored in the profile before launching request 48, because that result
     * sets reloadCategories and rebuilds the lists from the profile.
     */
    private View.OnClickListener onWeekendDaysClickListener = v -> {
        Logger2.d(TAG, "onClick v="+v);
        addUnSavedTimeLimits();
        Intent intent = new Intent();
        intent.setClass(this, SetWeekendDaysActivity.class);
        startActivityForResult(intent, 48);
    };


    /**
     * The RecyclerView is created in code and added full-size into listContainer, so listContainer
     * must already be found. The adapter receives both the activity and the RecyclerView.
     */
    private void setupRecyclerView() {
            Context context = this.getApplicationContext();
            recyclerView = new RecyclerView(context);
            recyclerView.setId(R.id.timeLimitRecyclerView);
            adapter = new TimeLimitsAdapter();
            adapter.setActivity(this);
            adapter.setRecyclerView(recyclerView);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            listContainer.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addRvDecoration();
            recyclerView.setVerticalFadingEdgeEnabled(true);
            int fadingEdgeLength = getResources().getDimensionPixelOffset(R.dimen.view_fade_h);
            recyclerView.setFadingEdgeLength(fadingEdgeLength);
    }

}
