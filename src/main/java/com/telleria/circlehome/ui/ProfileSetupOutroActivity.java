/*
 * Closing screen of the profile-setup flow. onCreate records the just-created profile through
 * CircleProfile, then sets the title with the profile name filled in. Continue opens the
 * add-profile confirmation and finishes. Back cannot leave: the toolbar back button is hidden and
 * the system back key only animates the continue button.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.ob.FeatureListFragment;
import com.telleria.circlehome.ui.profile.OutroFragment;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class ProfileSetupOutroActivity extends SetupActivity {

	/**
	 * Kept as a field so onBackPressed can animate it; it is set in updateUI, called from
	 * onCreate.
	 */
	private Button continueButton;

    @Override
    public FeatureListFragment getFeatureListFragment() {
        return new OutroFragment();
    }

    @Override
    protected void initViews() {
        ToolbarBuilder tbb = new ToolbarBuilder();
        setToolbar(tbb);
        backButton.setVisibility(View.GONE);
    }

	@Override
	public void onBackPressed() {
		// Does not call super, so back never leaves this screen; it only draws attention to
		// continue.
		AnimationUtils2.animateEmphasis(continueButton);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        final Context context = getApplicationContext();
		// store last created profile instance
        CircleProfile.setLastCreatedProfileInstance(context);
		updateUI();
	}
	
	private void updateUI() {
		TextView title = (TextView)findViewById(R.id.txtProfileSetupTitle);
        String profileTitle = UiHelper.getProfileNameReplacedString(this,
                R.string.profile_creation_outro_title);
        title.setText(profileTitle);

		continueButton = (Button)findViewById(R.id.btnContinue);
		// Shows the confirmation first, then finishes, so this screen is not left on the back
		// stack behind it.
		continueButton.setOnClickListener(v -> {
            showSetupComplete();
            finish();
        });
	}

    
    private void showSetupComplete() {
    	UiHelper.startConfirmAddProfileActivity(this);
    }
}
