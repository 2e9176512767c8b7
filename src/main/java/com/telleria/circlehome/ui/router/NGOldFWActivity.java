/*
 * Shows an out-of-date-firmware prompt. The primary button opens NGLoginActivity with
 * EXTRA_MESSAGE true, so an authorized login continues to the firmware update screen. The tertiary
 * button opens a help page through AppUtils.openUrl. The secondary button calls onBackPressed,
 * which this class overrides with an empty body.
 */
package com.telleria.circlehome.ui.router;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telleria.circlehome.ui.ob.OnboardingActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.valsaro.familycontrols.R;

public class NGOldFWActivity extends OnboardingActivity {

	@Override
	protected void initViews() {
		logoView.setImageResource(R.drawable.img_ng_oldfw);
		titleView.setText(R.string.routerfwoutofdate_title);
		messageView.setText(R.string.routerfwoutofdate_msg);
		primaryButton.setText(R.string.yesplease_exclamation);
		secondaryButton.setText(R.string.nothanks);
		tertiaryButton.setText(R.string.whatiscircle);
		primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
				Intent intent = new Intent();
				intent.setClass(context, NGLoginActivity.class);
				// Read by NGLoginActivity.initViews into needUpdate.
				intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", true);
				startActivity(intent);
			}
		});
		secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		tertiaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
				AppUtils.openUrl(context, "https://support.example/docs/DOC-37524");
			}
		});
	}

	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
	}
}
