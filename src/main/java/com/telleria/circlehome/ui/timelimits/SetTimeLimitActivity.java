package com.telleria.circlehome.ui.timelimits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.logic.SettingsTasks;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.NumberPickerInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.BackPressHandler;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.ConfirmActivity;
import com.telleria.circlehome.ui.PlatformIconMap;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.TimeLimitUtils;
import com.google.android.material.tabs.TabLayout;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen for setting one platform's time limit. When the profile has a non-empty weekend string it
 * shows weekday and weekend tabs, each with its own entry; otherwise it edits a single entry.
 */
public class SetTimeLimitActivity extends BaseToolbarActivity {

	/**
	 * log tag instance(s)
	 */
	private static final String logTag = SetTimeLimitActivity.class.getCanonicalName();

	/**
	 * Keeps the platform name, set by Intent
	 */
	private String platformName;

	/**
	 * Keeps the platform id, set by Intent
	 */
	private String platformIdStr;


	/**
	 * Stays -1 when the platform id extra is an empty string.
	 */
	private int platformId;

	/**
	 * Keeps the current circle profile
	 */
	private CircleProfile circleProfile;

	/**
	 * Keeps weekend flag state
	 */
	private boolean weekendEnabled;

	/**
	 * Keeps the current time limit object
	 */
	private TimeLimitInfo currentTimeLimit;
	/**
	 * Both are set to non-null entries in onCreate when weekend is enabled. With weekend disabled,
	 * only weekdayTimeLimit may be set and weekendTimeLimit stays null.
	 */
	private TimeLimitInfo weekdayTimeLimit;
	private TimeLimitInfo weekendTimeLimit;

	/**
	 * Keeps the selected weekdaysTab (weekdays/weekend)
	 */
	private int selectedTabIndex;

	/**
	 * Keep the number picker info object
	 */
	private NumberPickerInfo npInfo;

	/**
	 * Keep the original time limits list so that we can use to revert on failure
	 */
	private ArrayList<TimeLimitInfo> originalTimeLimits;

	/**
	 * Keeps the list of entries edited on this screen, so that each save uses them
	 */
	private ArrayList<TimeLimitInfo> editedTimeLimits;

	/**
	 * The back press handler interface, implemented by the fragment supporting the async task
	 */
	private BackPressHandler taskFragment;

	/**
	 * The background task that saves the time limits; it is passed into the fragment, which runs the task.
	 * The result comes back in onPostExecute below
	 */
	private BackgroundTask saveTask;

	/**
	 * UI Controls
	 */
	private TabLayout tabLayout;
	private TextView instructionsText;
	private NumberPicker timeLimitPicker;
	private Button setTimeLimitButton;

	private SaveClickListener saveClickListener;
	private NumberPicker.OnValueChangeListener valueChangeListener;

	@Override
	protected int getContentLayoutResId() { return R.layout.activity_settimelimit; }

	/**
	 * Get time limit specific in minutes with reward added
	 * @param id  id to query time limit
	 * @return  time limit in minutes with reward
	 */
	private int getTimeLimitWithReward(String id) {
		return TimeLimitUtils.getTimeLimitWithReward(getApplicationContext(), id, isWeekendSelected());
	}

	/**
	 * Get total time limit amount for this tab
	 * @return total time limit
	 */
	private int getTotalTimeLimitWithReward() {
		// The total for the selected day type is looked up under the id "T".
		return getTimeLimitWithReward("T");
	}

	/**
	 * Returns the boolean if weekend tab is selected
	 * @return  is weekend selected flag
	 */
	private boolean isWeekendSelected() {
		// With weekend disabled this is always false, so lookups use weekday figures even if
		// selectedTabIndex were 1.
		return (weekendEnabled && (selectedTabIndex == 1));
	}

	/**
	 * Starts the task that saves the edited time limits, run via the task fragment
	 */
	private void setTimeLimit() {
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        profile.setTimeLimitsList(this.editedTimeLimits);

        BackPressHandler oldFragment = this.taskFragment;

		this.saveTask = new EditTimeLimitTask(context, profile, this);
        this.taskFragment = UiHelper.addFragmentForTask(getSupportFragmentManager(), oldFragment, this.saveTask);

        // Controls stay disabled until onPostExecute re-enables them, so a second save cannot
        // start while one is running.
        setTouchForActivity(false);
	}

	/**
	 * Enables/disables the tab layout, the number picker and the set time limit button during the async call
	 */
	private void setTouchForActivity(boolean isEnabled) {
		tabLayout.setEnabled(isEnabled);
		timeLimitPicker.setEnabled(isEnabled);
		setTimeLimitButton.setEnabled(isEnabled);
	}

	/**
	 * Shows confirmation alert
	 */
	private void showConfirmationAlert() {
		String message = getString(R.string.timelimitsetforuser).replace(getString(R.string.textreplace_user), circleProfile.getName());
		int bgColor = ContextCompat.getColor(getApplicationContext(), R.color.insights);
		Intent intent = new Intent();
  		intent.setClass(this, ConfirmActivity.class);
  		intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", message);
  		intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", bgColor);
  		intent.putExtra("com.telleria.circlehome.EXTRA_INANIM", R.anim.fadein);
  		intent.putExtra("com.telleria.circlehome.EXTRA_OUTANIM", R.anim.fadeout);
  		// The result is set before finish() so the caller receives RESULT_OK together with the
  		// confirmation extras.
  		setResult(Activity.RESULT_OK, intent);
		startActivity(intent);
  		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        tabLayout = (TabLayout) findViewById(R.id.tabTimeLimitDaysSwitch);
		ImageView imgTimeLimitPlatform = (ImageView) findViewById(R.id.imgTimeLimitPlatform);
		instructionsText = (TextView) findViewById(R.id.txtSetTimeLimitInstructions);
		timeLimitPicker = findViewById(R.id.npTimeLimit);
		setTimeLimitButton = findViewById(R.id.btnSetTimeLimit);

		Intent intent = this.getIntent();
		platformName = intent.getStringExtra("com.telleria.circlehome.EXTRA_PLATFORM");
		platformIdStr = intent.getStringExtra("com.telleria.circlehome.EXTRA_PLATFORMID");
		if (platformName== null) {
			platformName = "";
		}
		platformId = -1;
		// A non-numeric id makes Integer.valueOf throw a NumberFormatException.
		if(!platformIdStr.equalsIgnoreCase("")) {
			platformId = Integer.valueOf(platformIdStr);
		}

        Context context = getApplicationContext();
        circleProfile = CircleProfile.getEditableInstance(context);

        // Set the circular icon in the image view
        Glide.with(context)
            .load(PlatformIconMap.getDrawableForPlatform(context, platformId))
            .circleCrop()
            .into(imgTimeLimitPlatform);

		// Get the weekday and weekend timelimits for this platform so we can initialize the UI
		List<TimeLimitInfo> timeLimits = circleProfile.getTimeLimitsList();
		// This list holds new TimeLimitInfo objects rather than the live entries. It is put back
		// into the profile on back press or on a failed save.
		this.originalTimeLimits = new ArrayList<>();
		if(timeLimits!=null) {
			for(TimeLimitInfo timelimit : timeLimits) {
				//Keep the original time limits list so we can use to revert on failure
				this.originalTimeLimits.add(new TimeLimitInfo(timelimit));

				// Matching is case-insensitive on the id string. If the list has duplicates, the
				// last matching weekday or weekend entry wins.
				if(timelimit.getTimeLimitId().equalsIgnoreCase(platformIdStr)) {
					String id = timelimit.getTimeLimitDaysStr();
					if("weekdays".equalsIgnoreCase(id)) {
						weekdayTimeLimit = timelimit;
					}
					if("weekend".equalsIgnoreCase(id)) {
						weekendTimeLimit = timelimit;
					}
				}
			}
		}

		String instructionsFormat;
        this.weekendEnabled = Validation.isNotNullOrEmpty(
            this.circleProfile.getWeekendString()
        );

		if(weekendEnabled) {
            if(weekdayTimeLimit == null) {
                // Add a weekday time limit to the list because there was none for this platform
                weekdayTimeLimit = new TimeLimitInfo(platformId, platformIdStr, 0);
                weekdayTimeLimit.setTimeLimitDaysStr("weekdays");
                weekdayTimeLimit.setTimeLimitId(platformIdStr);
                // The new entry goes into the profile's own list so the save includes it.
                timeLimits.add(weekdayTimeLimit);
            }

            if(weekendTimeLimit == null) {
                weekendTimeLimit = new TimeLimitInfo(platformId, platformIdStr, 0);
                weekendTimeLimit.setTimeLimitId(platformIdStr);
                weekendTimeLimit.setTimeLimitDaysStr("weekend");
                timeLimits.add(weekendTimeLimit);
            }

            boolean isWeekendDay = this.circleProfile.isWeekendToday();
            Logger2.d(logTag, "onCreate isWeekendToday " + isWeekendDay);

            // Detect time of week
			if(isWeekendDay) {
				instructionsFormat = getString(R.string.setweekendtimelimitforplatform);
                // Index 1 is the weekend tab, which matches isWeekendSelected and updateUI.
                this.selectedTabIndex = 1;
			} else {
				instructionsFormat = getString(R.string.setweekdaytimelimitforplatform);
                this.selectedTabIndex = 0;
			}

			tabLayout.setVisibility(View.VISIBLE);
			// Only add the weekdays and weekend tab categories if weekend is enabled
			tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.weekdays)));
			tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.weekend)));

			//Add the accessibility custom action
			View weekdayView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
			View weekendView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
            AccessibilityUtils.addCustomAction(weekdayView, getString(R.string.access_weekdaytimelimit));
            AccessibilityUtils.addCustomAction(weekendView, getString(R.string.access_weekendtimelimit));

			@SuppressWarnings("unused")
			int tabTextColor = ContextCompat.getColor(context, R.color.lightgray);

			// Update the UI for the weekdays or weekend tab when it is selected
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					SetTimeLimitActivity.this.selectedTabIndex = tab.getPosition();
					Logger2.d(logTag, "onTabSelected tab:" + tab.getText() + ", pos: " + SetTimeLimitActivity.this.selectedTabIndex);
					updateUI(selectedTabIndex);
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
					Logger2.d(logTag, "onTabUnselected tab:"+tab.getText());
				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {
					Logger2.d(logTag, "onTabReselected tab:"+tab.getText());
					updateUI(selectedTabIndex);
				}
			});

			// Tab 0 is already selected once it is added, so selecting index 0 arrives through
			// onTabReselected. Both callbacks run updateUI.
			TabLayout.Tab tab = tabLayout.getTabAt(this.selectedTabIndex);
			tab.select();
		}
		else { //weekend not enabled
			instructionsFormat = getString(R.string.settimelimitforplatform);
            tabLayout.setVisibility(View.GONE);
			if (weekdayTimeLimit == null) {
				// Add a weekday time limit to the list because there was none for this platform
				currentTimeLimit = new TimeLimitInfo(platformId, platformName, 0);
				currentTimeLimit.setTimeLimitId(platformIdStr);
				timeLimits.add(currentTimeLimit);
				Logger2.d(logTag, "onCreate "+currentTimeLimit.toString());
			} else {
				currentTimeLimit = weekdayTimeLimit;
			}
		}
		this.editedTimeLimits = new ArrayList<>(timeLimits);
		String instructionText = instructionsFormat.replace(getString(R.string.textreplace_platform), platformName);
		instructionsText.setText(instructionText);

		//Set the click listener of the set time limit button
		saveClickListener = new SaveClickListener();
		setTimeLimitButton.setOnClickListener(saveClickListener);


		// Setup the NP value callback when moving the value up or down
		this.valueChangeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The picker minimum is 0, so newVal indexes the displayed values directly.
				picker.announceForAccessibility(picker.getDisplayedValues()[newVal]);
				// Set the time limit
				// If index is above zero, enable button, otherwise disable and change to 0.5 alpha
				int timeLimitVal = -1;
				String timeLimitStr = "";
				if (npInfo != null) {
					timeLimitVal = npInfo.getValForIdx(newVal);
					timeLimitStr = npInfo.getDisplayValForVal(newVal);
				} else {
					Logger2.d(logTag, "onValueChange npInfo null 2");
				}
				Logger2.d(logTag, String.format(Locale.ENGLISH, "onValueChange newVal=%d, timeLimitVal=%d, timeLimitStr=%s", newVal, timeLimitVal, timeLimitStr));
				// Writes into whichever entry, weekday or weekend, is currently shown.
				currentTimeLimit.setTimeLimit(timeLimitVal);

				if (!weekendEnabled) { //Only one time limit
					if (newVal == 0) {
						setTimeLimitButton.setOnClickListener(null);
						setTimeLimitButton.setAlpha((float) 0.5);
						setTimeLimitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
					} else {
						setTimeLimitButton.setOnClickListener(saveClickListener);
						setTimeLimitButton.setAlpha(1);
						setTimeLimitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
					}
				}else { //Both weekday and weekend time limit
					//If both weekday and weekend are 0, disable button, modify alpha and importanForAccessibility
					if (weekdayTimeLimit.getTimeLimitNPIdx()==0 && weekendTimeLimit.getTimeLimitNPIdx()==0) {
						setTimeLimitButton.setOnClickListener(null);
						setTimeLimitButton.setAlpha((float) 0.5);
						setTimeLimitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
					} else {
						setTimeLimitButton.setOnClickListener(saveClickListener);
						setTimeLimitButton.setAlpha(1);
						setTimeLimitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
					}
				}
			}
		};

		// This call attaches valueChangeListener to the picker and sets up the single-limit case.
		updateNP();

		// Disable the set time limit button until a valid time is selected
		setTimeLimitButton.setOnClickListener(null);
		setTimeLimitButton.setAlpha((float)0.5);
		setTimeLimitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO); //hide from accessibility until user has made valid time selection
	}

	@Override
	protected void initViews() {
		this.setToolbar(
				new ToolbarBuilder()
						.setTitle(R.string.timelimits));
		// Routed through onBackPressed so the running-save guard and the restore of the original
		// limits also apply to the toolbar button.
		this.backButton.setOnClickListener(v -> onBackPressed());
	}

	/**
	 * Overridden to prevent from pressing back button while updating timestates
	 */
	@Override
	public void onBackPressed() {
		Logger2.d(logTag, "onBackPressed");
		// While a save is running, back is handed to the task fragment and the edits are kept.
		if(this.saveTask!=null && this.saveTask.getStatus()==AsyncTask.Status.RUNNING) {
			if(this.taskFragment!=null) {
	        	this.taskFragment.handleBackPress();
	        	return;
	        }
        }

		//reset time limits list if back pressed
		CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
		// Discards unsaved edits made to the shared editable profile, including entries added in
		// onCreate.
		profile.setTimeLimitsList(originalTimeLimits);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set the accessibility descriptors
        AccessibilityUtils.addCustomAction(
            setTimeLimitButton,
            String.format("%s %s",
                getString(R.string.access_settimelimit),
                platformName
            )
        );
	}

	/**
	 * Saves the edited time limits and reports the result back to the activity; on failure the original
	 * time limits are restored
	 */
	private static class EditTimeLimitTask extends SettingsTasks.TimeLimitSaveTask {

        /**
         * Weak reference to the activity so the task does not leak it
         */
		private WeakReference<SetTimeLimitActivity> activityRef;

		EditTimeLimitTask(Context context, CircleProfile profile, SetTimeLimitActivity activity) {
			super(context, profile);
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		protected void onPostExecute(Void param) {
			super.onPostExecute(param);

			SetTimeLimitActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// Re-enables what setTimeLimit disabled, for both success and failure.
			activity.setTouchForActivity(true);

			if(this.succeeded) {
				activity.showConfirmationAlert();
			}
			else { // restore original time limits
				// Puts back the entries captured in onCreate so failed edits do not stay in the
				// profile.
				this.profile.setTimeLimitsList(activity.originalTimeLimits);
                UiHelper.toastGeneralError(activity);
			}
		}
	}

	private void updateNP() {
		Context context = getApplicationContext();

		// Check the max limit from the settings for this platform (set max limit progress maximum, if not defined.
		String tlIdStr = currentTimeLimit.getTimeLimitId();
		// The picker maximum is the smaller of the total cap and the parent category cap, minus
		// reward minutes. For example, a total of 120, a parent of 90 and a 15-minute reward give
		// 75 minutes, which is then converted to a picker index.
		int parentCatId = CacheMediator.getInstance().getCachedCategory(tlIdStr).getParentCatId();
		String parentCatIdStr = String.valueOf(parentCatId);
		int totalTLMins = getTotalTimeLimitWithReward();
		int parentTLMins = getTimeLimitWithReward(parentCatIdStr);
		int platformTLMins = TimeLimitUtils.getTimeLimit(context,tlIdStr,isWeekendSelected());
		// A value of 0 means no cap, so the full range Constants.maxMinutes is used.
		if (totalTLMins == 0) {
			totalTLMins = Constants.maxMinutes;
		}
		if (parentTLMins == 0) {
			parentTLMins = Constants.maxMinutes;
		}
		int maxNpIdx = Math.min(totalTLMins, parentTLMins);
		// Integer.MAX_VALUE is also treated as no cap.
		maxNpIdx = maxNpIdx != Integer.MAX_VALUE ? maxNpIdx : Constants.maxMinutes;
		// Removing the reward keeps the chosen limit plus the reward within the cap.
		maxNpIdx -= TimeLimitUtils.getRewardMins(context,tlIdStr,null);
		maxNpIdx = TimeLimitUtils.getTimeLimitIdxForMinutes(maxNpIdx);
		npInfo = TimeLimitUtils.getNPMap(0, maxNpIdx, true);
		String[] displayVals = AppUtils.getArrayFromList(npInfo.getDisplayVals());
		setupNP(0, maxNpIdx, displayVals);
		int timeLimitVal = currentTimeLimit.getTimeLimitMinutesInt();
		int timeLimitIdx = npInfo.getIdxForVal(timeLimitVal);
		// Does not fire onValueChange, so the button state is left unchanged.
		timeLimitPicker.setValue(timeLimitIdx);
		String format = "updateNP totalTLMins=%d, parentTLMins=%d, platformTLMins=%d, maxNpIdx=%d, parentCatId=%d, " +
						"parentCatIdStr=%s, tlIdStr=%s, tlNpIdx=%d";
		String msg = String.format(Locale.ENGLISH, format, totalTLMins, parentTLMins, platformTLMins, maxNpIdx, parentCatId,
				parentCatIdStr, tlIdStr, timeLimitIdx);
		Logger2.d(logTag, msg );
	}

	private void updateUI(int selectedTabIndex) {
		Logger2.d(logTag, "updateUI selectedTab "+selectedTabIndex);
		String format;
		if (selectedTabIndex == 0) {
			// Index 0 is weekdays and any other index is weekend.
			currentTimeLimit = weekdayTimeLimit;
			format = getString(R.string.setweekdaytimelimitforplatform);
		} else {
			currentTimeLimit = weekendTimeLimit;
			format = getString(R.string.setweekendtimelimitforplatform);
		}
		String instructionText = format.replace(getString(R.string.textreplace_platform), platformName);
		instructionsText.setText(instructionText);
		updateNP();
	}

	private class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Context context = getApplicationContext();
			final CircleProfile profile = CircleProfile.getEditableInstance(context);

			// If time limits are off for the profile, the user confirms first. OK saves and Cancel
			// only dismisses the dialog.
			if (!profile.getTimeLimitsEnabled()) {
				String msg = getString(R.string.enabletimelimits_msg);
				msg = msg.replace(getString(R.string.textreplace_user), profile.getName());
				DialogUtils.showModalAlert(SetTimeLimitActivity.this, R.string.areyousure, msg,
						R.string.ok, R.string.cancel, (dialog, id) -> setTimeLimit(),
						(dialog, id) -> dialog.dismiss());
			} else {
				setTimeLimit();
			}
		}

	}

	public void setupNP(int minIdx, int maxIdx, String[] displayVals) {
		UiHelper.setupNP(timeLimitPicker,minIdx,maxIdx,displayVals,valueChangeListener);
	}

}
