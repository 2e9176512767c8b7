/*
 * Intro screen of the profile-setup flow. It shows a title with the profile name filled in and
 * hides the message area. Its continue button starts the filter feature with the add-profile flag,
 * then closes. Back first asks the PreSaveTask whether it takes the press; if not, the user being
 * set up is deleted through AppUtils, and the screen goes back only when that reports true.
 * backPressHandler is created in onCreate, so back handling relies on onCreate having run.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telleria.circlehome.ui.ob.FeatureListFragment;
import com.telleria.circlehome.ui.profile.IntroFragment;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.AppUtils;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
public class ProfileSetupIntroActivity extends SetupActivity {
	private static final String LOG_TAG = ProfileSetupIntroActivity.class.getCanonicalName();

	/**
	 * The same handler is asked first in onBackPressed and then passed to the delete call.
	 */
	private PreSaveTask backPressHandler;

    @Override
    public FeatureListFragment getFeatureListFragment() {
        return new IntroFragment();
    }

    @Override
    protected void initViews() {
        ToolbarBuilder tbb = new ToolbarBuilder();
        setToolbar(tbb);
        backButton.setOnClickListener(v -> onBackPressed());
    }

	@Override
	public void onBackPressed() {
		if (!backPressHandler.handleBackPress()) {
			deleteUser();
		}
	}

	private void deleteUser() {
		Logger2.d(LOG_TAG, "deleteUser");
		final Context context = getApplicationContext();
		AppUtils.deleteUser(context, this, aBoolean -> {
			if (aBoolean) {
				// Calls the superclass directly so this class's onBackPressed, which would start
				// the delete again, is skipped.
				ProfileSetupIntroActivity.super.onBackPressed();
			}
		}, backPressHandler);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backPressHandler = new PreSaveTask();

		updateUI();
	}
	
	private void updateUI() {
		TextView title = (TextView)findViewById(R.id.txtProfileSetupTitle);
		ScrollView msg = (ScrollView)findViewById(R.id.svProfileSetupMsg);

        String newTitle = UiHelper.getProfileNameReplacedString(this,
				R.string.profile_creation_landing_title);
        title.setText(newTitle);
		// Only the title is shown here; the scrollable message area stays hidden.
		msg.setVisibility(View.GONE);

		Button continueBtn = (Button)findViewById(R.id.btnContinue);
		continueBtn.setText(R.string.continue_txt);
		continueBtn.setOnClickListener(v -> {
            Bundle extras = new Bundle();
            // Tells the filter feature it is running as part of adding a profile.
            extras.putBoolean("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", true);
            final Context context = getApplicationContext();
            FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_STARTFILTER", extras);
            finish();
        });
	}
}
