/*
 * Sets a new lock code in two steps: a first entry, then a matching second entry. The first valid
 * entry is kept in firstCode and the title switches to the verify prompt. A matching second entry
 * is saved through LockCodeStore, logged to analytics, returned as RESULT_OK and unlocks the app
 * before the screen closes. A mismatch clears firstCode and starts over. Every other way out
 * returns RESULT_CANCELED, which EnableLockCodeActivity treats as turning the switch back off.
 */
package com.telleria.circlehome.settings.ui.lockcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.ui.AppLock;
import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.ui.utils.SimpleTextWatcher;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

public class SetLockCodeActivity extends LockableActivity {
	private static final String TAG = SetLockCodeActivity.class.getCanonicalName();

	private ImageView dimOverlay;
	private Button cancelButton;
	private Button continueButton;
	private TextView titleView;
	private EditText codeInput;
	/**
	 * Null means the first entry is being asked for; non-null means the next valid entry is the
	 * confirmation.
	 */
	private String firstCode;

	@Override
	protected void onActivityResult(final int reqCode, final int resultCode,
									final Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		Logger2.d(TAG, "onActivityResult data=" + data + ",reqCode=" + reqCode + ",resultCode=" + resultCode);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstCode = null;
        setContentView(R.layout.activity_setlockcode);
        locked = false; // just for entering lock code
        // Set up front so that cancel, back or an overlay tap all report RESULT_CANCELED; only a
        // confirmed match overwrites it.
        setResult(Activity.RESULT_CANCELED);

    	dimOverlay = (ImageView)findViewById(R.id.imgSetLockCodeDim);
        cancelButton = (Button)findViewById(R.id.btnSetLockCodeCancel);
        continueButton = (Button)findViewById(R.id.btnSetLockCodeContinue);
        titleView = (TextView)findViewById(R.id.txtSetLockCodeTitle);
        codeInput = (EditText)findViewById(R.id.etSetLockCode);
		codeInput.setContentDescription(getString(R.string.access_lockpin));

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        // A tap outside the dialog acts as cancel, with sound off so it stays silent.
        dimOverlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// consume but emulate cancel
					cancelButton.setSoundEffectsEnabled(false);
					cancelButton.performClick();
					cancelButton.setSoundEffectsEnabled(true);
				}
        	});
        dimOverlay.setSoundEffectsEnabled(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
				public void onClick(View v) {
                	String enteredCode = codeInput.getText().toString().trim();
					// An invalid entry leaves the current step and firstCode unchanged.
					if (!Validation.isValidPasscode(enteredCode)) {
						Toast.makeText(SetLockCodeActivity.this, R.string.toast_enterlockpin, Toast.LENGTH_SHORT).show();
						return;
					}
                    // First step: remember the code and ask for it again.
                    if (firstCode == null) {
                    	firstCode = enteredCode;
						titleView.setText(R.string.lockcode_verify);
                        codeInput.setText(R.string.empty);
                    } else {
						// The code is stored only when both entries are equal, for example 1234
						// then 1234. The pair 1234 then 1243 falls to the reset branch.
						if (firstCode.equals(enteredCode)) {
							Context context = getApplicationContext();
							LockCodeStore.setLockCode(context, firstCode);
							AnalyticsTracker.Analytics.logLockPinSetEvent(context, true);
							// Replaces the default RESULT_CANCELED so the caller keeps its switch
							// on.
							setResult(Activity.RESULT_OK);
							Toast.makeText(SetLockCodeActivity.this, R.string.toast_savedlockpin, Toast.LENGTH_SHORT).show();
							AppLock.unlockApp();
							SetLockCodeActivity.this.finish();
						} else {
                        	titleView.setText(R.string.lockcode_set);
                        	// Clearing firstCode sends the next valid entry back to the first
                        	// step, so the user must enter both codes again.
                        	firstCode = null;
                            codeInput.setText(R.string.empty);
                            Toast.makeText(SetLockCodeActivity.this, R.string.toast_lockpinmismatch, Toast.LENGTH_SHORT).show();
						}
                    }
				}
			});
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
				public void afterTextChanged(Editable s) {
                	// As on the entry screen, a fourth character submits automatically, once per
                	// time the field reaches that length.
                	if (s.length() == 4) {
                		// emulate button click
                		continueButton.setSoundEffectsEnabled(false);
                		continueButton.performClick();
                		continueButton.setSoundEffectsEnabled(true);
                    }
                }
            });
    }
}
