/*
 * Handles LOGOUT by sending the EXTRA_TOKEN value through authRepository.requestPasswordReset;
 * only when that completes without error is the session invalidated through DateFormatter.
 */
package com.dallenia.safepath.family.core.jobintentservice.authentication;

import android.content.Intent;

import app.common.DateFormatter;
import app.core.base.BaseService;
import app.family.devices.AccountAuthService;

public class LogoutJobIntentService extends BaseService {
	public static final int jobId = 0;

	private static final String LOGOUT = "LOGOUT";
	private static final String EXTRA_TOKEN = "EXTRA_TOKEN";

	public AccountAuthService authRepository;

	@Override
	public void d(Intent intent) {
		if (LOGOUT.equals(intent.getAction())) {
			String pushRegistrationId = intent.getStringExtra(EXTRA_TOKEN);
			Throwable error = authRepository.requestPasswordReset(pushRegistrationId).blockingGet();
			// On failure the session is left as it is and the error is only logged.
			if (error == null) {
				timber.log.Timber.i("invalidateSession");
				DateFormatter.invalidateSession();
			} else {
				timber.log.Timber.e(error);
			}
		}
	}

	@Override
	public void onCreate() {
		getComponent().inject(this);
		super.onCreate();
	}
}
