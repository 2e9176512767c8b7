/*
 * Lets the user push tonight's bedtime later for the current profile. A NumberPicker of
 * late-bedtime choices maps each index to a minute count, and each pick updates the bedtime row
 * text and allows sending only when more than zero minutes are chosen. onCreate caches the
 * profile's off-time rewards map in CacheMediator and edits a copy of it. Sending writes one
 * reward for tonight's bedtime into that copy, stores the copy on the profile and runs
 * BedTimeRewardCommand inside a PreSaveTask. Success opens RewardSentActivity, while failure or
 * backing out puts the cached map back on the profile.
 */
package com.telleria.circlehome.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.commands.BedTimeRewardCommand;
import com.telleria.circlehome.model.BedTimeInfo;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class RewardLateBedTimeActivity extends BaseToolbarActivity {
    private static final String TAG = RewardLateBedTimeActivity.class.getCanonicalName();
    private TextView initialLabel;
    private ImageView bedTimeIcon;
    /**
     * Minutes past tonight's bedtime chosen in the picker; it starts at 0, and the send button
     * stays disabled while it is 0.
     */
    private int lateMinutes;
    private TextView bedTimeDetail;
    /**
     * Picker index to minute count, filled from UiHelper.generateBedTimeRewardValues with keys
     * from 0 to the array length minus one; the picker's displayed strings are generated
     * separately, and both are read at the same index, so the two lists have to line up entry for
     * entry.
     */
    private HashMap<Integer, Integer> minutesByPickerIndex;
    private Button sendButton;
    private ConstraintLayout bedTimeContainer;
    /**
     * Working copy of the profile's off-time rewards, keyed by bedtime id; it is a new HashMap
     * holding the same lists, so adding or replacing entries leaves the profile's own map alone
     * until send stores the copy with setOffTimeRewardsMap.
     */
    private HashMap<Integer, List<OffTimeRewardInfo>> offTimeRewards;

    /**
     * Null until the first send; onBackPressed asks it whether a running task takes the back
     * press.
     */
    private PreSaveTask rewardTask;

    /**
     * Joins the prefix string and the formatted time with a space. When lateMinutes equals the
     * bedtime's duration, the no-bedtime string is shown with an empty prefix instead, so for a
     * 90-minute bedtime with 90 late minutes the result is a space followed by that string.
     */
    private String getBedtimeDisplayStr(final BedTimeInfo bedTimeInfo,
                                        final Calendar bedtimeCal) {
        String timeStr = UiHelper.makeTimeStampString(bedtimeCal,
                this.getApplicationContext());
        String prepend = getString(R.string.rewardlatebedtimetonightat);
        // Display slightly different string if no bedtime set for today
        if (this.lateMinutes == bedTimeInfo.getDurationMinutes()) { // Same as bedtime duration means no bedtime tonight
            timeStr = getString(R.string.nobedtimetonight);
            prepend = "";
        }
        return prepend + " " + timeStr;
    }

    /**
     * Runs when the command reports false: it puts back the cached rewards map so the profile does
     * not keep the unsent reward, then shows a generic error toast, and the screen stays open for
     * another try.
     */
    private void handleUpdateFailure() {
        final Context context = getApplicationContext();
        restoreProfileSettings();
        UiHelper.toastGeneralError(context);
    }

    /**
     * Logs the late-bedtime event and opens RewardSentActivity with a count of 1, which selects
     * its singular message, plus fade-in and fade-out animation ids; this activity is not finished
     * here.
     */
    private void handleUpdateSuccess() {
        final Context context = getApplicationContext();
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.LATE_BEDTIME_REWARD,
                context);
        final Intent toRewardSentActivity = new Intent();
        toRewardSentActivity.setClass(context,
                RewardSentActivity.class);
        toRewardSentActivity.putExtra("com.telleria.circlehome.EXTRA_REWARDSSENT", 1);
        toRewardSentActivity.putExtra("com.telleria.circlehome.EXTRA_INANIM",
                R.anim.fadein);
        toRewardSentActivity.putExtra("com.telleria.circlehome.EXTRA_OUTANIM",
                R.anim.fadeout);
        startActivity(toRewardSentActivity);
    }

    /**
     * Undoes the map set by the send button by giving the profile the map cached in onCreate, so
     * it depends on onCreate having called setCachedOffTimeRewardsMap first.
     */
    private void restoreProfileSettings() {
        Logger2.d(TAG, "restoreProfileSettings");
        // Restore the off time rewards map cached in onCreate
        final CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        profile.setOffTimeRewardsMap(CacheMediator.getInstance().getCachedOffTimeRewardsMap());
    }

    @Override
    protected void initViews() {
        setToolbar(new ToolbarBuilder().setTitle(R.string.latebedtime));
        toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so this path gets the running-task check and
                // restoreProfileSettings.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Logger2.d(TAG, "onBackPressed");
        // While the task reports that it handled the press, the screen stays open and the profile
        // keeps the map the send button set.
        if (rewardTask != null) {
            final boolean handled = rewardTask.handleBackPress();
            if (handled) {
                Logger2.d(TAG, "onBackPressed ignoring, task running");
                return;
            }
        }
        // The screen closes and the cached map goes back onto the profile only when no running
        // task claims the press.
        super.onBackPressed();
        restoreProfileSettings();
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        final CircleProfile profile = CircleProfile.getEditableInstance(this);

        // Cache the off time rewards map for restoring later if back pressed
        CacheMediator.getInstance().setCachedOffTimeRewardsMap(profile.getOffTimeRewardsMap());

        final View header = findViewById(R.id.lateBedTimeHeader);
        final ImageView icon = header.findViewById(R.id.imgIconReward);
        final TextView summary = header.findViewById(R.id.txtRewardSummaryInstructions);
        icon.setImageResource(R.drawable.ic_reward_header_bedtime);
        // Copied right after caching, so the cached map and this working copy start from the same
        // contents.
        offTimeRewards = new HashMap<>(profile.getOffTimeRewardsMap());
        lateMinutes = 0;

        bedTimeContainer = findViewById(R.id.bedtimerewardprofiledetailscontainer);
        final LinearLayout bedTimeListItem = bedTimeContainer.findViewById(R.id.listitem);
        bedTimeListItem.setBackground(null);

        final TextView type = bedTimeListItem.findViewById(R.id.label);
        type.setText(R.string.bedtime);
        final TextView bedTimeDescription = bedTimeListItem.findViewById(R.id.description);
        bedTimeDescription.setVisibility(View.GONE);
        final View separator = bedTimeContainer.findViewById(R.id.separator);
        separator.setVisibility(View.VISIBLE);

        // set up bedtime chevron
        final ImageView chevron = bedTimeContainer.findViewById(R.id.action);
        chevron.setImageResource(R.drawable.ic_chevron_closed);
        UiHelper.rotateChevron(chevron, true);
        chevron.setVisibility(View.VISIBLE);

        // Build bedtime detail view
        bedTimeDetail = bedTimeContainer.findViewById(R.id.detail);
        bedTimeDetail.setVisibility(View.VISIBLE);
        // Neutral color while nothing is chosen; onValueChange switches to the secondary color for
        // positive minutes and back again for zero.
        int primaryColor = getResources().getColor(R.color.text_over_light);
        bedTimeDetail.setTextColor(primaryColor);

        // Initialize the constraint layout views that we need to change text in and set initial visibility
        bedTimeIcon = bedTimeContainer.findViewById(R.id.icon);
        initialLabel = bedTimeContainer.findViewById(R.id.initial);
        initialLabel.setVisibility(View.GONE);

        String screenInstructionsPrepend = getResources().getString(R.string.rewardcreatetypebedtimeinstructions);
        String textReplaceName = getResources().getString(R.string.textreplace_user);
        String profileName = profile.getName();
        if (profileName == null) {
            Logger2.w(TAG, "Name expected, got null");
            profileName = "";
        }
        // Puts the profile name in place of the placeholder token in the instructions; a null name
        // becomes an empty string.
        summary.setText(screenInstructionsPrepend.replace(textReplaceName, profileName));

        sendButton = findViewById(R.id.btnRewardLateBedTimeSend);
        sendButton.setEnabled(false); // Disabled until valid selection is made
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Ignores clicks that arrive while the button is disabled, since it becomes usable
                // only after onValueChange sees more than zero minutes.
                if (!sendButton.isEnabled()) {
                    Logger2.d(TAG, "mBtnSend onClick disabled");
                    return;
                }

                // Replaces any earlier list for tonight's bedtime id with a single reward of
                // lateMinutes and keeps the copy's entries for other ids. With no bedtime tonight,
                // the map is stored unchanged and the command still runs.
                if (profile.getBedTimeInfoTonight() != null) {
                    final int bedTimeId = profile.getBedTimeInfoTonight().getId();
                    final OffTimeRewardInfo reward =
                            new OffTimeRewardInfo(bedTimeId,
                                    lateMinutes,
                                    "0");
                    List<OffTimeRewardInfo> rewards = new ArrayList<>();
                    rewards.add(reward);
                    offTimeRewards.put(bedTimeId, rewards);
                } else {
                    Logger2.d(TAG, "No BedTime Set today");
                }

                profile.setOffTimeRewardsMap(offTimeRewards);
                final Context context = getApplicationContext();
                final SyncCommand<Boolean> bedTimeRewardTask = new BedTimeRewardCommand(context);
                // The listener receives the command's Boolean result and passes control to
                // handleUpdateSuccess or handleUpdateFailure.
                bedTimeRewardTask.addComponent(new ResultListener<Boolean>() {
                    @Override
                    public void handleResult(final Boolean success) {
                        Logger2.d(TAG,"bedTimeRewardTask handleResult=" + success);
                        if (success) {
                            handleUpdateSuccess();
                        } else {
                            handleUpdateFailure();
                        }
                    }
                });
                // Each send creates a new PreSaveTask and overwrites the field, so onBackPressed
                // only asks the latest one.
                rewardTask = new PreSaveTask();
                rewardTask.add(bedTimeRewardTask);
                rewardTask.execute(RewardLateBedTimeActivity.this);
            }
        });

        // The send listener is attached before this check, but without a bedtime the screen
        // finishes here; calling finish() from onCreate makes Android skip onResume, which reads
        // tonight's bedtime without a null check.
        if (profile.getBedTimeInfoTonight() == null) {
            Logger2.w(TAG, "No BedTime Set today");
            finish();
            return;
        }
        // The picker's last index is derived from tonight's bedtime duration, so the range runs
        // from 0 to that index inclusive.
        final int idxForMaximumPossibleLateBedTime =
                UiHelper.getIdxForMaximumPossibleLateBedTime(profile.getBedTimeInfoTonight().getDurationMinutes());
        final NumberPicker lateBedTimePicker =
                findViewById(R.id.npRewardLateBedTime);
        lateBedTimePicker.setMinValue(0);
        lateBedTimePicker.setMaxValue(idxForMaximumPossibleLateBedTime);

        final ArrayList<String> lateBedTimeDisplayValues =
                UiHelper.generateBedTimePickerDisplayValues(0,
                        idxForMaximumPossibleLateBedTime,
                        profile.getBedTimeCalendarObjectTonight(),
                        getApplicationContext());
        String[] mDisplayedValues = new String[lateBedTimeDisplayValues.size()];
        lateBedTimeDisplayValues.toArray(mDisplayedValues);
        lateBedTimePicker.setDisplayedValues(mDisplayedValues);
        lateBedTimePicker.setWrapSelectorWheel(true);

        final Integer[] rewardMins =
                UiHelper.generateBedTimeRewardValues(0,
                        idxForMaximumPossibleLateBedTime,
                        profile.getBedTimeCalendarObjectTonight());
        minutesByPickerIndex = new HashMap<>();
        // For example, if rewardMins is {0, 15, 30}, picker index 2 maps to 30 minutes.
        for (int x = 0; x < rewardMins.length; x++) {
            final int minute = rewardMins[x];
            minutesByPickerIndex.put(x, minute);
        }

        // Set up the visibility of the picker and the tap and accompanying behavior
        bedTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only VISIBLE and INVISIBLE toggle; any other state, such as GONE, is written
                // back unchanged, and the chevron rotation follows the new state.
                int currentVis = lateBedTimePicker.getVisibility();
                int resultVis = currentVis;
                switch (currentVis) {
                    case View.VISIBLE:
                        resultVis = View.INVISIBLE;
                        UiHelper.rotateChevron(chevron, false);
                        break;
                    case View.INVISIBLE:
                        resultVis = View.VISIBLE;
                        UiHelper.rotateChevron(chevron, true);
                        break;
                }
                lateBedTimePicker.setVisibility(resultVis);
            }
        });
        // set up value change listener for the picker
        lateBedTimePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker picker,
                                      final int oldVal, final int newVal) {
                final String[] valuesDisplayed = picker.getDisplayedValues();
                final String minuteValueSelected = valuesDisplayed[newVal];
                final int lastIdx = picker.getDisplayedValues().length - 1;
                if ((newVal == 0) || (newVal == lastIdx)) { // If min or max selected, announce the value alone
                    picker.announceForAccessibility(minuteValueSelected);
                } else {
                    picker.announceForAccessibility(
                            getString(R.string.access_bedtimetonight)
                                    + " " + minuteValueSelected);
                }

                final BedTimeInfo bedTimeInfo = profile.getBedTimeInfoTonight();

                // Looks up the minute count for the new index; if index 2 holds 30, a 22:00
                // bedtime is shown as 22:30 in the row.
                lateMinutes = minutesByPickerIndex.get(newVal);
                final Context ctx = getApplicationContext();
                final CircleProfile profile = CircleProfile.getEditableInstance(ctx);
                // A fresh calendar set from the bedtime's millis, so adding lateMinutes does not
                // move the profile's own calendar.
                Calendar bedtimeCal = new GregorianCalendar();
                bedtimeCal.setTimeInMillis(profile.getBedTimeCalendarObjectTonight().getTimeInMillis());
                bedtimeCal.add(Calendar.MINUTE,
                        lateMinutes);
                final String displayStr =
                        getBedtimeDisplayStr(bedTimeInfo, bedtimeCal);
                bedTimeDetail.setText(displayStr);
                if (lateMinutes > 0) {
                    // Only change bedtime display style when the amount of minutes is actually greater than 0
                    final int secondaryColor = ctx.getResources().getColor(R.color.secondary);
                    bedTimeDetail.setTextColor(secondaryColor);
                    sendButton.setEnabled(true);
                    // The profile name is read again on each positive pick for the label of the
                    // send button's custom accessibility action.
                    final String newProfileName = CircleProfile.getEditableInstance(ctx).getName();
                    AccessibilityUtils.addCustomAction(sendButton,
                            getString(R.string.access_sendreward) + " " + newProfileName);
                } else {
                    // Going back to zero minutes restores the neutral color and disables sending
                    // again.
                    final int onLightColor = ctx.getResources().getColor(R.color.text_over_light);
                    bedTimeDetail.setTextColor(onLightColor);
                    sendButton.setEnabled(false);
                }
            }
        });
        // Blocks focus from the picker's child views, so its embedded text field does not take
        // focus and values are picked by scrolling.
        lateBedTimePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    protected void onResume() {
        Logger2.d(TAG, "onResume");
        super.onResume();

        final CircleProfile profile = CircleProfile.getEditableInstance(this);

        // Set up the icon and text on the bedtime row item
        bedTimeIcon.setImageResource(R.drawable.ic_bedtime);

        // Set main container to clickable / focusable
        bedTimeContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        bedTimeContainer.setClickable(true);

        final BedTimeInfo bedTimeInfo = profile.getBedTimeInfoTonight();
        final Calendar bedtimeCal = profile.getBedTimeCalendarObjectTonight();
        // Refreshes the row from tonight's unshifted bedtime calendar each time the screen
        // resumes.
        final String displayStr = getBedtimeDisplayStr(bedTimeInfo, bedtimeCal);
        bedTimeDetail.setText(displayStr);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_rewardlatebedtime;
    }

}
