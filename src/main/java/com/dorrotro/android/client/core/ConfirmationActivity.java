/*
 * Asks the user to approve or decline a transaction, showing an optional text and base64 image
 * from the intent, and reports the choice through ActivityStarter.finishWith. onCreate fills the
 * views and wires both buttons only when the starter state is New. Clicks report SUCCESS or
 * CANCELED, back reports CANCELED and onPause reports SYSTEM_CANCELED, each then closing the
 * activity.
 */
package com.dorrotro.android.client.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b.l.e.x.h;
import app.config.ActivityStarter;
import app.config.ConfirmationResult;
import app.config.Logger2;
import asm.ids.ConfirmIds;
import asm.ids.ConfirmLayouts;

import androidx.fragment.app.FragmentActivity;

/*
 ConfirmationActivity class is used to get consent from the user.
 Transaction details (prompt text and image) are passed in the intent
 and the user's consent is passed back through the ActivityStarter.
*/


public class  ConfirmationActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Set on window attach and never cleared here, so every pause after display reports
	 * SYSTEM_CANCELED.
	 */
	public  boolean attached = false;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	public void onBackPressed() {
		Logger2.log(Log.INFO, "ConfirmationActivity", "BACK button is pressed");
		ActivityStarter.finishWith(getIntent(), ConfirmationResult.CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {

		// Results are reported only while Started; a view other than the two buttons reports
		// nothing but still finishes, and a click in the Completed state just closes.
		if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.Started) {

			if (v.getId() == ConfirmIds.asm_presence_authorize_button) {

				ActivityStarter.finishWith(getIntent(), ConfirmationResult.SUCCESS);

			} else if (v.getId() == ConfirmIds.asm_presence_decline_button) {
				Logger2.log(Log.DEBUG, "ConfirmationActivity", "'Decline' button pressed, canceling");
				ActivityStarter.finishWith(getIntent(), ConfirmationResult.CANCELED);
			}
		} else if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.New) {
			throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
		}

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger2.log(Log.VERBOSE, "ConfirmationActivity", "onCreate");
		setContentView(ConfirmLayouts.nnl_asmsdk_cor_conf_confirmation_layout);

		// h.L is invoked only when the caller asks for show-when-locked.
		final boolean showWhenLocked = getIntent().getBooleanExtra("KEY_SHOW_WHEN_LOCKED", false);

		if (showWhenLocked) {
			h.L(this);
		}

		Intent intent = getIntent();
		switch (ActivityStarter.getState(intent)) {
			case New:
				ActivityStarter.handleIntent(this, intent);

				Intent i = getIntent();

				TextView promptText = (TextView) findViewById(ConfirmIds.asm_presence_text_view);
				// Both prompt views start hidden and are shown only when their extra is present,
				// so an intent with neither shows just the buttons.
				promptText.setVisibility(View.INVISIBLE);

				ImageView promptImage = (ImageView) findViewById(ConfirmIds.transaction_content);
				promptImage.setVisibility(View.INVISIBLE);


				Button readOnBtn = (Button) findViewById(ConfirmIds.asm_presence_authorize_button);
				readOnBtn.setOnClickListener(this);

				Button readOffBtn = (Button) findViewById(ConfirmIds.asm_presence_decline_button);
				readOffBtn.setOnClickListener(this);

				if (i.hasExtra("KEY_PROMPT_IMG_64")) {
					String encodedImageString = i.getStringExtra("KEY_PROMPT_IMG_64");

					if (encodedImageString != null) {

						// Expects the URL-safe base64 alphabet without padding or line breaks.
						byte[] imageBytes = Base64.decode(encodedImageString, Base64.NO_PADDING|Base64.URL_SAFE|Base64.NO_WRAP);

						// check if the string corresponds to any image
						if (imageBytes.length == 0) {
							Logger2.log(Log.ERROR, "ConfirmationActivity", "Nothing to display");
							// break leaves the whole switch, so an empty image also skips the
							// prompt-text step below.
							break;
						}
						Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
						promptImage.setImageBitmap(bitmap);
						promptImage.setVisibility(View.VISIBLE);
					}
				}

				if (i.hasExtra("KEY_PROMPT_TEXT")) {
					promptText.setText(i.getStringExtra("KEY_PROMPT_TEXT"));
					promptText.setVisibility(View.VISIBLE);
				}

				break;

			case Started:
				// A recreated activity whose starter is already Started is only re-bound; views
				// and listeners are not set up again on this path.
				ActivityStarter.handleIntent(this, intent);
				break;

			case Completed:
				Logger2.log(Log.ERROR, "ConfirmationActivity", "Activity had been recreated in Completed state and will be finished.");
				finish();
				break;
		}
	}

	@Override
	public void onPause() {
		Logger2.log(Log.INFO, "ConfirmationActivity", "onPause called");

		super.onPause();
		// Pausing while finishing, or at any point after the window attached, reports
		// SYSTEM_CANCELED and closes.
		if (isFinishing() || this.attached) {
			ActivityStarter.finishWith(getIntent(), ConfirmationResult.SYSTEM_CANCELED);
			finish();
		}

	}

}
