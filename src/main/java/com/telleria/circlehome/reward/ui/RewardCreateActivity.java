/*
 * Shows the reward types that can be given to the editable profile: extend a time limit, disable
 * an off time, or a later bed time. Each type can open its own screen, and a link opens the reward
 * summary. onCreate binds the views and, for a my-circle request, checks that the profile is in
 * the cache. It then registers a local broadcast receiver and calls updateRewardOptions. That
 * method reads feature flags and reward counts from the profile to set each button's visibility,
 * icon, text, click listener and accessibility state. Each cache-updated broadcast refreshes the
 * profile and reruns it, onResume writes the profile name into the heading, and onDestroy
 * unregisters the receiver.
 */
package com.telleria.circlehome.reward.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.bedtime.model.BedTimeInfo;
import com.telleria.circlehome.logic.AsyncUpdateTask;
import com.telleria.circlehome.logic.features.FeatureRegistry;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.Accessibility;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.DateUtils;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.NameValidator;
import com.telleria.circlehome.utils.TimeLimitUtils;
import com.tornevan.core.async.ResultCallback;
import com.valsaro.familycontrols.R;

import java.util.List;

public class RewardCreateActivity extends ToolbarConfig {

    //region Logging
    private static final String logTag = RewardCreateActivity.class.getCanonicalName();
    //endregion

    //region BroadcastReceivers
    private BroadcastReceiver cacheUpdatedReceiver;
    /**
     * Created and cleared together with cacheUpdatedReceiver in registerCacheReceiver, so both are
     * null whenever no receiver is registered.
     */
    private IntentFilter cacheUpdatedFilter;
    //endregion

    // region Member Variables
    private int enabledOffTimeTodayCount;
    /**
     * Recomputed from the profile on every updateRewardOptions call, so values from an earlier
     * refresh never carry over.
     */
    private int rewardedOffTimeCount;
    private int timeLimitCount;
    private int timeLimitExtensionCount;
    /**
     * Only assigned when a bed time is enabled tonight; otherwise it keeps whatever an earlier
     * updateRewardOptions call left in it.
     */
    private boolean bedTimeRewardedToday;
    private TextView selectRewardText;
    private TextView editRewardText;
    private Button extendTimeLimitButton;
    private Button disableOffTimeButton;
    private Button lateBedTimeButton;


    /**
     * Attached to extendTimeLimitButton only when hasTimeLimitWithoutReward is true; in the other
     * states the button's listener is set to null, so taps do nothing.
     */
    View.OnClickListener extendTimeLimitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger2.debug(logTag, "mExtendTimeLimitContainer onClick");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), RewardTimeLimitActivity.class);
            RewardCreateActivity.this.startActivity(intent);
            // overridePendingTransition applies to the startActivity call just before it, so the
            // new screen slides in from the bottom; moving it before startActivity would lose that
            // animation.
            overridePendingTransition(R.anim.slideinfrombottom, getExitAnimation());
        }
    };

    View.OnClickListener disableOffTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger2.debug(logTag, "mDisableOfftimeClickListener onClick");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    RewardDisableOffTimeActivity.class);
            RewardCreateActivity.this.startActivity(intent);
            overridePendingTransition(R.anim.slideinfrombottom, getExitAnimation());
        }
    };

    View.OnClickListener lateBedTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger2.debug(logTag, "mLateBedTimeClickListener onClick");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    RewardLateBedTimeActivity.class);
            RewardCreateActivity.this.startActivity(intent);
            overridePendingTransition(R.anim.slideinfrombottom, getExitAnimation());
        }
    };

    /**
     * Set once on editRewardText in onCreate and never removed; updateRewardOptions only toggles
     * the text's visibility. No transition override is used, so the platform default animation
     * applies.
     */
    View.OnClickListener editExistingRewardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger2.debug(logTag, "mEditExistingRewardClickListener onClick");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    RewardSummaryActivity.class);
            RewardCreateActivity.this.startActivity(intent);
        }
    };
    //endregion

    //region ToolbarConfig overrides

    @Override
    protected void setupToolbar() {
        // The navigation button finishes directly, since this screen holds no edited state that
        // needs restoring.
        applyToolbar(new ToolbarBuilder()
            .setTitle(R.string.rewards));

        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewardcreate;
    }

    //endregion


    //region Utility Methods

    /**
     * Force re-draw of select reward text
     */
    private void invalidateSelectRewardText() {
        // Called from onResume before the heading text is rebuilt from the current profile name.
        selectRewardText.invalidate();
    }

    /**
     * @return true if there is at least one time limit without a reward,
     * false if all time limits have rewards already.
     */
    private boolean hasTimeLimitWithoutReward() {
        // Result stays false unless the loop finds a qualifying limit. A limit qualifies when its
        // minutes lie strictly between 0 and MAX_TIME_LIMIT_MINUTES, it has no reward today, and
        // it passes TimeLimitUtils.matchesProfile. For example, limits of 0, 90 (rewarded 30
        // today) and 120 (not rewarded, matching) give true at the third one.
        boolean retval = false;

        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        boolean timeLimitSet = profile.hasTimeLimitSet();
        boolean timeLimitExists = profile.timeLimitExists();
        int timeLimitRewardCount = profile.getTimeLimitRewardCount();
        List<TimeLimitInfo> timeLimitInfoList = profile.getTimeLimitsList();
        // A null list returns false before the set/exists flags are even checked, so no log line
        // is written either.
        if (timeLimitInfoList == null) {
            return false;
        }
        // If either flag is false, the loop and the log are skipped and false is returned.
        if (timeLimitSet && timeLimitExists) {
            for (TimeLimitInfo timeLimitInfo : timeLimitInfoList) {
                String timeLimitStr = timeLimitInfo.getTimeLimitStr();
                int minutes = timeLimitInfo.getTimeLimitMinutesInt();
                int timeLimitId = timeLimitInfo.getTimeLimitId();
                int rewardToday = profile.getTimeLimitRewardToday(timeLimitId);
                // Both bounds are strict. A limit of 0 minutes, or one exactly equal to
                // MAX_TIME_LIMIT_MINUTES, is never counted as lacking a reward.
                if (minutes > 0 && minutes < Constants.MAX_TIME_LIMIT_MINUTES) {
                    if (rewardToday == 0) {
                        if (TimeLimitUtils.matchesProfile(timeLimitInfo, profile)) {
                            Logger2.debug(logTag, "timeLimitWithNoRewardExists true for:" + timeLimitStr);
                            retval = true;
                            // The first qualifying limit is enough; the remaining entries are not
                            // examined.
                            break;
                        }
                    }
                }
            }
            Logger2.debug(logTag, "timeLimitWithNoRewardExists\n" +
                    "timeLimitSet: " + timeLimitSet + "\n" +
                    "timeLimitExists: " + timeLimitExists + "\n" +
                    "timeLimitRewardCount:" + timeLimitRewardCount + "\n" +
                    "retval:" + retval);
        }
        return retval;
    }

    /**
     * Method used to configure the cache update receiver.
     *
     * @param register true to register the receiver, false to unregister it.
     */
    private void registerCacheReceiver(boolean register) {
        // Always tears down any existing receiver first. Calling with true twice leaves exactly
        // one registration, and false only unregisters.
        Logger2.debug(logTag, "registerForAsyncUpdates mCacheUpdatedReceiver " + register);
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(CircleHomeApplication.appContext);
        if (cacheUpdatedReceiver != null) {
            Logger2.debug(logTag, "unregister previous receiver");
            mgr.unregisterReceiver(cacheUpdatedReceiver);
        }
        // Nulling here lets a later call skip the unregister step, which keeps unregisterReceiver
        // from being given a receiver that is no longer registered.
        cacheUpdatedReceiver = null;
        cacheUpdatedFilter = null;
        if (register) {
            cacheUpdatedReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Logger2.debug(logTag, "mCacheUpdatedReceiver onReceive");
                    // The editable profile is refreshed before updateRewardOptions. That method
                    // reads through getEditableInstance, so without the refresh it would redraw
                    // from stale data.
                    CircleProfile.refreshEditableInstance(context);
                    updateRewardOptions();
                }
            };
            cacheUpdatedFilter = new IntentFilter(
                    "com.telleria.circlehome.ACTION_NOTIFYCACHEUPDATED");
            mgr.registerReceiver(cacheUpdatedReceiver, cacheUpdatedFilter);
        }
    }

    /**
     * Update eligible reward options
     */
    private void updateRewardOptions() {
        // Each of the three buttons ends in one of four states. It is hidden when its feature flag
        // is off. It is visible but disabled, with the disabled icon and "none" text, when nothing
        // of that kind is configured. It is enabled with its click listener when something is
        // still eligible. It is hidden again when everything eligible is already rewarded.
        Context applicationContext = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(applicationContext);
        String accessLabelGuide = getString(R.string.access_createreward);

        //offtimes
        enabledOffTimeTodayCount = profile.getEnabledOffTimeTodayCount();
        rewardedOffTimeCount = profile.getOffTimeOnlyRewardCount();
        Logger2.debug(logTag, "enabledOffTimesTodayCount: " + enabledOffTimeTodayCount +
                ", rewardedOffTimesTodayCount:" + rewardedOffTimeCount);

        //offtimes
        Boolean offTimes = FeatureRegistry
                .isEnabled(Constants.FEATURE.OFFTIME,true);
        if (!offTimes) {
            // Feature is disabled, do not show reward option
            disableOffTimeButton.setVisibility(View.GONE);
        } else if (enabledOffTimeTodayCount == 0) {
            // Disabled state: the listener is cleared, the button is removed from accessibility
            // focus and marked unavailable, and setEnabled(false) is called, but the button stays
            // visible as a hint.
            disableOffTimeButton.setVisibility(View.VISIBLE);
            disableOffTimeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            disableOffTimeButton.setOnClickListener(null);
            Drawable disabledIcon = applicationContext.getResources().getDrawable(R.drawable.ic_feature_offtimes_disabled);
            disableOffTimeButton.setCompoundDrawablesWithIntrinsicBounds(disabledIcon, null, null, null );
            disableOffTimeButton.setText(R.string.rewardcreatetypenoofftime);
            Accessibility.markUnavailable(disableOffTimeButton, applicationContext);
            disableOffTimeButton.setEnabled(false);
        } else if (rewardedOffTimeCount < enabledOffTimeTodayCount) {
            Accessibility.setAccessibilityLabel(disableOffTimeButton, accessLabelGuide);
            disableOffTimeButton.setVisibility(View.VISIBLE);
            Drawable drawableId = applicationContext.getResources().getDrawable(R.drawable.ic_feature_offtimes_white);
            disableOffTimeButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, null, null, null );
            disableOffTimeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            disableOffTimeButton.setOnClickListener(disableOffTimeClickListener);
            disableOffTimeButton.setText(R.string.rewardcreatetypedisableofftime);
            disableOffTimeButton.setEnabled(true);
        } else {
            disableOffTimeButton.setVisibility(View.GONE);
        }
        disableOffTimeButton.setSelected(true);

        //time limits: determine how many are set and how many already have rewards today
        timeLimitExtensionCount = 0;
        timeLimitCount = 0;
        if (profile.hasTimeLimitSet()) {
            List<TimeLimitInfo> timeLimitInfoList = profile.getTimeLimitsList();
            for (TimeLimitInfo timeLimitInfo : timeLimitInfoList) {
                int timeLimitMinutes = timeLimitInfo.getTimeLimitMinutesInt();
                if (timeLimitMinutes > 0) {
                    timeLimitCount++;
                    int timeLimitId = timeLimitInfo.getTimeLimitId();
                    int extension = profile.getTimeLimitRewardToday(timeLimitId);
                    if (extension > 0) {
                        timeLimitExtensionCount++;
                    }
                }
            }
        }
        Logger2.debug(logTag, "tl count " + timeLimitCount + ", " +
                "tl extension count: " + timeLimitExtensionCount);

        //time limits
        Boolean timeLimits = FeatureRegistry
                .isEnabled(Constants.FEATURE.TIMELIMITS,true);
        if (!timeLimits) {
            // Feature not enabled, do not show reward option
            extendTimeLimitButton.setVisibility(View.GONE);
        } else if (!profile.hasTimeLimitSet() || !profile.timeLimitExists()) {
            // Shown disabled when the profile has no time limit set or none exists, using the same
            // two flags that hasTimeLimitWithoutReward checks.
            extendTimeLimitButton.setVisibility(View.VISIBLE);
            extendTimeLimitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            extendTimeLimitButton.setOnClickListener(null);
            Drawable disabledIcon = applicationContext.getResources().getDrawable(R.drawable.ic_feature_timelimits_disabled);
            extendTimeLimitButton.setCompoundDrawablesWithIntrinsicBounds(disabledIcon, null, null, null );
            extendTimeLimitButton.setText(R.string.rewardcreatetypenotimelimit);
            Accessibility.markUnavailable(extendTimeLimitButton, applicationContext);
            extendTimeLimitButton.setEnabled(false);
        } else if (hasTimeLimitWithoutReward()) {
            // Reached only when hasTimeLimitWithoutReward, which re-reads the editable profile,
            // finds at least one unrewarded qualifying limit.
            Accessibility.setAccessibilityLabel(extendTimeLimitButton, accessLabelGuide);
            Drawable drawableId = applicationContext.getResources().getDrawable(R.drawable.ic_feature_timelimits_white);
            extendTimeLimitButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, null, null, null );
            extendTimeLimitButton.setVisibility(View.VISIBLE);
            extendTimeLimitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            extendTimeLimitButton.setOnClickListener(extendTimeLimitClickListener);
            extendTimeLimitButton.setText(R.string.rewardcreatetypeextendtimelimit);
            extendTimeLimitButton.setEnabled(true);
        } else {
            // Time limits exist but every qualifying one already has a reward today (or none
            // qualifies), so the option is hidden.
            extendTimeLimitButton.setVisibility(View.GONE);
        }
        extendTimeLimitButton.setSelected(true);

        //bedtimes
        BedTimeInfo bedTime = profile.getBedTimeInfoTonight();
        // bedTime may be null, and the branches below treat null the same as a disabled bed time.
        Boolean bedTimes = FeatureRegistry
                .isEnabled(Constants.FEATURE.BEDTIME,true);
        if (!bedTimes) {
            // Feature not enabled, do not show reward option.
            lateBedTimeButton.setVisibility(View.GONE);
        } else if (bedTime == null || !bedTime.isEnabled()) {
            // No bed time tonight, or it is disabled, so the button stays visible but disabled
            // with the "no bed time tonight" text.
            lateBedTimeButton.setVisibility(View.VISIBLE);
            lateBedTimeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            lateBedTimeButton.setOnClickListener(null);
            Drawable disabledIcon = applicationContext.getResources().getDrawable(R.drawable.ic_feature_bedtime_disabled);
            lateBedTimeButton.setCompoundDrawablesWithIntrinsicBounds(disabledIcon, null, null, null);
            lateBedTimeButton.setText(R.string.nobedtimetonight);
            lateBedTimeButton.setEnabled(false);

            Accessibility.markUnavailable(lateBedTimeButton, applicationContext);
        } else {
            int bedTimeId = bedTime.getId();
            // The bed time's reward is looked up through getOffTimeRewardToday with the bed time
            // id. Any positive minute count means it was already rewarded today.
            int lateBedTimeMinutes = profile.getOffTimeRewardToday(bedTimeId);
            Logger2.debug(logTag, "getOffTimeRewardToday: " + bedTimeId +
                    ", reward: " + lateBedTimeMinutes);
            if (lateBedTimeMinutes > 0) {
                bedTimeRewardedToday = true;
            } else {
                bedTimeRewardedToday = false;
            }

            // When already rewarded, the button is hidden and the edit link is shown. The link's
            // visibility is set again below from the off-time and time-limit reward counts, and
            // that later check decides the final state.
            if (bedTimeRewardedToday) {
                lateBedTimeButton.setVisibility(View.GONE);
                Logger2.debug(logTag, "setVisible 1");
                editRewardText.setVisibility(View.VISIBLE);
            } else {
                Accessibility.setAccessibilityLabel(lateBedTimeButton, accessLabelGuide);
                Drawable drawableId = applicationContext.getResources().getDrawable(R.drawable.ic_feature_bedtime_white);
                lateBedTimeButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, null, null, null);
                lateBedTimeButton.setVisibility(View.VISIBLE);
                lateBedTimeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                lateBedTimeButton.setOnClickListener(lateBedTimeClickListener);
                lateBedTimeButton.setText(R.string.rewardcreatetypelatebedtime);
                lateBedTimeButton.setEnabled(true);
            }
        }
        lateBedTimeButton.setSelected(true);

        // These two values are read only for the debug log that follows.
        boolean enabledBedTimeToday = profile.hasEnabledBedTimeToday();
        int bedTimeRewardCount = profile.getBedTimeOnlyRewardCount();
        Logger2.debug(logTag, "profile.hasEnabledBedTimeToday:" + enabledBedTimeToday + ", " +
                "bedtimerewards count" + bedTimeRewardCount);

        //edit existing reward option
        int offTimeRewardCount = profile.getAllOffTimeRewardCount();
        int timeLimitRewardCount = profile.getTimeLimitRewardCount();
        // The edit link appears when any off-time or time-limit reward exists. For example, 0
        // off-time rewards and 1 time-limit reward make it visible.
        if (offTimeRewardCount + timeLimitRewardCount > 0) {
            editRewardText.setVisibility(View.VISIBLE);
        } else {
            editRewardText.setVisibility(View.GONE);
        }
        Accessibility.setAccessibilityLabel(editRewardText, getString(R.string.access_editrewards));
    }

    //endregion


    //region Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(logTag, "onCreate");
        super.onCreate(savedInstanceState);


        // Starting with null fields means the first registerCacheReceiver call has nothing to
        // unregister.
        cacheUpdatedReceiver = null;
        cacheUpdatedFilter = null;

        // Views must be bound before updateRewardOptions runs, because it dereferences every one
        // of them.
        selectRewardText = (TextView) findViewById(R.id.txtSelectReward);
        editRewardText = (TextView) findViewById(R.id.txtEditReward);
        editRewardText.setOnClickListener(editExistingRewardClickListener);

        extendTimeLimitButton = (Button) findViewById(R.id.rewardtypeextendtimelimitcontainer);
        disableOffTimeButton = (Button) findViewById(R.id.rewardtypedisableofftimecontainer);
        lateBedTimeButton = (Button) findViewById(R.id.rewardtypelatebedtimecontainer);

        CacheMediator cachedData = CacheMediator.getInstance();
        Intent intent = getIntent();

        // The profile-id check below runs only when the caller supplied EXTRA_MYCIRCLEREQUEST;
        // other launches go straight to registration.
        boolean hasMyCircleRequest =
                intent != null && intent.getStringExtra(
                        "com.telleria.circlehome.EXTRA_MYCIRCLEREQUEST") != null;
        if (hasMyCircleRequest) {
            String profileId = intent.getStringExtra("com.telleria.circlehome.EXTRA_PROFILEID");
            // An id that fails NameValidator is replaced with an empty string before the cache
            // lookup.
            profileId = (!NameValidator.isValid(profileId)) ? "" : profileId;
            // On a missing profile the method returns after the error dialog. The receiver is then
            // never registered and updateRewardOptions never runs, so the buttons keep their
            // layout defaults.
            if (cachedData.getCachedProfileByProfileID(profileId) == null) {
                UiHelper.showErrorDialog(this, R.string.profilenotfounderror_msg);
                return;
            }
        }
        registerCacheReceiver(true);

        // An async update runs only for a my-circle request while the cache is invalid. On success
        // it broadcasts ACTION_ASYNCUPDATE_READY, which is not the action this activity's receiver
        // listens for; on failure nothing is sent.
        if (hasMyCircleRequest && !CacheMediator.getInstance().isValid()) {

            // the cache is invalid, perform async update here
            final Context appContext = getApplicationContext();
            AsyncUpdateTask async = new AsyncUpdateTask(appContext, false);
            async.setCallback(new ResultCallback<Boolean>() {

                @Override
                public void onResult(Boolean success) {
                    if (success) {
                        Intent readyIntent = new Intent();
                        readyIntent
                                .setAction("com.telleria.circlehome.ACTION_ASYNCUPDATE_READY");
                        LocalBroadcastManager mgr =
                                LocalBroadcastManager
                                    .getInstance(appContext);
                        mgr.sendBroadcast(readyIntent);
                    }
                }
            });

            // The task is handed to DateUtils.execute together with this activity.
            DateUtils
                    .execute(this, async);
        }
        // The buttons are filled right away from the current profile, without waiting for the
        // async update. Later cache broadcasts redraw them.
        updateRewardOptions();
    }

    @Override
    protected void onDestroy() {
        Logger2.debug(logTag, "onDestroy");
        super.onDestroy();
        // Unregistering on destroy stops the local broadcast manager from keeping this activity's
        // receiver and calling updateRewardOptions after the views are gone.
        registerCacheReceiver(false);
    }

    @Override
    protected void onPause() {
        Logger2.debug(logTag, "onPause");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        Logger2.debug(logTag, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Logger2.debug(logTag, "onResume");
        super.onResume();
        // The heading is rebuilt on every resume, so a name change made on another screen shows
        // up. Every occurrence of the replace string in the select string becomes the profile
        // name, and a null name is logged and replaced with an empty string.
        invalidateSelectRewardText();
        String select = getResources().getString(R.string.rewardcreateselecttype);
        String replace = getResources().getString(R.string.rewardcreateselecttypereplace);
        String profileName = CircleProfile.getEditableInstance(getApplicationContext()).getName();
        if (profileName == null) {
            Logger2.warn(logTag, "Name expected, got null");
            profileName = "";
        }
        select = select.replace(replace, profileName);
        selectRewardText.setText(select);
    }

    @Override
    protected void onStart() {
        Logger2.debug(logTag, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger2.debug(logTag, "onStop");
        super.onStop();
    }
    //endregion
}
