/*
 * Lets a parent push tonight's bedtime later for the profile being edited. onCreate snapshots the
 * profile's off-time rewards map into CacheMediator and keeps a local copy of it. The number
 * picker turns an index into a minute offset through minutesByIndex, and that offset drives the
 * time label and whether Send is enabled. Send writes a one-entry reward for tonight's bedtime id
 * into the profile, runs BedTimeRewardTask in a BackgroundTask, and opens RewardSentActivity on
 * success. Failure and back navigation both put the cached snapshot back, so the snapshot must be
 * taken in onCreate before either can happen.
 */
package com.telleria.circlehome.reward.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telleria.circlehome.bedtime.model.BedTimeInfo;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventTracker;
import com.telleria.circlehome.logic.rewards.BedTimeRewardTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.ui.Accessibility;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.logic.BackgroundTask;
import com.tornevan.core.async.ResultCallback;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class RewardLateBedTimeActivity extends ToolbarConfig {

	private static final String TAG = RewardLateBedTimeActivity.class.getCanonicalName();

	private TextView initialView;
	private ImageView icon;
	private TextView label;
	private Button sendButton;
	/**
	 * Shallow copy of the profile's map made in onCreate, so the lists inside are shared. Send
	 * adds tonight's entry here and hands the whole map to the profile, while the original stays
	 * cached in CacheMediator for restoring.
	 */
	private HashMap<Integer, List<OffTimeRewardInfo>> offTimeRewardsMap;
	/**
	 * Maps a picker index to the minutes added to tonight's bedtime. It is filled from
	 * UiHelper.buildPickerMinutes over the same 0..mins range and calendar as the displayed
	 * labels.
	 */
	private HashMap<Integer, Integer> minutesByIndex;
	private ConstraintLayout container;

	/**
	 * Minutes chosen in the picker. A value of 0 means no change and keeps Send disabled;
	 * buildTimeLabel also reads this field.
	 */
	private int selectedMinutes;
	/**
	 * Null until the first Send; onBackPressed uses it to tell whether a send is still in flight.
	 */
	private BackgroundTask sendTask;


	@Override
	protected void setupToolbar() {
		applyToolbarConfig(new ToolbarBuilder().title(R.string.latebedtime));

		int padding = (int) getResources().getDimension(R.dimen.pad_xxlrg);
		Drawable icon = getResources().getDrawable(R.drawable.ic_collapsereward);
		navButton.setImageDrawable(icon);
		navButton.setPadding(padding, padding, padding, padding);
		navButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onBackPressed, so the running-task check and
				// restoreProfileSettings run on this path too.
				onBackPressed();
			}
		});
	}


	/**
	 * Tracks the late-bedtime event and opens the confirmation screen. The count of 1 makes
	 * RewardSentActivity pick its singular message, and the two anim extras carry fade in/out
	 * resources. This activity is not finished here.
	 */
	private void launchRewardSent() {
		AppEventTracker.track(AbsAppEventProxy.EventType.LATE_BEDTIME_REWARD);

		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), RewardSentActivity.class);
		intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSSENT", 1);
		intent.putExtra("com.telleria.circlehome.EXTRA_INANIM", R.anim.fadein);
		intent.putExtra("com.telleria.circlehome.EXTRA_OUTANIM", R.anim.fadeout);
		startActivity(intent);
	}


	/**
	 * Runs from the task callback when the result is false. The profile's off-time map, already
	 * overwritten by Send, is set back to the onCreate snapshot before the error is shown.
	 */
	private void onSendFailed() {
		final Context context = getApplicationContext();
		restoreProfileSettings();
		UiHelper.showErrorMessage(context);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		Logger2.debug(TAG, "onCreate");
		super.onCreate(bundle);

		CircleProfile profile = CircleProfile.getEditableInstance(RewardLateBedTimeActivity.this);
		// Snapshot taken before any edit; restoreProfileSettings reads it back from CacheMediator
		// on failure or on back.
		CacheMediator.getInstance().setCachedOffTimeRewardsMap(profile.getOffTimeRewardsMap());
		offTimeRewardsMap = new HashMap<Integer, List<OffTimeRewardInfo>>(profile.getOffTimeRewardsMap());
		selectedMinutes = 0;

		container = findViewById(R.id.bedtimerewardprofiledetailscontainer);
		LinearLayout listItem = container.findViewById(R.id.listitem);
		label = listItem.findViewById(R.id.label);
		TextView description = (TextView) listItem.findViewById(R.id.description);
		description.setVisibility(View.GONE);
		icon = container.findViewById(R.id.icon);
		TextView instTxt = findViewById(R.id.txtLateBedTimeInstructions);

		initialView = container.findViewById(R.id.initial);

		// Instructions text
		String userString = getResources().getString(R.string.rewardcreatetypebedtimeinstructions);
		// The user placeholder in the instruction text is replaced by the profile name. A null
		// name becomes an empty string, so replace never receives null.
		String userKey = getResources().getString(R.string.textreplace_user);
		String name = profile.getName();
		if (name == null) {
			Logger2.warn(TAG, "Name expected, got null");
			name = "";
		}
		userString = userString.replace(userKey, name);
		instTxt.setText(userString);

		sendButton = (Button) findViewById(R.id.btnRewardLateBedTimeSend);
		// Send stays disabled until the picker lands on a positive offset.
		sendButton.setEnabled(false);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Second check of the enabled state; a disabled button returns without touching
				// the profile.
				if (!sendButton.isEnabled()) {
					Logger2.debug(TAG, "mBtnSend onClick disabled");
					return;
				}
				// persist changed object
				BedTimeInfo tonightBti = profile.getBedTimeInfoTonight();
				// Without a bedtime tonight no reward is added, but the unchanged copy is still
				// written to the profile and the task still runs.
				if (tonightBti != null) {
					int bedTimeId = profile.getBedTimeInfoTonight().getId();
					OffTimeRewardInfo otri = new OffTimeRewardInfo(bedTimeId, selectedMinutes, "0");
					List<OffTimeRewardInfo> list = new ArrayList<OffTimeRewardInfo>();
					list.add(otri);
					// With bedTimeId 7 and 45 minutes chosen, key 7 now holds exactly
					// [OffTimeRewardInfo(7, 45, "0")], replacing any earlier rewards for that
					// bedtime.
					offTimeRewardsMap.put(bedTimeId, list);
				} else {
					Logger2.debug(TAG, "No BedTime Set today");
				}
				profile.setOffTimeRewardsMap(offTimeRewardsMap);

				Context context = getApplicationContext();
				BedTimeRewardTask task = new BedTimeRewardTask(context);
				// A true result opens RewardSentActivity; false restores the snapshot and shows an
				// error.
				task.setResultCallback(new ResultCallback<Boolean>() {
					@Override
					public void onResult(Boolean result) {
						Logger2.debug(TAG, "bedTimeRewardTask handleResult=" + result);
						if (result) {
							launchRewardSent();
						} else {
							onSendFailed();
						}
					}
				});

				// A new BackgroundTask is created per click, and the field keeps the latest one so
				// onBackPressed can cancel it.
				sendTask = new BackgroundTask();
				sendTask.addTask(task);
				sendTask.start(RewardLateBedTimeActivity.this);
			}
		});

		// Picker
		
		BedTimeInfo bedTimeTonight = profile.getBedTimeInfoTonight();
		// The send handler above is already attached at this point; with no bedtime tonight the
		// screen closes before the picker is set up. Android skips onStart and onResume when
		// finish is called in onCreate, so onResume never reaches buildTimeLabel with a null
		// bedtime.
		if (bedTimeTonight == null) {
			Logger2.warn(TAG, "No BedTime Set today");
			finish();
			return;
		}
		// Picker indexes run from 0 to mins, where mins is the step count UiHelper derives from
		// tonight's bedtime duration.
		int mins = UiHelper.pickerStepCount(bedTimeTonight.getDurationMinutes());
		NumberPicker mNP = (NumberPicker) findViewById(R.id.npRewardLateBedTime);
		mNP.setMinValue(0);
		mNP.setMaxValue(mins);

		ArrayList<String> nums = UiHelper.buildPickerLabels(0, mins, profile.getBedTimeCalendarObjectTonight(), getApplicationContext());
		String[] numsArray = new String[nums.size()];
		nums.toArray(numsArray);
		// setDisplayedValues comes after setMaxValue because NumberPicker rejects an array shorter
		// than max - min + 1. The labels are built for the same 0..mins range.
		mNP.setDisplayedValues(numsArray);
		mNP.setWrapSelectorWheel(true);
		
		// computing minutes.
		
		Integer[] min = UiHelper.buildPickerMinutes(0, mins, profile.getBedTimeCalendarObjectTonight());
		minutesByIndex = new HashMap<Integer, Integer>();
		// Index i maps to min[i] minutes, so the listener can look up the offset for newVal
		// directly.
		for (int i = 0; i < min.length; i++) {
			int m = min[i];
			minutesByIndex.put(i, m);
		}

		mNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				String newString = picker.getDisplayedValues()[newVal];
				int maxIndex = picker.getDisplayedValues().length - 1;
				// The two end values are announced as they are; middle values get the "bedtime
				// tonight" prefix first.
				if (newVal == 0 || newVal == maxIndex)
					picker.announceForAccessibility(newString);
				else {
					String ttText = getString(R.string.access_bedtimetonight);
					picker.announceForAccessibility(ttText + " " + newString);
				}
				BedTimeInfo tonightBti = profile.getBedTimeInfoTonight();
				// Picks the minute offset for the new index before the label and Send state are
				// recomputed from it.
				RewardLateBedTimeActivity.this.selectedMinutes = minutesByIndex.get(newVal);
				Context context = getApplicationContext();
				CircleProfile profile = CircleProfile.getEditableInstance(context);
				
				// The new time is tonight's bedtime plus the offset, e.g. a 21:00 bedtime with 30
				// minutes gives 21:30. The add acts on this copy, not on the calendar the profile
				// returned.
				Calendar modTime = new GregorianCalendar();
				Calendar bedTime = profile.getBedTimeCalendarObjectTonight();
				modTime.setTimeInMillis(bedTime.getTimeInMillis());
				modTime.add(Calendar.MINUTE, RewardLateBedTimeActivity.this.selectedMinutes);
				
				// buildTimeLabel reads selectedMinutes, so the field must be set before this call,
				// as it is above.
				final String text = buildTimeLabel(tonightBti, modTime);
				label.setText(text);
				// A positive offset highlights the label, enables Send and gives it an
				// accessibility text naming the user. An offset of zero resets the colour and
				// disables Send.
				if (RewardLateBedTimeActivity.this.selectedMinutes > 0) {
					label.setTextColor(context.getResources().getColor(R.color.secondary));
					sendButton.setEnabled(true);
					String userName = CircleProfile.getEditableInstance(context).getName();
					Accessibility.setAccessibilityText(sendButton,
							RewardLateBedTimeActivity.this.getString(R.string.access_sendreward) + " " + userName);
				} else {
					label.setTextColor(context.getResources().getColor(R.color.text_over_light));
					sendButton.setEnabled(false);
				}
			}
		});

		// Blocks focus from the picker's inner text field, so the soft keyboard does not open for
		// typed input.
		mNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	}

	@Override
	public void onBackPressed() {
		Logger2.debug(TAG, "onBackPressed");
		// A true result from cancelIfRunning consumes the press: the screen stays and the profile
		// is not restored.
		if (sendTask != null && sendTask.cancelIfRunning()) {
			Logger2.debug(TAG, "onBackPressed ignoring, task running");
			return;
		}
		// super.onBackPressed runs first, then the snapshot goes back into the profile and finish
		// is called.
		super.onBackPressed();
		restoreProfileSettings();
		finish();
	}

	/**
	 * Puts the CacheMediator snapshot taken in onCreate back into the profile, undoing whatever
	 * Send wrote.
	 */
	private void restoreProfileSettings() {
		Logger2.debug(TAG, "restoreProfileSettings");
		Context context = getApplicationContext();
		CircleProfile profile = CircleProfile.getEditableInstance(context);
		CacheMediator cm = CacheMediator.getInstance();
		HashMap<Integer, List<OffTimeRewardInfo>> originalOffTimeRewardsMap = cm.getCachedOffTimeRewardsMap();
		profile.setOffTimeRewardsMap(originalOffTimeRewardsMap);
	}

	@Override
	protected void onResume() {
		Logger2.debug(TAG, "onResume");
		super.onResume();
		
		CircleProfile profile = CircleProfile.getEditableInstance(RewardLateBedTimeActivity.this);
		
		// The initial letter shows only when there is no photo; in that case the icon uses the
		// age-category background and its image is cleared. With a photo, the photo drawable
		// covers the icon and the initial is hidden but keeps its layout space.
		initialView.setText(profile.getInitial());
		Bitmap picBitmap = profile.getPhotoBitmap();
		if (picBitmap == null) {
			Logger2.debug(TAG, "No photo bitmap for user " + profile.getName());
			initialView.setVisibility(View.VISIBLE);
			int id = profile.getFlatResIdForAgeCategory(getResources());
			icon.setBackgroundResource(id);
			icon.setImageDrawable(null);
		} else {
			Drawable d = UiHelper.createProfilePhotoDrawable(RewardLateBedTimeActivity.this, picBitmap, profile);
			icon.setImageDrawable(d);
			initialView.setVisibility(View.INVISIBLE);
		}
		
		container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		container.setClickable(true);
		
		BedTimeInfo bti = profile.getBedTimeInfoTonight();
		Calendar time = profile.getBedTimeCalendarObjectTonight();
		// Resets the label to tonight's unshifted bedtime, although buildTimeLabel still compares
		// against the current selectedMinutes.
		label.setText(buildTimeLabel(bti, time));
	}

	/**
	 * Joins the "tonight at" text with the formatted time. When selectedMinutes equals the whole
	 * bedtime duration, e.g. 120 of 120, the connector is emptied and the "no bedtime tonight"
	 * text is used, leaving a leading space before it.
	 */
	private String buildTimeLabel(BedTimeInfo bti, Calendar time) {
		String connector = getString(R.string.rewardlatebedtimetonightat);
		String timeString;
		timeString = UiHelper.formatTime(time, getApplicationContext());
		if (selectedMinutes == bti.getDurationMinutes()) {
			connector = "";
			timeString = getString(R.string.nobedtimetonight);
		}
		return connector + " " + timeString;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_rewardlatebedtime;
	}

	@Override
	protected int getEnterAnimRes() {
		return R.anim.slideinfrombottom;
	}

	@Override
	protected int getExitAnimRes() {
		return R.anim.slideouttobottom;
	}
	
}
