/*
 * Success screen for Wi-Fi backup pairing, built on BaseHwActivity with the activity_abshwob
 * layout and the status view hidden. Continuing opens HomeActivity.
 */
package com.telleria.circlehome.hw.ui.wifibackup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telleria.circlehome.hw.ui.BaseHwActivity;
import com.telleria.circlehome.ui.HomeActivity;
import com.valsaro.familycontrols.R;

public class WiFiPairSuccessActivityWB extends BaseHwActivity
{
	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_abshwob;
	}

	@Override
	protected void initViews() {
		statusView.setVisibility(View.GONE);
	}

	@Override
	protected void continueOnboarding()
	{
		Context ctx = getApplicationContext();
		Intent i = new Intent();
		i.setClass(ctx, HomeActivity.class);
		// finish() is not called, so this screen stays on the back stack below HomeActivity.
		startActivity(i);
	}
}
