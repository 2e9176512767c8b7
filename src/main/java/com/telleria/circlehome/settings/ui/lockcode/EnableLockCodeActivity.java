/*
 * Shows a switch for whether a lock code is stored. Turning it off deletes the stored code.
 * Turning it on launches SetLockCodeActivity, and if that screen returns RESULT_CANCELED the
 * switch goes back off. The toolbar's done button opens a help page.
 */
package com.telleria.circlehome.settings.ui.lockcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.valsaro.familycontrols.R;

public class EnableLockCodeActivity extends BaseToolbarActivity {
	private SwitchCompat lockSwitch;
	/**
	 * Mirrors the switch; the listener branches on this flag rather than on isChecked.
	 */
	private boolean lockEnabled;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	// current state
		lockEnabled = LockCodeStore.isEnabled(getApplicationContext());

        lockSwitch = (SwitchCompat) findViewById(R.id.imgEnableLockCodeSwitch);
        // Set before the listener is attached, so the initial state does not trigger a delete or a
        // launch.
        lockSwitch.setChecked(lockEnabled);
		lockSwitch.setContentDescription(getString(R.string.access_lockpin));
		lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override public
				void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// A tap flips the state: enabled goes to disable, and anything else goes to
					// setting a new code.
					if (lockEnabled) {
						disableLockCode();
					} else {
						setLockCode();
					}
				}
		});
		// The switch already holds this value, so this call does not change it or fire the
		// listener.
		lockSwitch.setChecked(lockEnabled);

    }

    @Override
	protected int getContentLayoutResId() {
		return R.layout.activity_enablelockcode;
	}

	@Override
	protected void initViews() {
		setToolbar(new ToolbarBuilder().setTitle(R.string.manage_lockpin).setDoneStr(R.string.help));

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				onBackPressed();
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Opens the external help page through AppUtils.
				AppUtils.openUrl(getApplicationContext(), "https://support.example/docs/DOC-37524");
			}
		});
	}

	private void disableLockCode() {
		lockSwitch.setChecked(false);
		lockEnabled = false;

		Context context = getApplicationContext();
		// Removes the stored code so LockCodeStore.isEnabled reflects the switch.
		LockCodeStore.deleteLockCode(context);

	}

	private void setLockCode() {
		// The switch shows on right away; it is turned back off only if the setup screen returns
		// canceled.
		lockSwitch.setChecked(true);
		lockEnabled = true;

		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SetLockCodeActivity.class);
		startActivityForResult(intent, REQ_CODE_SETLOCKCODE);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Only the result code is checked. SetLockCodeActivity returns RESULT_CANCELED unless both
		// entries matched, so cancel, back or an overlay tap all turn the switch off again.
		if (resultCode == Activity.RESULT_CANCELED) {
        	// Switch again, did cancel!
        	disableLockCode();
        }
	}

    static final int REQ_CODE_SETLOCKCODE = 31;

}
