/*
 * Reuses the parent pairing screen with its neutral button turned into a Cancel that only finishes
 * this activity. Each call to startActivityHelper first sets EXTRA_SKIPHWSETUP to true on this
 * activity's own intent and then delegates.
 */
package com.telleria.circlehome.hw.ui.wifibackup;

import android.os.Bundle;
import android.view.View;

import com.telleria.circlehome.hw.ui.PairWiFiBackupActivity;
import com.valsaro.familycontrols.R;

public class PairWiFiBackupActivityWB extends PairWiFiBackupActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	neutralButton.setText(R.string.cancel);
    	neutralButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
    }

	@Override
	protected void startActivityHelper(String action, Class defaultClass)
	{
		// This is written into the intent of this activity, not into a new one, before the parent
		// builds the next step.
		getIntent().putExtra("com.telleria.circlehome.EXTRA_SKIPHWSETUP", true);
		super.startActivityHelper(action, defaultClass);
	}
}
