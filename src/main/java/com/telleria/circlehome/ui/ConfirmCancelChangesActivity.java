/*
 * Asks, in a dialog, whether to save changes, and reports the choice as the activity result. Save
 * gives RESULT_OK with no data. Don't save cancels the dialog, which gives RESULT_CANCELED with
 * EXTRA_CANCELCLICKED true. Any other cancel, such as back, gives RESULT_CANCELED with that extra
 * false. The status bar color comes from an intent extra, with a default color.
 */
package com.telleria.circlehome.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class ConfirmCancelChangesActivity extends LockableActivity {

	private static final String TAG = ConfirmCancelChangesActivity.class
			.getCanonicalName();
	/**
	 * Set only by the don't-save button, just before it cancels the dialog, so the cancel listener
	 * can tell that path from a plain cancel.
	 */
	boolean dontSaveClicked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycirclerequest);
		dontSaveClicked = false;
		String title = getString(R.string.savechanges);
		String msg = getString(R.string.savechangesmsg);
		String btnSave = getString(R.string.save);
		String btnDontSave = getString(R.string.dontsave);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
		builder.setTitle(title);
		builder.setMessage(msg);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// The extra is first set to true and then overwritten with false unless don't
					// save was tapped; the same key carries both values.
					Intent data = new Intent();
					data.putExtra("com.telleria.circlehome.EXTRA_CANCELCLICKED", true);
					if(!dontSaveClicked)
						data.putExtra("com.telleria.circlehome.EXTRA_CANCELCLICKED", false);
					setResult(RESULT_CANCELED, data);
					finish();
				}
			});
		builder.setPositiveButton(btnSave, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Logger2.d(TAG, "showDialog mBtnSave onClick");
				setResult(RESULT_OK);
				dialog.dismiss();
				finish();
			}

		});
		builder.setNegativeButton(btnDontSave, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Logger2.d(TAG, "mBtnDontSave onClick");
				dontSaveClicked = true;
				// The dialog is cancelled rather than dismissed so that the OnCancelListener runs
				// and sets the result.
				dialog.cancel();
			}
		});
		builder.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without EXTRA_COLOR, the status bar uses the status_bar_color resource.
		int color = getIntent().getIntExtra("com.telleria.circlehome.EXTRA_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.status_bar_color));
		AnimationUtils2.setStatusBarColor(this, color);
	}
}
