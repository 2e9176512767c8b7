/*
 * Creates an account from the JSON extra, signs up and then signs in with its credential, and then
 * saves the account and calls the repository's logout. The outcome is reported through
 * SignUpCompleteAction or SignUpErrorConsumer, and the whole chain blocks until it ends.
 */
package com.dallenia.safepath.family.core.jobintentservice.authentication;

import android.content.Intent;

import app.auth.jobs.SignUpCompleteAction;
import app.auth.jobs.SignUpErrorConsumer;
import app.common.DateFormatter;
import app.core.base.BaseService;
import app.family.devices.AccountAuthService;
import app.family.devices.AccountRepository;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;

import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.Single;

public class SignUpJobIntentService extends BaseService {
	public static final int jobId = 0;

	private static final String ACTION_SIGN_UP = "ACTION_SIGN_UP";
	private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

	public AccountRepository accountRepository;
	public AccountAuthService authRepository;
	public b3.d.a.c eventBus;
	public Gson gson;

	@Override
	public void d(Intent intent) {
		if (ACTION_SIGN_UP.equals(intent.getAction())) {
			String accountJson = intent.getStringExtra(EXTRA_ACCOUNT);
			// The extra must hold account JSON: Gson returns null for a null string, and account
			// is dereferenced below.
			Account account = gson.fromJson(accountJson, Account.class);
			// Sign up, then sign in with the new credential
			Single singleAuth = authRepository.signUp(account)
				.andThen(authRepository.authenticate(account.getCredential()))
				.doOnSuccess(result -> {
					// The new account is kept under the id its session names (as a sign-in keeps it).
					account.setId(((com.dallenia.safepath.family.core.data.model.AuthenticationResult) result).getAccountId());
					DateFormatter.mapAuthResult((com.dallenia.safepath.family.core.data.model.AuthenticationResult) result);
				});
			// saveAccount(account) and logout() are called while the chain is built, but andThen
			// subscribes to each only after the step before it completes. Any failure skips the
			// remaining steps, runs SignUpErrorConsumer and is then logged.
			Throwable error = new CompletableFromSingle(singleAuth).andThen(accountRepository.saveAccount(account)).andThen(accountRepository.logout()).doOnComplete(new SignUpCompleteAction(this)).doOnError(new SignUpErrorConsumer(this)).blockingGet();
			if (error != null) {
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
