package com.telleria.circlehome.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.logic.QueryCallback;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.settings.passcode.PasscodeManager;
import com.telleria.circlehome.settings.passcode.PasscodeViewHolder;
import com.telleria.circlehome.ui.ToolbarActivity;
import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

/**
 * Shows the passcode and lets the user copy or share it. The passcode is fetched again on every
 * start.
 */
public class ManagePasscodeActivity extends ToolbarActivity {
    private static final String logTag = ManagePasscodeActivity.class.getCanonicalName();
	private TextView sharePasscodeView;
	private TextView copyPasscodeView;
	private TextView getNewPasscodeView;
	private PasscodeViewHolder passcodeViewHolder;
	private PasscodeManager passcodeManager;
	private String passcode;

    @Override
    protected void setupActionBar() {
        applyToolbarConfig(new ToolbarConfig()
                .setTitle(R.string.passcode));

        toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_managepasscode;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		copyPasscodeView = (TextView) findViewById(R.id.txtCopyPasscode);
		copyPasscodeView.setOnClickListener(copyListener);
		sharePasscodeView = (TextView) findViewById(R.id.txtSharePasscode);
		sharePasscodeView.setOnClickListener(shareListener);
		getNewPasscodeView = (TextView) findViewById(R.id.txtGetNewPasscode);
		getNewPasscodeView.setOnClickListener(getNewListener);
		TextView passcodeTextView = (TextView) findViewById(R.id.txtPasscode);
		passcodeViewHolder = new PasscodeViewHolder(passcodeTextView);
		passcodeManager = new PasscodeManager(getApplicationContext());
		passcodeManager.setViewHolder(passcodeViewHolder);
        passcodeManager.showLoading(this);
	}
	
	/**
	 * Each failure is handed to the manager before the next try, and retries counts down to zero.
	 * So loadPasscode(3) makes up to four requests.
	 */
	private void loadPasscode(final int retries) {
		CircleMediator.queryPasscode(getApplicationContext(), new QueryCallback(){

			@Override
			public void onSuccess(String result) {
				passcodeManager.handleResult(ManagePasscodeActivity.this, false, result);
				// passcode stays null until a query succeeds, and share and copy use whatever
				// value is held here.
				passcode = passcodeManager.getPasscode();
			}

			@Override
			public void onFailure(String error) {
				passcodeManager.handleError(ManagePasscodeActivity.this, new Exception(error));
				if(retries > 0) {
                    AppLog.debug(logTag, "onFailure passcode query retries " + retries);
					loadPasscode(retries - 1);
				}
			}
			
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
        passcodeManager.showLoading(this);
		// Three retries allow up to four queries each time the activity starts.
		loadPasscode(3);
	}

	 @Override
	    protected void onActivityResult(int requestCode, int resultCode,
	            Intent data) {
	 }
	
	 private View.OnClickListener shareListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.circlepasscode));
			// Sends the raw passcode as plain text, and the chooser lets the user pick the target
			// app.
			sendIntent.putExtra(Intent.EXTRA_TEXT, passcode);
			startActivity(Intent.createChooser(sendIntent,
					getResources().getString(R.string.share)));

		}
	   };
	   
	   private View.OnClickListener copyListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// Before Honeycomb only the text-based android.text.ClipboardManager exists. Later
			// versions use ClipData through android.content.ClipboardManager.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { 
			    ClipboardManager clipboard = (ClipboardManager)
			            getSystemService(Context.CLIPBOARD_SERVICE); 
			    clipboard.setText(passcode);
				} else { 
				    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) 
				    		getSystemService(Context.CLIPBOARD_SERVICE); 
				    // The label only describes the clip. The pasted content is the passcode.
				    android.content.ClipData clip = android.content.ClipData.newPlainText("text label",passcode);	
				    clipboard.setPrimaryClip(clip);
				}
			Toast.makeText(getApplicationContext(), R.string.toast_passcodecopied, Toast.LENGTH_SHORT).show();
		}
	    };
	    
	    private View.OnClickListener getNewListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
		    };
	    
}
