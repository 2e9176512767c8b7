/*
 * Shows an error alert whose message resource ID comes from the launching intent, using the
 * can't-connect string when that extra is absent.
 */
package com.telleria.circlehome.ui;

import android.os.Bundle;

import com.telleria.circlehome.utils.DialogUtils;
import com.valsaro.familycontrols.R;

public class AlertErrorActivity extends LockableActivity {

	@Override
  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int resid = getIntent().getIntExtra("com.telleria.circlehome.EXTRA_ERRORMESSAGERESID",
				R.string.cantconnecttocircle);
    DialogUtils.showErrorAlert(this, resid);
	}
}
