/*
 * Shows the reward-type chooser for the editable profile: three buttons, for extending a time
 * limit, disabling an off time and a late bed time, each shown enabled, shown disabled or hidden
 * by updateRewardUI, plus a link to edit existing rewards. onCreate binds the views, checks any
 * profile id passed in the intent, registers a local receiver for the cache-updated action,
 * optionally starts a profile query, then runs a first UI pass. Each cache-updated broadcast
 * refreshes the editable profile and reruns updateRewardUI, and onDestroy unregisters the
 * receiver. onResume puts the profile's name into the heading text. Every button and link opens
 * its own activity.
 */
package com.telleria.circlehome.ui.reward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.ProfileQuery;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.model.BedTimeInfo;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.TimeLimitUtils;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.async.task.ResultListener;
import lib.common.async.task.SyncCommand;
import java.util.List;

public class RewardCreateActivity extends BaseToolbarActivity {

	private final static String TAG = RewardCreateActivity.class
			.getCanonicalName();

	private Button mBtnExtendTimeLimit;
	private Button mDisableOfftimeButton;
	private Button mLatebedTimeButton;
	private TextView mSelectRewardTxt;
	private TextView mtxtEditReward;
	/**
	 * Recomputed from the editable profile on every updateRewardUI pass, so they only describe the
	 * latest pass.
	 */
	private int mEnabledOfftimeTodayCount;
	private int mRewardsOfftimeTodayCount;
	/**
	 * Both time-limit counters restart at zero on each pass, and this class only logs them.
	 */
	private int mTimeLimitExtensionCount;
	private int mTimeLimitCount;
	/**
	 * Written only when tonight's bed time exists and is enabled, so on other passes it keeps the
	 * value from an earlier pass.
	 */
	private boolean mBedTimeRewardExists;
	/**
	 * At most one receiver is registered at a time, because registerForAsyncUpdates always drops
	 * the previous one before it builds another.
	 */
	private BroadcastReceiver mCacheUpdatedReceiver;
	private IntentFilter mCacheUpdatedFilter;

	/**
	 * Each reward listener starts a plain class intent with no extras, and setRewardBtnUI attaches
	 * these listeners only to enabled buttons.
	 */
	View.OnClickListener mExtendTimeLimitClick = new View.OnClickListener() {
		public void onClick(View v) {
			Logger2.d(TAG, "mBtnExtendTimeLimit onClick");
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					RewardTimeLimitActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener mDisableOfftimeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger2.d(TAG, "mDisableOfftimeClickListener onClick");
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					RewardDisableOffTimeActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener mLateBedTimeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Logger2.d(TAG, "mLateBedTimeClickListener onClick");
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					RewardLateBedTimeActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener mEditExistingRewardClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Logger2.d(TAG, "mEditExistingRewardClickListener onClick");
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					RewardSummaryActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * With true, replaces any registered receiver with a new one for the cache-updated action;
	 * with false, only unregisters. Both fields end up null after a false call.
	 */
	private void registerForAsyncUpdates(boolean register) {
		Logger2.d(TAG, "registerForAsyncUpdates mCacheUpdatedReceiver "
				+ register);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(CircleHomeApplication.appContext);
		// Unregistering first prevents a second registration from leaving the old receiver alive,
		// which would make each broadcast run updateRewardUI twice.
		if (mCacheUpdatedReceiver != null) {
			Logger2.d(TAG, "unregister previous receiver");
			localBroadcastManager.unregisterReceiver(mCacheUpdatedReceiver);
		}
		mCacheUpdatedReceiver = null;
		mCacheUpdatedFilter = null;
		if (register) {
			mCacheUpdatedReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Logger2.d(TAG, "mCacheUpdatedReceiver onReceive");
					// The profile is refreshed before the UI pass because updateRewardUI reads
					// every count and setting from the editable instance.
					CircleProfile.refreshEditableInstance(context);
					updateRewardUI();
				}
			};
			mCacheUpdatedFilter = new IntentFilter(
					"com.telleria.circlehome.ACTION_NOTIFYCACHEUPDATED");
			localBroadcastManager.registerReceiver(mCacheUpdatedReceiver,
					mCacheUpdatedFilter);
		}
	}

	/**
	 * Both branches keep the button visible, so a disabled button is still shown greyed out;
	 * callers hide a button with GONE instead of calling this.
	 */
	private void setRewardBtnUI(boolean enabled, Button btn, int drawableResId,
			int textResId, View.OnClickListener listener) {
		Context applicationContext = getApplicationContext();
		String desc = getString(R.string.access_createreward);
		Drawable chevron = applicationContext.getResources().getDrawable(
				R.drawable.ic_chevron_right);

		// Enabled look: left icon plus a right chevron, the given click listener, normal text
		// colour and full opacity.
		if (enabled) {
			AccessibilityUtils.addCustomAction(btn, desc);
			btn.setVisibility(View.VISIBLE);
			btn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
			btn.setCompoundDrawablesWithIntrinsicBounds(applicationContext
					.getResources().getDrawable(drawableResId), null, chevron,
					null);
			btn.setOnClickListener(listener);
			btn.setText(textResId);
			btn.setTextColor(getResources().getColor(
					R.color.text_over_light));
			btn.setAlpha(1.0F);
			btn.setEnabled(true);
		} else {
			// Disabled look: no chevron, no click listener, secondary text colour at 0.38 alpha,
			// and a disabled description for accessibility.
			AccessibilityUtils.addRewardDisabledDescription(btn,
					applicationContext);
			btn.setVisibility(View.VISIBLE);
			// inhibit talkback clicking
			btn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			btn.setOnClickListener(null);
			btn.setCompoundDrawablesWithIntrinsicBounds(applicationContext
					.getResources().getDrawable(drawableResId), null, null,
					null);
			btn.setText(textResId);
			btn.setTextColor(getResources().getColor(
					R.color.flavor_text_secondary));
			btn.setAlpha(0.38F);
			btn.setEnabled(false);
		}
	}

	/**
	 * True when at least one time limit could still get an extension today. The list must be
	 * non-null and the profile must report both a set and an existing limit; otherwise the result
	 * is false.
	 */
	private boolean timeLimitWithNoRewardExists() {
		CircleProfile profile = CircleProfile
				.getEditableInstance(getApplicationContext());
		boolean timeLimitSet = profile.hasTimeLimitSet();
		boolean timeLimitExists = profile.timeLimitExists();
		int timeLimitRewardCount = profile.getTimeLimitRewardCount();
		boolean retval = false;
		List<TimeLimitInfo> timeLimitsList = profile.getTimeLimitsList();
		if (timeLimitsList == null) {
			return false;
		}
		if (timeLimitSet && timeLimitExists) {
			for (TimeLimitInfo timeLimitInfo : timeLimitsList) {
				String timeLimitStr = timeLimitInfo.getTimeLimitStr();
				int minutes = timeLimitInfo.getTimeLimitMinutesInt();
				int todayReward = profile.getTimeLimitRewardToday(timeLimitInfo
						.getTimeLimitId());
				// A limit qualifies only when its minutes are strictly between 0 and
				// Constants.maxMinutes, it has no reward today and it applies today. For example,
				// 60 minutes with a reward of 0 today qualifies, while 0 minutes or a limit
				// already rewarded today does not. The first qualifying limit ends the loop.
				if (minutes > 0 && minutes < Constants.maxMinutes
						&& todayReward == 0
						&& TimeLimitUtils.doesTimeLimitOccurToday(timeLimitInfo,
								profile)) {
					Logger2.d(TAG, "timeLimitWithNoRewardExists true for:"
							+ timeLimitStr);
					retval = true;
					break;
				}
			}
			Logger2.d(TAG, "timeLimitWithNoRewardExists\ntimeLimitSet: "
					+ timeLimitSet + "\ntimeLimitExists: " + timeLimitExists
					+ "\ntimeLimitRewardCount:" + timeLimitRewardCount
					+ "\nretval:" + retval);
		}
		return retval;
	}

	/**
	 * Sets each reward button in turn: off time, then time limit, then bed time, then the edit
	 * link. A disabled feature flag hides its button before any profile check is made.
	 */
	private void updateRewardUI() {
		CircleProfile profile = CircleProfile
				.getEditableInstance(getApplicationContext());

		mEnabledOfftimeTodayCount = profile.getEnabledOffTimeTodayCount();
		mRewardsOfftimeTodayCount = profile.getOffTimeOnlyRewardCount();
		Logger2.d(TAG, "enabledOffTimesTodayCount: "
				+ mEnabledOfftimeTodayCount
				+ ", rewardedOffTimesTodayCount:"
				+ mRewardsOfftimeTodayCount);

		// Worked cases: 3 enabled off times today with 1 rewarded gives an enabled button; 2
		// enabled with 2 rewarded hides it; 0 enabled shows it disabled.
		if (!FeatureFlags.isEnabled(Constants.FEATURE.OFFTIME, true)) {
			mDisableOfftimeButton.setVisibility(View.GONE);
		} else if (mEnabledOfftimeTodayCount == 0) {
			// either none exists, or they are all disabled
			setRewardBtnUI(false, mDisableOfftimeButton,
					R.drawable.ic_offtime_disabled,
					R.string.rewardcreatetypenoofftime, null);
		} else if (mRewardsOfftimeTodayCount < mEnabledOfftimeTodayCount) {
			// at least one exists that hasn't been rewarded yet
			setRewardBtnUI(true, mDisableOfftimeButton,
					R.drawable.ic_offtime,
					R.string.rewardcreatetypedisableofftime,
					mDisableOfftimeClickListener);
		} else {
			// all rewarded, so hide it
			mDisableOfftimeButton.setVisibility(View.GONE);
		}
		// Applied whichever branch ran, including when the button has been hidden.
		mDisableOfftimeButton.setSelected(true);

		// Reset here so that counts from a previous pass are not carried forward.
		mTimeLimitExtensionCount = 0;
		mTimeLimitCount = 0;
		if (profile.hasTimeLimitSet()) {
			List<TimeLimitInfo> timeLimits = profile.getTimeLimitsList();
			for (final TimeLimitInfo timeLimit : timeLimits) {
				int minutes = timeLimit.getTimeLimitMinutesInt();
				// Limits of 0 minutes are skipped. For example, limits of 0, 60 and 90 minutes
				// where only the 60-minute one has a reward today give a count of 2 and an
				// extension count of 1.
				if (minutes > 0) {
					mTimeLimitCount++;
					final int reward = profile.getTimeLimitRewardToday(timeLimit
							.getTimeLimitId());
					if (reward > 0) {
						mTimeLimitExtensionCount++;
					}
				}
			}
		}
		Logger2.d(TAG, "tl count " + mTimeLimitCount
				+ ", tl extension count: " + mTimeLimitExtensionCount);

		// The button is hidden when the flag is off, and also when limits exist but all of them
		// are rewarded or none applies today. It is shown disabled only when no limit is set or
		// none exists.
		if (!FeatureFlags.isEnabled(Constants.FEATURE.TIMELIMITS, true)) {
			mBtnExtendTimeLimit.setVisibility(View.GONE);
		} else if (!profile.hasTimeLimitSet() || !profile.timeLimitExists()) {
			setRewardBtnUI(false, mBtnExtendTimeLimit,
					R.drawable.ic_timelimits_disabled,
					R.string.rewardcreatetypenotimelimit, null);
		} else if (timeLimitWithNoRewardExists()) {
			setRewardBtnUI(true, mBtnExtendTimeLimit,
					R.drawable.ic_timelimits,
					R.string.rewardcreatetypeextendtimelimit,
					mExtendTimeLimitClick);
		} else {
			mBtnExtendTimeLimit.setVisibility(View.GONE);
		}
		mBtnExtendTimeLimit.setSelected(true);

		BedTimeInfo bedTime = profile.getBedTimeInfoTonight();

		if (!FeatureFlags.isEnabled(Constants.FEATURE.BEDTIME, true)) {
			mLatebedTimeButton.setVisibility(View.GONE);
		} else if (bedTime == null || !bedTime.isEnabled()) {
			setRewardBtnUI(false, mLatebedTimeButton,
					R.drawable.ic_bedtime_disabled,
					R.string.nobedtimetonight, null);
		} else {
			int bedtimeId = bedTime.getId();
			int reward = profile.getOffTimeRewardToday(bedtimeId);

			Logger2.d(TAG, "getOffTimeRewardToday: " + bedtimeId + ", reward: "
					+ reward);
			// Any reward value above zero for tonight's bed-time id counts as already rewarded.
			mBedTimeRewardExists = reward > 0;

			if (mBedTimeRewardExists) {
				mLatebedTimeButton.setVisibility(View.GONE);
				// The edit link's final visibility is decided by the reward-count check further
				// down, which runs after this and overrides it.
				mtxtEditReward.setVisibility(View.VISIBLE);
			} else {
				setRewardBtnUI(true, mLatebedTimeButton,
						R.drawable.ic_bedtime,
						R.string.rewardcreatetypelatebedtime,
						mLateBedTimeClickListener);
			}
		}
		mLatebedTimeButton.setSelected(true);

		boolean hasEnabledBedTime = profile.hasEnabledBedTimeToday();
		Logger2.d(TAG, "profile.hasEnabledBedTimeToday:" + hasEnabledBedTime
				+ ", bedtimerewards count"
				+ profile.getBedTimeOnlyRewardCount());

		// The link shows when the off-time and time-limit reward totals add up to more than zero,
		// for example 0 + 1, and hides when both are zero.
		if (profile.getAllOffTimeRewardCount() + profile.getTimeLimitRewardCount() > 0) {
			mtxtEditReward.setVisibility(View.VISIBLE);
		} else {
			mtxtEditReward.setVisibility(View.GONE);
		}
		AccessibilityUtils.addCustomAction(mtxtEditReward,
				getString(R.string.access_editrewards));
 	}

	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_rewardcreate;
	}

	@Override
	protected void initViews() {
		setToolbar(new ToolbarBuilder().setTitle(R.string.rewards));

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	/**
	 * The order matters: views are bound before any UI pass, the profile check can return early,
	 * and the receiver is registered before the query starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger2.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		mCacheUpdatedReceiver = null;
		mCacheUpdatedFilter = null;

		mSelectRewardTxt = (TextView) findViewById(R.id.txtSelectReward);

		mtxtEditReward = (TextView) findViewById(R.id.txtEditReward);
		mtxtEditReward
				.setOnClickListener(mEditExistingRewardClickListener);

		mBtnExtendTimeLimit = (Button) findViewById(R.id.rewardtypeextendtimelimitcontainer);
		mDisableOfftimeButton = (Button) findViewById(R.id.rewardtypedisableofftimecontainer);
		mLatebedTimeButton = (Button) findViewById(R.id.rewardtypelatebedtimecontainer);

		CacheMediator cacheMediator = CacheMediator.getInstance();
		boolean myCircleRequest = false;
		// The profile id is checked only when the intent carries a non-null my-circle request
		// extra.
		if (getIntent() != null
				&& getIntent().getStringExtra(
						"com.telleria.circlehome.EXTRA_MYCIRCLEREQUEST") != null) {
			myCircleRequest = true;
		}

		if (myCircleRequest) {
			String selectedProfileId = getIntent().getStringExtra(
					"com.telleria.circlehome.EXTRA_PROFILEID");
			// A missing or empty id is replaced by an empty string before the cache lookup.
			if (!Validation.isNotNullOrEmpty(selectedProfileId)) {
				selectedProfileId = "";
			}

			if (cacheMediator
					.getCachedProfileByProfileID(selectedProfileId) == null) {
				DialogUtils.showErrorAlert(this, R.string.profilenotfounderror_msg);
				// Returning here skips both the receiver registration and the UI pass. onDestroy
				// still works, because it handles a null receiver.
				return;
			}
		}

		registerForAsyncUpdates(true);

		// The query runs only for a my-circle request when the cache mediator reports itself not
		// valid; on success it broadcasts the async-update-ready action.
		if (myCircleRequest && !CacheMediator.getInstance().isValid()) {
			final Context context = getApplicationContext();
			SyncCommand querytask = new ProfileQuery(context, false);
			ResultListener profileQueryResultListener = new ResultListener<Boolean>() {
				@Override
				public void handleResult(Boolean success) {
					if (success) {
						Intent intent = new Intent();
						intent.setAction("com.telleria.circlehome.ACTION_ASYNCUPDATE_READY");
						LocalBroadcastManager.getInstance(context)
								.sendBroadcast(intent);
					}
				}
			};
			querytask.addComponent(profileQueryResultListener);
			AppUtils.addTaskAndExecute(this, querytask);
		}
		// First UI pass, built from the editable profile as it stands now.
		updateRewardUI();
	}

	@Override
	protected void onDestroy() {
		Logger2.d(TAG, "onDestroy");
		super.onDestroy();
		// Called after super.onDestroy so the receiver stops triggering UI passes once the
		// activity is gone.
		registerForAsyncUpdates(false);
	}

	@Override
	protected void onPause() {
		Logger2.d(TAG, "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Logger2.d(TAG, "onRestart");
		super.onRestart();
	}

	/**
	 * Refills the heading on every resume. The placeholder string is replaced by the profile name
	 * at each place it appears, and a null name becomes empty text.
	 */
	@Override
	protected void onResume() {
		Logger2.d(TAG, "onResume");
		super.onResume();

		String selectReward = getResources().getString(
				R.string.rewardcreateselecttype);
		String firstName = getResources().getString(
				R.string.rewardcreateselecttypereplace);
		CircleProfile profile = CircleProfile
				.getEditableInstance(getApplicationContext());
		String selectedProfileName = profile.getName();
		if (selectedProfileName == null) {
			Logger2.w(TAG, "Name expected, got null");
			selectedProfileName = "";
		}
		selectReward = selectReward.replace(firstName, selectedProfileName);
		mSelectRewardTxt.setText(selectReward);
	}

	@Override
	protected void onStart() {
		Logger2.d(TAG, "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Logger2.d(TAG, "onStop");
		super.onStop();
	}
}
