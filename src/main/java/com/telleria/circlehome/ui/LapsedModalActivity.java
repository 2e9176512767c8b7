/*
 * Shows a modal with a background, a card and a subscribe button. Tapping the background behaves
 * like back, and taps on the card do nothing. Subscribe shows an unavailable message to beta
 * users. Other users are sent to AccountNavigator.openSubscription with the class carried in the
 * EXTRA_NEXTCLASS intent extra.
 */
package com.telleria.circlehome.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telleria.circlehome.logic.AccountNavigator;
import com.telleria.circlehome.utils.ClassNames;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class LapsedModalActivity extends BaseSimpleActivity {

	private static final String logTag = LapsedModalActivity.class.getCanonicalName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lapsedmodal);

		createBgClickListener();
		createCardClickListener();
		createSubscribeClickListener();
	}

	private void createBgClickListener() {
		View tv = findViewById(R.id.lapsedModalBg);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	private void createCardClickListener() {
		View tv = findViewById(R.id.lapsedModalCard);
		// Setting even a null listener makes the card clickable, so taps on it are consumed and do
		// not reach the background's dismiss listener.
		tv.setOnClickListener(null);
	}

	private void createSubscribeClickListener() {
		Button btnSubscribe = (Button) findViewById(R.id.lapsedModalBtn);
		btnSubscribe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AccountNavigator.isBetaUser(getApplicationContext())) {
					showMessage(R.string.betafeatureunavailable);
				} else {
					// If the intent has no such extra, the cast yields null, and null is what gets
					// logged and passed on.
					Class<?> nextClass = (Class<?>) getIntent().getSerializableExtra(
							"com.telleria.circlehome.EXTRA_NEXTCLASS");
					Logger2.debug(logTag, "btnSubscribe onClick nextClass "
							+ ClassNames.getName(nextClass));
					AccountNavigator.openSubscription(getApplicationContext(), nextClass);
				}
			}
		});
	}

}
