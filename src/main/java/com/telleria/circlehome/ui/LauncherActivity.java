/*
 * Entry activity that does no UI of its own: it turns launch extras into an intent for
 * DetectCircleActivity and then finishes. A "supporturl" extra with a web scheme is opened
 * directly instead. If the activity is not the task root and its data is no deep link, it finishes
 * without launching anything.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telleria.circlehome.logic.MixpanelHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;

public class LauncherActivity extends LockableActivity {

	private static final String TAG = LauncherActivity.class.getCanonicalName();

	@Override
	protected boolean disableLockInThisActivity() {
		return true;
	}

	@Override
	protected boolean disableCheck() {
		return true;
	}

	@Override
	public boolean shouldHandleInvalidSession() {
		return false;
	}

	/**
	 * Accepts only http or https schemes, case-insensitively. Null, a scheme-less string and other
	 * schemes give false.
	 */
	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
	}

	private void launchActivity(Class launchTarget, Context context) {

		Intent intent = new Intent();
		Logger2.d(TAG, "launcher intent: " + AppUtils.debugIntent(getIntent()));

		Intent launchIntent = getIntent();

		Bundle bundle = launchIntent.getExtras();
		if(bundle != null) {

			// Handle "supporturl" url payload
			if (bundle.containsKey("supporturl")) {
				String urlPayload = bundle.getString("supporturl");
				Logger2.d(TAG, "launchActivity: urlPayload: " + urlPayload);
				// Non-web payloads fall through to the action and devices checks below.
				if (isWebUrl(urlPayload)) {
					AppUtils.openUrl(context, urlPayload);
					this.finish();
					return;
				}
				Logger2.w(TAG, "launchActivity: ignoring non-web urlPayload");
			}

			if (bundle.containsKey("action")) {
				String payload = bundle.getString("action");

				if (Validation.isNotNullOrEmpty(payload)) {

					Logger2.d(TAG, "intent extras payload: " + payload);

					// Splits on a literal '|'. Example: "location_response|a|b" gives tokens[0]
					// "location_response", and the whole token array goes to getLocationIntent.
					String[] tokens = payload.split("\\|");
					if ("location_response".equalsIgnoreCase(tokens[0])) {
						intent = AppUtils.getLocationIntent(tokens);
						Logger2.d(TAG, "location found in extras of intent");
					}
				}
			} else if (bundle.containsKey("devices")) {
				String payload = bundle.getString("devices");
				if (Validation.isNotNullOrEmpty(payload)) {
					intent = new Intent();
					// Uses the same action string that HomeActivity.checkForRedirectIntent maps to
					// section 2.
					intent.setAction("com.telleria.circlehome.ACTION_NOTIFYDEVICEUPDATED");
					Logger2.d(TAG, "device found in extras of intent");
				}
			}
		}

		MixpanelHelper.handleDeepLink(context, intent, launchIntent.getDataString());

		// setClass replaces any component already on the built intent, keeping its action and
		// extras.
		intent.setClass(context, launchTarget);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger2.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		Logger2.d(TAG, "Launcher started");

		Context context = getApplicationContext();
		boolean isTaskRoot = isTaskRoot();
		boolean isDeepLink = MixpanelHelper.handleDeepLink(context, null, getIntent().getDataString());
		Logger2.d(TAG, "onCreate isTaskRoot=" + isTaskRoot);
		// A relaunch on top of an existing task that carries no deep link finishes here.
		if(!isTaskRoot && !isDeepLink) {
			this.finish();
		} else {
			Logger2.d(TAG, "set env to default: prod");
			launchActivity(DetectCircleActivity.class, context);
		}
	}
}
