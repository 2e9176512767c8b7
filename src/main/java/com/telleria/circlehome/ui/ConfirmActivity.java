/*
 * Shows a confirmation screen whose message and optional title come from intent extras. It returns
 * RESULT_OK and finishes when OK is tapped, or when a result arrives for request code 19. The
 * screen opts out of the lock that LockableActivity applies.
 */
package com.telleria.circlehome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valsaro.familycontrols.R;

public class ConfirmActivity extends LockableActivity {

	private TextView txtMessage, txtTitle;
	private Button btnOK;
	private String message, title;
	private Intent mI;

	@Override
	protected boolean disableLockInThisActivity() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm);
		
		// Clears the inherited locked flag, alongside returning true from
		// disableLockInThisActivity.
		locked = false;
		
		mI = getIntent();
		message = mI.getStringExtra("com.telleria.circlehome.EXTRA_MESSAGE");
		title = mI.getStringExtra("com.telleria.circlehome.EXTRA_TITLE");
		btnOK = (Button) findViewById(R.id.btnConfirmOK);
		txtMessage = (TextView) findViewById(R.id.txtConfirmMessage);
		txtTitle = (TextView) findViewById(R.id.txtConfirmTitle);
		txtMessage.setText(message);
		
		// A missing title shows the empty string resource instead of leaving the layout's default
		// text.
		if(title != null)
			txtTitle.setText(title);
		else
			txtTitle.setText(R.string.empty);
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ConfirmActivity.this.setResult(RESULT_OK);
				finish();
			}
		});
		
		
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 19 finishes this screen; any other result is ignored.
		if (requestCode == 19) {
			this.setResult(RESULT_OK);
			finish();
		}
	}
}
