/*
 * Screen for typing a six-character code made of letters and digits, with a ten-minute lockout
 * after failures. Input filters reject edits containing other characters and cap the length at 6.
 * When the sixth character arrives, the watcher checks the lockout: it either passes the code to
 * startAuthorizeDeviceTask and clears the error display, or shows the minutes left. The lockout is
 * measured from a fail time stored under kidCodeFailTime in CircleDbHelper, so it lasts beyond
 * this screen.
 */
package com.telleria.circlehome.ui.devices;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.utils.SimpleTextWatcher;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

public class AddDevicesCodeActivity extends BaseToolbarActivity {
	private static final String LOG_TAG = AddDevicesCodeActivity.class.getCanonicalName();
	
	EditText codeInput;
	TextView instructionsView;
	TextView failView;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_adddevices_code;
    }

	@Override
	protected void initViews() {
        // The toolbar's done slot is labelled cancel and only finishes; the back button is hidden.
        ToolbarBuilder tbb = new ToolbarBuilder()
                .setTitle(R.string.entercode)
                .setDoneStr(R.string.cancel);
        setToolbar(tbb);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getIntent().getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false);

		instructionsView = (TextView) findViewById(R.id.txtGoCodeInstructions);
		String instructions = UiHelper.getProfileNameReplacedString(getApplicationContext(), R.string.code_instructions);
		instructionsView.setText(instructions);
		
		failView = (TextView)findViewById(R.id.txtCodeFail);
		codeInput = (EditText)findViewById(R.id.etGoCode);
		
		// If a lockout is already running when the screen opens, the wait message and red field
		// appear at once.
		if (!canEnterCode()) {
			updateCodeFailTime();
		}
		
		// Rejects the whole inserted chunk if any character is not a letter or digit, so pasting
		// "AB-1" inserts nothing. Returning null keeps the input as typed.
		InputFilter alphanumFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (!Character.isLetterOrDigit(source.charAt(i))) {
						return "";
					}
				}
		        return null;  
			}
		};
		InputFilter lengthFilter = new InputFilter.LengthFilter(6);
		
		// The character filter runs first, then the length filter drops anything past 6
		// characters.
		codeInput.setFilters(new InputFilter[]{alphanumFilter, lengthFilter });
		codeInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only at exactly six characters; shorter input and deletions do nothing.
                if (s.length() == 6) {
                    if (canEnterCode()) {
                        startAuthorizeDeviceTask(s.toString());
                        failView.setVisibility(View.GONE);
                        codeInput.setBackgroundResource(R.drawable.edittext_background);
                    } else {
                        updateCodeFailTime();
                    }
                }
            }
        });
	}
	
	/**
	 * Entry is allowed only when at least 600000 ms (10 minutes) have passed since the stored fail
	 * time. With nothing stored, the fail time counts as 0, the gap is the whole current epoch
	 * time, and entry is allowed. A stored time in the future makes the gap negative and blocks
	 * entry.
	 */
	private boolean canEnterCode() {
		long timeSinceLastFail = getTimeSinceLastCodeFail();
        long timeSinceLastFailTimeInSeconds = (timeSinceLastFail / 1000);
		Logger2.w(LOG_TAG, "Time since last code fail: " + timeSinceLastFailTimeInSeconds);
        if (timeSinceLastFail < (10 * 60 * 1000)) {
            return false;
        }
        return true;
	}

	/**
	 * The stored value is epoch milliseconds as a string; a missing or empty value counts as 0.
	 */
	private long getTimeSinceLastCodeFail() {
        Context context = getApplicationContext();
        String failString = CircleDbHelper.instance(context).getValue("kidCodeFailTime");
        long millis = Validation.isNotNullOrEmpty(failString) ? Long.parseLong(failString) : 0;
        long timeSinceLastFail =  System.currentTimeMillis() - millis;
        return timeSinceLastFail;
	}
	
	private void incrementFailCount() {
        Context context = getApplicationContext();
        String value = CircleDbHelper.instance(context).getValue("kidCodeAttempts");
        int numOfAttempts = 0;

        if (Validation.isNotNullOrEmpty(value)) {
            numOfAttempts = Integer.parseInt(value);
        }

        //increment
        numOfAttempts++;

        if (numOfAttempts == 3) {
            CircleDbHelper.instance(context).storeValue("kidCodeAttempts", "0");
            CircleDbHelper.instance(context).storeValue("kidCodeFailTime", String.valueOf(System.currentTimeMillis()));
            updateCodeFailTime();
        } else {
            CircleDbHelper.instance(context).storeValue("kidCodeAttempts", String.valueOf(numOfAttempts));
        }
	}
	
	private void startAuthorizeDeviceTask(String code) {
		getApplicationContext();
	}
	
	private void updateCodeFailTime() {
		// Minutes left, with elapsed time rounded down: 3.5 minutes after the fail gives 210000 /
		// 60000 = 3, so the message shows 10 - 3 = 7.
		int min = 10 - ((int)getTimeSinceLastCodeFail() / (60*1000));
		String minStr = String.valueOf(min);
		failView.setVisibility(View.VISIBLE);
        failView.setText(UiHelper.getReplacedString(getApplicationContext(),
                R.string.entercode_timer, R.string.textreplace_time, minStr));
        // The red background marks the locked state; the watcher puts back the normal background
        // when a code is accepted.
        codeInput.setBackgroundResource(R.drawable.edittext_background_red);
	}
}
