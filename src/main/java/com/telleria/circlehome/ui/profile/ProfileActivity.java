/*
 * Displays one profile's settings screen: a header photo with a pause toggle, a toolbar with an
 * edit action, and a RecyclerView list of ProfileItem rows. onCreate sets up the pause images and
 * binds the adapter to the backingData list. customizeUX rebuilds that list: it clears it, lets
 * each feature component add rows through addBackingData, and sorts the result. onResume refreshes
 * the editable CircleProfile, rebinds the list, redraws the photo and pause state, and finishes
 * the screen if the profile was deleted. Tapping either pause image writes the new mode locally,
 * then sends it with UpdateProfileModeTask; the pause animation runs on success, and an error
 * toast appears on failure.
 */
package com.telleria.circlehome.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.tasks.UpdateProfileModeTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.EditProfileActivity;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.PhoneRestrictionsFeatureComponent;
import com.telleria.circlehome.ui.SmsRestrictionsFeatureComponent;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.apppermission.AppPermissionFeatureComponent;
import com.telleria.circlehome.ui.devices.DevicesFeatureComponent;
import com.telleria.circlehome.ui.location.GeolocationProfileFeatureComponent;
import com.telleria.circlehome.ui.ratings.FilterRatingsFeatureComponent;
import com.telleria.circlehome.ui.safebrowse.SafeBrowseFeatureComponent;
import com.telleria.circlehome.ui.safesearch.SafeSearchFeatureComponent;
import com.telleria.circlehome.ui.timelimits.TimeLimitsFeatureComponent;
import com.telleria.circlehome.ui.videosite.FilterVideoSiteFeatureComponent;
import com.telleria.circlehome.ui.viewprofile.ViewProfileFeatureComponent;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.TaskChain;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProfileActivity extends BaseToolbarActivity {

	private static final String TAG = ProfileActivity.class.getCanonicalName();

	public ImageView profilePhotoView;
	private TextView initialText;
	private TextView editLabel;
	public ImageView pauseOnView;
	public ImageView pauseOffView;
	private TextView pauseText;
	/**
	 * The pause state the UI last showed. updateProfilePauseUI compares it with the profile to
	 * choose the fade duration, then overwrites it.
	 */
	private boolean paused;

	/**
	 * The most recent mode-update task. enableTouchForActivity cancels it when a cache update
	 * arrives.
	 */
	private SyncCommand<Boolean> profileSyncTask;
	private SyncCommand<Boolean> loadingTask;

	/**
	 * The same list instance is handed to the adapter, so rows added here become visible after
	 * refreshData.
	 */
	private List<ProfileItem> backingData;

	private ProfileAdapter profileAdapter;
	private RecyclerView profileRecyclerView;

	private BroadcastReceiver cacheUpdateReceiver;
	private IntentFilter cacheUpdateFilter;

	private void	addRvDecoration() {

		Context context = getApplicationContext();
		DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
		itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider));
		profileRecyclerView.addItemDecoration(itemDecoration);
	}

	/**
	 * Both images get identical listeners. updatePauseState decides the direction from the
	 * profile, not from which image was tapped.
	 */
	private void assignPauseViews() {
		pauseOffView = findViewById(R.id.imgProfilePauseOff);
		pauseOnView = findViewById(R.id.imgProfilePauseOn);

		pauseOffView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger2.d(TAG, "mImgPauseOff onClick");
				updatePauseState();
		   	}
		});

		pauseOnView.setOnClickListener(new View.OnClickListener() {
		   	@Override
			public void onClick(View v) {
				Logger2.d(TAG, "mImgPauseOff onClick");
				updatePauseState();
			}
		});
		pauseText = findViewById(R.id.txtProfilePause);
	}

	/**
	 * Appends without sorting; customizeUX sorts once all components have added their rows.
	 */
	public void addBackingData(ProfileItem profileItem) {
		backingData.add(profileItem);
	}

	@Override
	public void customizeUX () {
		assignPauseViews();
		// Clearing first stops repeated customizeUX calls from duplicating rows.
		backingData.clear();
		for (FeatureComponent fc : featureComponents) {
			fc.setUXForActivity(this);
		}
		// Sorts using ProfileItem's natural ordering, so the display order does not depend on the
		// order the components were added.
		Collections.sort(backingData);
	}
	
	/**
	 * Cancels any pending tasks with interruption and logs their state, then reinstalls the same
	 * pause listeners that assignPauseViews sets.
	 */
	private void enableTouchForActivity() {
		Logger2.d(TAG, "enableTouchForActivity");
		if(profileSyncTask != null) {
			boolean cancelled = profileSyncTask.isCancelled();
			boolean result = profileSyncTask.cancel(true);
			Logger2.d(TAG, "Tried to cancel sync profile task: isCancelled=" + cancelled + ", cancelSuccess=" + result);
		}
		if(loadingTask != null) {
			boolean cancelled = loadingTask.isCancelled();
			boolean result = loadingTask.cancel(true);
			Logger2.d(TAG, "Tried to cancel sync loading task: isCancelled=" + cancelled + ", cancelSuccess=" + result);
		}
		pauseOffView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger2.d(TAG, "mImgPauseOff onClick");
				updatePauseState();
		   	}
		});
		pauseOnView.setOnClickListener(new View.OnClickListener() {
		   	@Override
			public void onClick(View v) {
				Logger2.d(TAG, "mImgPauseOff onClick");
				updatePauseState();
			}
		});
	}

	@Override
	public void handleDataRefresh () {
		// recreate rebuilds the activity, so onCreate and onResume run again with fresh data.
		this.recreate();
	}

	private void handleProfilePhoto(CircleProfile theProfile) {
		initialText = findViewById(R.id.txtInitial);

		// The tag is set to FALSE before updatePauseUI runs. updateProfilePauseUI unboxes this
		// tag, and a null tag would throw there.
		UiHelper.setCurrentProfilePhoto(this, profilePhotoView, 0, 0, 0, 0);
		profilePhotoView.setTag(Boolean.FALSE);
		updatePauseUI();

		// The initial letter is shown only when there is no cached bitmap for the profile and its
		// pid is not "0".
		if (((CacheMediator.getInstance().getCachedPhotoBitmap(theProfile.getPid()) != null)) || theProfile.getPid().equals("0")) {
			// cached photo or profile "0": hide the initial text
			initialText.setVisibility(View.INVISIBLE);
		} else {
			initialText.setText(theProfile.getInitial());
			initialText.setVisibility(View.VISIBLE);
		}

	}

	private void initProfileViews() {
		CircleProfile editableProfile = CircleProfile.getEditableInstance(getApplicationContext());
		editLabel = findViewById(R.id.txtEdit);
		profilePhotoView = findViewById(R.id.imgProfileSettingsPhoto);

		// Seeding paused from the profile means the first updateProfilePauseUI sees no change and
		// fades instantly.
		paused = editableProfile.isPaused();

		assignPauseViews();
		// On first creation both task fields are still null, so this call only reinstalls the
		// click listeners.
		enableTouchForActivity();
	}

    @Override
    protected void initFeatureComponentList() {
		super.initFeatureComponentList();
		featureComponents.addAll(Arrays.asList(new PhoneRestrictionsFeatureComponent(), new SmsRestrictionsFeatureComponent(), new GeolocationProfileFeatureComponent(), new DevicesFeatureComponent(),
			new SafeBrowseFeatureComponent(), new SafeSearchFeatureComponent(), new FilterRatingsFeatureComponent(), new ViewProfileFeatureComponent(),
			new TimeLimitsFeatureComponent(), new FilterVideoSiteFeatureComponent(), new AppPermissionFeatureComponent()));
	}

	@Override
	protected void initViews() {

		ToolbarBuilder tsb = new ToolbarBuilder();
		tsb.setAlternateTitleStrResId(R.string.paused);
		tsb.setActionImgResId(R.drawable.ic_edit);
		tsb.setActionColorResId(-1);
		setToolbar(tsb);

		titleText.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startEditProfileActivity();
				AppEventLogger.onEvent(AbsAppEventProxy.EventType.CLICK_PROFILEEDIT, getApplicationContext());
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	@Override
	public void onBackPressed() {
		Logger2.d(TAG, "onBackPressed");
		super.onBackPressed();
	}

	private class CacheUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

       		if ("com.telleria.circlehome.ACTION_NOTIFYCACHEUPDATED".equals(intent.getAction())) {
   				Logger2.d(TAG, "Profile received cache update");
   				enableTouchForActivity();
				refreshData();
       		}
       	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.d(TAG, "onCreate");
		initProfileViews();

		// The list is created before the adapter is bound, and initProfileViews does not touch it.
		backingData = new ArrayList<>();

		Context c = getApplicationContext();
		profileRecyclerView = findViewById(R.id.profileRv);
		profileAdapter = new ProfileAdapter();
		profileAdapter.setData(backingData);
		profileAdapter.setHasStableIds(true);
		profileRecyclerView.setAdapter(profileAdapter);
		profileRecyclerView.setLayoutManager(new LinearLayoutManager(c));
		addRvDecoration();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger2.d(TAG, "onResume");
		Context c = getApplicationContext();

		AppEventLogger.onEvent(AbsAppEventProxy.EventType.PROFILE_VIEWED,c);

		// Refreshing first makes the pause state, name and deleted flag read below reflect the
		// latest data.
		CircleProfile.refreshEditableInstance(c);
		CircleProfile editableProfile = CircleProfile.getEditableInstance(c);
		refreshData();

		handleProfilePhoto(editableProfile);

		// A deleted profile closes the screen, skipping the title update and the resume event. The
		// photo has already been handled by this point.
		if (editableProfile.isDeleted()) {
			finish();
			return;
		}

		titleText.setText(editableProfile.getName());
		View root = findViewById(android.R.id.content);
		// Redraws and re-lays out the content root after the title and photo change.
		root.postInvalidate();
		root.requestLayout();

		AppEventLogger.onEvent(AbsAppEventProxy.EventType.RESUME_ACTIVITY_PROFILE, c);
	}

	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_profile;
	}

	private void refreshData() {
		profileAdapter.setData(backingData);
		profileAdapter.notifyDataSetChanged();
	}

	/**
	 * Always drops the previous receiver first, when one is registered, and clears both fields. A
	 * new receiver is registered only when toRegister is true. So calling with true twice leaves
	 * exactly one receiver, and calling with false removes it.
	 */
	private void registerForAsyncUpdates (boolean toRegister) {
		Logger2.d(TAG, "registerForAsyncUpdates mCacheUpdatedReceiver " + toRegister);

		LocalBroadcastManager localBroadcastMgr = LocalBroadcastManager.getInstance(CircleHomeApplication.appContext);
		if (cacheUpdateFilter != null) {
			Logger2.d(TAG, "unregister previous receiver");
			localBroadcastMgr.unregisterReceiver(cacheUpdateReceiver);
		}

		cacheUpdateReceiver = null;
		cacheUpdateFilter = null;

		if (toRegister) {
			cacheUpdateReceiver = new CacheUpdateReceiver();
			cacheUpdateFilter =  new IntentFilter("com.telleria.circlehome.ACTION_NOTIFYCACHEUPDATED");
			localBroadcastMgr.registerReceiver(cacheUpdateReceiver, cacheUpdateFilter);
		}
	}

	/**
	 * Uses the last index whose item equals the argument. For example, with [A, B, C] and a B'
	 * that equals B, index 1 is replaced. When nothing matches, position stays 0 and the first row
	 * is overwritten. An empty list makes set throw IndexOutOfBoundsException.
	 */
	public void replaceBackingData(ProfileItem profileItem) {
		int position = 0;
		for (int i = 0; i < backingData.size(); i++) {
			ProfileItem currentItem = backingData.get(i);
			if (currentItem.equals(profileItem)) {
				position = i;
			}
		}

		backingData.set(position, profileItem);
		refreshData();
	}

	private void startEditProfileActivity() {
		Context context = getApplicationContext();
		Intent editProfileActivity = new Intent();
		editProfileActivity.setClass(context, EditProfileActivity.class);
		// Passes false for the EXTRA_ADDPROFILE_FLAG extra.
		editProfileActivity.putExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false);
		startActivity(editProfileActivity);
	}

	/**
	 * Toggles from the profile's stored state: a profile that is not paused is sent to pause, and
	 * a paused one is sent back to filter.
	 */
	public void updatePauseState() {
		Context c = getApplicationContext();
		CircleProfile editableProfile = CircleProfile.getEditableInstance(c);
		if (!editableProfile.isPaused()) {
			updateRemotePauseEnabled(true);
		} else {
			updateRemotePauseEnabled(false);
		}
	}
	
	private void updatePauseUI () {
		updateProfilePauseUI();

		// Runs after updateProfilePauseUI, so paused already matches the profile.
		animateTitles(paused);
	}

	protected void updateProfilePauseUI() {

		boolean modePaused = CircleProfile.getEditableInstance(getApplicationContext()).isPaused();
		// duration is 0 when the state is unchanged, for example on resume, so the fades apply
		// instantly. It is -1 when the state changed; -1 fails the duration >= 0 check below, so
		// the animation resource's own duration is kept.
		long duration = 0L;
		if(paused != modePaused) {
			duration = -1L;
		}
		paused = modePaused;
		TransitionDrawable photoAndMsgTransition = null;
		// A background that is not a TransitionDrawable throws ClassCastException, and the image
		// drawable is tried instead. A null background casts to null without throwing.
		try {
			photoAndMsgTransition = (TransitionDrawable)profilePhotoView.getBackground();
		} catch (Exception e) {
			photoAndMsgTransition = (TransitionDrawable)profilePhotoView.getDrawable();
		}
		if (photoAndMsgTransition != null) {
			photoAndMsgTransition.setCrossFadeEnabled(true);
		}
		// The tag records whether the crossfade is currently at the paused end. The 360 ms
		// transition runs only when the tag disagrees with the new state, so it is never started
		// or reversed twice.
		boolean transitionedToPause = (Boolean)profilePhotoView.getTag();
		if(paused) {
			if(!transitionedToPause) {
				if (photoAndMsgTransition != null) {
					photoAndMsgTransition.startTransition(360);
				}
				profilePhotoView.setTag(Boolean.TRUE);
			}
			// The active image is raised, and only it is exposed to accessibility services.
			pauseOnView.bringToFront();
			pauseOnView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			pauseOffView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		} else {
			if(transitionedToPause) {
				if (photoAndMsgTransition != null) {
					photoAndMsgTransition.reverseTransition(360);
				}
				profilePhotoView.setTag(Boolean.FALSE);
			}
			pauseOffView.bringToFront();
			pauseOffView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			pauseOnView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
		Logger2.d(TAG, "updateProfilePauseUI modePaused=" + modePaused);
		Animation pauseOnAnimation;
		Animation pauseOffAnimation;
		String text;
		if(!modePaused) {
			pauseOnAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
			pauseOffAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
			text = getString(R.string.pause);
		} else {
			pauseOnAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
			pauseOffAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
			text = getString(R.string.paused);
		}
		pauseText.setText(text);
		// fillAfter keeps each view at its final alpha, so a faded-out image stays hidden.
		pauseOnAnimation.setFillAfter(true);
		pauseOffAnimation.setFillAfter(true);
		if(duration >= 0L) {
			pauseOnAnimation.setDuration(duration);
			pauseOffAnimation.setDuration(duration);
		}
		pauseOnView.startAnimation(pauseOnAnimation);
		pauseOffView.startAnimation(pauseOffAnimation);
	}

	/**
	 * The mode is written to the local profile before the task runs; the old mode is passed along
	 * to the task. Success plays the pause UI update. A false or null result shows a general error
	 * toast, and this method does not restore the local mode.
	 */
	protected void updateRemotePauseEnabled(final boolean isPaused) {
		final Context context = getApplicationContext();
		CircleProfile editableProfile = CircleProfile.getEditableInstance(context);
		String oldMode = editableProfile.getMode();
		String mode = "";
		if (isPaused) {
			mode = "Pause";
		} else {
			mode = "Filter";
		}
		editableProfile.setMode(mode);
		profileSyncTask = new UpdateProfileModeTask(this, editableProfile, isPaused, oldMode);
		profileSyncTask.addComponent(new ResultListener<Boolean>() {
			@Override
			public void handleResult (Boolean succeeded) {
				if (succeeded != null && succeeded) {
					updatePauseUI();
				} else {
					UiHelper.toastGeneralError(context);
				}
			}
		});

		TaskChain tc = new PreSaveTask();
		tc.add(profileSyncTask);
		tc.execute(this);
	}
}
