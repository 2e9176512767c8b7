/*
 * Signs the user in with either a username and password or an OTP code, blocking on the
 * authentication Single. Success and error handling are left to consumers constructed with this
 * service. The OTP path first stores the current push token and reports FCM_ERROR through
 * notifySignInError if the token is empty. notifySignInError posts an ErrorResult tagged LOGGED_IN
 * after the analytics and error-reporting events.
 */
package com.dallenia.safepath.family.core.jobintentservice.authentication;

import android.content.Context;
import android.content.Intent;

import app.analytics.userprops.AnalyticsTracker;
import app.apptentive.ApptentiveHelper;
import app.auth.jobs.AuthErrorConsumer;
import app.auth.jobs.AuthErrorHandler;
import app.auth.jobs.OtpSignInConsumer;
import app.auth.jobs.SignInSuccessConsumer;
import app.common.DateFormatter;
import app.core.base.BaseService;
import app.device.settings.DeviceSettings;
import app.family.devicetracking.DeviceDataCollector;
import app.family.devices.AccountAuthService;
import app.family.devices.AccountRepository;
import app.family.devices.DeviceRepository;
import app.model.result.ErrorResult;
import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;

import s2.j.d.e;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.Single;

public class AuthJobIntentService extends BaseService {
	public static final int jobId = 0;

	private static final String ACTION_AUTH_USERNAME_PASSWORD = "ACTION_AUTH_USERNAME_PASSWORD";
	private static final String EXTRA_USERNAME = "EXTRA_USERNAME";
	private static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";
	private static final String ACTION_AUTH_OTP = "ACTION_AUTH_OTP";
	private static final String EXTRA_OTP_CODE = "EXTRA_OTP_CODE";

	/**
	 * Builds the OTP intent and passes it to e.a with job id 10022.
	 */
	public static void enqueueOtpAuth(Context context, String otpCode) {
		Intent intent = new Intent(context, AuthJobIntentService.class);
		intent.setAction(ACTION_AUTH_OTP);
		intent.putExtra(EXTRA_OTP_CODE, otpCode);
		e.a(context, AuthJobIntentService.class, 10022, intent);
	}

	public AccountRepository accountRepository;
	public AccountAuthService authRepository;
	public DeviceDataCollector smartPhoneDataRepository;
	public DeviceRepository deviceRepository;
	public b3.d.a.c eventBus;

	public ApptentiveHelper errorReporter;

	@Override
	public void d(Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			switch (action) {
				case ACTION_AUTH_USERNAME_PASSWORD:
					UsernamePasswordCredential credential = new UsernamePasswordCredential();
					credential.setUsername(intent.getStringExtra(EXTRA_USERNAME));
					credential.setPassword(intent.getStringExtra(EXTRA_PASSWORD));
					Single singlePasswordLogin =
						authRepository.authenticate(credential)
						.doOnError(new AuthErrorConsumer(this))
						.doOnSuccess(new SignInSuccessConsumer(this));
					// Wrapping the Single in CompletableFromSingle drops the AuthenticationResult,
					// which only SignInSuccessConsumer sees; the returned error is logged after
					// AuthErrorConsumer has already run.
					Throwable error = new CompletableFromSingle(singlePasswordLogin).blockingGet();
					if (error != null) {
						timber.log.Timber.e(error);
					}
					break;
				case ACTION_AUTH_OTP:
					OtpCredential otpCredential = new OtpCredential();
					otpCredential.setCode(intent.getStringExtra(EXTRA_OTP_CODE));
					// Unlike the password path, OTP sign-in stores the push token first; a null or
					// empty token stops before authenticate is called.
					String regId = DateFormatter.getGcmToken();
					DeviceSettings.setGcmRegistrationId(regId);
					if (regId == null || regId.isEmpty()) {
						notifySignInError(ErrorType.FCM_ERROR);
						return;
					}
					// The OTP path uses AuthErrorHandler rather than AuthErrorConsumer, and its
					// success consumer also gets the credential.
					Single singleOtpLogin =
						authRepository.authenticate(otpCredential)
						.doOnError(new AuthErrorHandler(this))
						.doOnSuccess(new OtpSignInConsumer(this, otpCredential));
					Throwable otpError = new CompletableFromSingle(singleOtpLogin).blockingGet();
					if (otpError != null) {
						timber.log.Timber.e(otpError);
					}
					break;
			}
		}
	}

	/**
	 * Returns a lazy Completable: nothing is saved until it is subscribed. The account is built
	 * from the result's account id alone, and logout runs only after the save completes without
	 * error.
	 */
	public final Completable saveAccount(AuthenticationResult authenticationResult) {
		return accountRepository.saveAccount(Account.from(authenticationResult.getAccountId()))
		.andThen(accountRepository.logout());
	}

	/**
	 * Both events carry the name SignInError before the ErrorResult goes to eventBus.g.
	 */
	public final void notifySignInError(ErrorType error) {
		analytics.logEvent("SignInError");
		errorReporter.sendEvent(this, "SignInError");
		eventBus.g(new ErrorResult("LOGGED_IN", error));
	}

	/**
	 * Injected like the other fields, though it is declared after the method that uses it.
	 */
	public AnalyticsTracker analytics;

	@Override
	public void onCreate() {
		getComponent().inject(this);
		super.onCreate();
	}
}
