/*
 * Full-screen prompt that keeps the app locked until the stored lock code is typed. Typing a
 * fourth character presses continue automatically. Continue checks the format with
 * Validation.isValidPasscode and compares the input with LockCodeStore. A match calls
 * AppLock.unlockApp and closes the prompt, while a mismatch shows a toast. Back is ignored and
 * taps on the dim overlay are swallowed, so a correct code is the way past it.
 */
package com.telleria.circlehome.settings.ui.lockcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.ui.AppLock;
import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.ui.utils.SimpleTextWatcher;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

public class EnterLockCodeActivity extends LockableActivity {
	private static final String TAG = EnterLockCodeActivity.class.getCanonicalName();

    private ImageView dimOverlay;
    private Button continueButton;
    private EditText codeInput;
    /**
     * Holds the last well-formed code tried, set just before the comparison.
     */
    private String enteredCode;

	@Override
	protected boolean disableLockInThisActivity() {
		return true;
	}

	@Override
	protected void onActivityResult(final int reqCode, final int resultCode,
									final Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		Logger2.d(TAG, "onActivityResult data=" + data + ",reqCode=" + reqCode + ",resultCode=" + resultCode);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enteredCode = null;
        setContentView(R.layout.activity_enterlockcode);
        locked = false; // just for entering lock code

    	dimOverlay = (ImageView)findViewById(R.id.imgEnterLockCodeDim);
        continueButton = (Button)findViewById(R.id.btnEnterLockCodeContinue);
        codeInput = (EditText)findViewById(R.id.etEnterLockCode);

        // The empty click handler consumes taps so they do not reach views behind the overlay, and
        // sound is turned off so these taps are silent.
        dimOverlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ignore
				}
        	});
        dimOverlay.setSoundEffectsEnabled(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
				public void onClick(View v) {
                	String enteredCode = codeInput.getText().toString().trim();
					// A badly formed entry only shows a toast and keeps the input, so the user can
					// correct it.
					if (!Validation.isValidPasscode(enteredCode)) {
						Toast.makeText(EnterLockCodeActivity.this, "Enter 4-digit lock pin to continue", Toast.LENGTH_SHORT).show();
						return;
					}
                	Context context = getApplicationContext();
                	String lockCode = LockCodeStore.getLockCode(context);
					// With no stored code the prompt closes without calling AppLock.unlockApp.
					if (lockCode == null) {
						Logger2.w(TAG, "Null lock code in db!");
			            finish();
						return;
					}
					EnterLockCodeActivity.this.enteredCode = enteredCode;
                    codeInput.setText(R.string.empty);
                    if (EnterLockCodeActivity.this.enteredCode.equals(lockCode)) {
                        AppLock.unlockApp();
						finish();
                    } else {
						Toast.makeText(context, R.string.toast_incorrectpin, Toast.LENGTH_SHORT).show();
					}
				}
			});
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
				public void afterTextChanged(Editable s) {
                	// Fires only when the length is exactly 4. A fifth character does not submit
                	// again, and clearing the field does not submit either.
                	if (s.length() == 4) {
                		// emulate button click
                		continueButton.setSoundEffectsEnabled(false);
                		continueButton.performClick();
                		continueButton.setSoundEffectsEnabled(true);
                    }
                }
            });
    }

    @Override
	public void onBackPressed() {
    	// not allowed
    }

}
