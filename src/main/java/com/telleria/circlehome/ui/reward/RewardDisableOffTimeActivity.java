/*
 * Lets the user pick off times to disable today as a reward, then saves the choice. onCreate
 * stores the profile's current off-time rewards map in the cache mediator as a snapshot and keeps
 * a working copy of it. The recycler's adapter is set up with the done button. Done writes the
 * working map into the editable profile and runs a PutProfilesEditLaterCommand inside a
 * PreSaveTask. Success logs an event and opens RewardSentActivity, while failure or a plain back
 * press restores the snapshot into the profile.
 */
package com.telleria.circlehome.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.commands.PutProfilesEditLaterCommand;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.OffTimeInfo;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RewardDisableOffTimeActivity extends BaseToolbarActivity {
	private final static String TAG = RewardDisableOffTimeActivity.class
			.getCanonicalName();

	private Button doneButton;
	/**
	 * Created empty in onCreate and never added to by this class; its size becomes the reward
	 * count sent to RewardSentActivity, so entries must come in through the getter.
	 */
	private List<String> rewardDisabledOffTimeNames;
	/**
	 * Null until done is first clicked; after that, back presses ask it whether to ignore the
	 * press.
	 */
	private PreSaveTask runningTask;

	/**
	 * A copy of the profile's map made with the copy constructor, so the map is separate but the
	 * reward lists inside are shared with the profile.
	 */
	HashMap<Integer, List<OffTimeRewardInfo>> offTimeRewardsMap;

	/**
	 * Puts the onCreate snapshot back into the editable profile, discarding the working map
	 * written when done was clicked.
	 */
	private void handleUpdateFailure() {
		final Context context = getApplicationContext();
		UiHelper.toastGeneralError(context);
		CircleProfile profile = CircleProfile.getEditableInstance(context);
		profile.setOffTimeRewardsMap(CacheMediator.getInstance()
				.getCachedOffTimeRewardsMap());
	}

	/**
	 * The count sent is the number of names in rewardDisabledOffTimeNames, which can be zero.
	 */
	private void handleUpdateSuccess() {
		Context context = getApplicationContext();
		AppEventLogger.onEvent(
				AbsAppEventProxy.EventType.DISABLE_OFFTIME_REWARD, context);
		int numOffTimesDisabled = rewardDisabledOffTimeNames.size();
		Intent intent = new Intent();
		intent.setClass(context, RewardSentActivity.class);
		intent.putExtra("com.telleria.circlehome.EXTRA_REWARDSSENT", numOffTimesDisabled);
		startActivity(intent);
	}

	public List<String> getRewardDisabledOffTimeNames() {
		return rewardDisabledOffTimeNames;
	}

	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_rewarddisableofftime;
	}

	@Override
	protected void initViews() {

		setToolbar(new ToolbarBuilder().setTitle(R.string.disableofftime));

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onBackPressed, so this path gets the running-task check and the
				// map restore.
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Logger2.d(TAG, "onBackPressed");
		// While the save task reports that it handled the press, the back press is ignored and the
		// edits stay in place.
		if (runningTask != null && runningTask.handleBackPress())
			Logger2.d(TAG, "onBackPressed ignoring, task running");
		else {
			super.onBackPressed();
			// Restoring the snapshot undoes any change made to the profile's map while this screen
			// was open.
			CircleProfile profile = CircleProfile
					.getEditableInstance(RewardDisableOffTimeActivity.this);
			profile.setOffTimeRewardsMap(CacheMediator.getInstance()
					.getCachedOffTimeRewardsMap());

			// Only logs today's rewards and those whose date is "0"; nothing here changes state.
			for (OffTimeInfo oti : profile.getOffTimeList()) {
				int id = oti.getId();
				List<OffTimeRewardInfo> otrList = profile.getOffTimeRewardsMap()
						.get(id);
				if (otrList == null || otrList.isEmpty())
					continue;
				for (OffTimeRewardInfo otr : otrList) {
					if (otr.getDate().equalsIgnoreCase("0")
							|| otr.getDate().equalsIgnoreCase(
									UiHelper.getTodaysDateString()))
						Logger2.d(TAG,
								"otr: " + otr.getOffTimeId() + ", "
										+ otr.getStartExtension());
				}
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final CircleProfile profile = CircleProfile
				.getEditableInstance(RewardDisableOffTimeActivity.this);
		final CacheMediator cacheMediator = CacheMediator.getInstance();
		// Snapshot taken before any edit. The back and failure paths restore from it.
		cacheMediator.setCachedOffTimeRewardsMap(profile
				.getOffTimeRewardsMap());

		offTimeRewardsMap = new HashMap<>();
		offTimeRewardsMap = new HashMap<>(profile.getOffTimeRewardsMap());

		Logger2.d(TAG, "DEBUG BEFORE");
		for (Map.Entry<Integer, List<OffTimeRewardInfo>> entry : offTimeRewardsMap
				.entrySet()) {
			for (OffTimeRewardInfo rewardInfo : entry.getValue()) {
				Logger2.d(
						TAG,
						String.format(
								Locale.getDefault(),
								"id: %d startMins: %d endMins: %d date: %s",
								rewardInfo.getOffTimeId(),
								rewardInfo.getStartExtension(),
								rewardInfo.getEndExtension(),
								rewardInfo.getDate()));
			}
		}

		rewardDisabledOffTimeNames = new ArrayList<>();
		RecyclerView disableOffTimeRecyclerView = (RecyclerView) findViewById(R.id.rvDisableOffTimeList);

		doneButton = (Button) findViewById(R.id.btnRewardDisableOffTimeDone);

		// The adapter is created with the done button before the button is disabled and given its
		// click handler below.
		NetworkUtils2 networkUtils2 = new NetworkUtils2(this);
		networkUtils2
				.initFromCurrentEditableProfile(this, doneButton);
		disableOffTimeRecyclerView.setVerticalFadingEdgeEnabled(true);
		disableOffTimeRecyclerView.setFadingEdgeLength(getResources()
				.getDimensionPixelOffset(R.dimen.view_fade_h));
		disableOffTimeRecyclerView.setAdapter(networkUtils2);
		disableOffTimeRecyclerView.setLayoutManager(new LinearLayoutManager(
				this));

		// The done button starts disabled, and the click handler returns early while it is still
		// disabled.
		doneButton.setEnabled(false);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!doneButton.isEnabled()) {
					Logger2.d(TAG, "mBtnDone onClick disabled");
					return;
				}
				Logger2.d(TAG, "DEBUG AFTER");
				for (Map.Entry<Integer, List<OffTimeRewardInfo>> entry : offTimeRewardsMap
						.entrySet()) {
					for (OffTimeRewardInfo rewardInfo : entry.getValue()) {
						Logger2.d(
								TAG,
								String.format(
										Locale.getDefault(),
										"id: %d startMins: %d endMins: %d date: %s",
										rewardInfo.getOffTimeId(),
										rewardInfo.getStartExtension(),
										rewardInfo.getEndExtension(),
										rewardInfo.getDate()));
					}
				}

				// The working map becomes the profile's map before the command is built, so the
				// save command runs against the edited rewards.
				profile.setOffTimeRewardsMap(offTimeRewardsMap);


				final Context context = getApplicationContext();
				SyncCommand<Boolean> putProfilesEditLater = new PutProfilesEditLaterCommand(
						context);
				ResultListener profileUpdateResultListener = new ResultListener<Boolean>() {
					@Override
					public void handleResult(Boolean success) {
						if (success)
							handleUpdateSuccess();
						else
							handleUpdateFailure();
					}
				};
				putProfilesEditLater.addComponent(profileUpdateResultListener);
				// Kept in the runningTask field so that onBackPressed can check it while the save
				// is running.
				runningTask = new PreSaveTask();
				runningTask.add(putProfilesEditLater);
				runningTask.execute(RewardDisableOffTimeActivity.this);
			}

		});
	}

	@Override
	protected void onResume() {
		Logger2.d(TAG, "onResume");
		super.onResume();
	}
}
