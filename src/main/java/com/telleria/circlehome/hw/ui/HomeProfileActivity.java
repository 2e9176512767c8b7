/*
 * Intro screen for setting up the home profile. Back never leaves; it animates the continue button
 * to draw attention to it. Continue passes the intent's extras plus an add-profile flag to the
 * home filter feature. Only when that feature starts does it make the profile cached under "0" the
 * editable one.
 */
package com.telleria.circlehome.hw.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class HomeProfileActivity extends LockableActivity
{

	private static final String LOG_TAG = HomeProfileActivity.class.getCanonicalName();

	@Override
	public void onBackPressed()
	{
		// The back key never closes this screen; it only emphasizes the continue button.
		Button btnContinue = (Button) findViewById(R.id.btnContinue);
	    AnimationUtils2.animateEmphasis(btnContinue);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger2.d(LOG_TAG, "onCreate");
		// The layout is set after super.onCreate, and every view lookup below depends on it.
		setContentView(R.layout.activity_abshwob);
		Button btnContinue = (Button) findViewById(R.id.btnContinue);
		btnContinue.setText(R.string.continue_txt);
		btnContinue.setOnClickListener(view -> {
    		Bundle extras = getIntent().getExtras();
    		// With no extras a new Bundle is used so the add-profile flag can still be passed.
    		if (extras == null)
    		{
    			extras = new Bundle();
    		}
    		extras.putBoolean("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", true);
    		if(FeatureLauncher.startFeature(getApplicationContext(), "com.telleria.circlehome.ACTION_STARTHOMEFILTER", extras))
    		{
    			// The editable profile is switched only when startFeature returned true; otherwise
    			// the current editable instance stays as it is.
    			CircleProfile home = CacheMediator.getInstance().getCachedProfile("0");
    			CircleProfile.setEditableInstance(home, this);
        	}
		});
		View content = findViewById(R.id.activity_content);
		ImageView imgMain = (ImageView) content.findViewById(R.id.imgMain);
		imgMain.setImageResource(R.drawable.image_hwsetup_homeprofile);
		TextView txtMsgTitle = (TextView) content.findViewById(R.id.txtMsgTitle);
		txtMsgTitle.setText(R.string.hwob_homeprofile_title);
		TextView txtMsg = (TextView) content.findViewById(R.id.txtMsg);
		txtMsg.setText(R.string.hwob_homeprofile_msg);
	}
	
}
