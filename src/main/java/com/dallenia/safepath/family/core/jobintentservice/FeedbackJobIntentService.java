/*
 * When a SEND_FEEDBACK intent arrives, sends its rating and comment as Feedback through the
 * injected holder, blocking until the update finishes and logging any error.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Intent;

import app.core.base.AuthenticatedService;
import app.family.devices.FeedbackHolder;

import com.dallenia.safepath.family.core.data.model.Feedback;

import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.Maybe;

public class FeedbackJobIntentService extends AuthenticatedService {
	public static final int jobId = 0;

	private static final String SEND_FEEDBACK = "SEND_FEEDBACK";
	private static final String EXTRA_COMMENT = "EXTRA_COMMENT";
	private static final String EXTRA_RATING = "EXTRA_RATING";

	public FeedbackHolder feedbackRepository;

	@Override
	public void handleAuthenticatedIntent(Intent intent) {
		if (SEND_FEEDBACK.equals(intent.getAction())) {
			// A missing rating becomes 0 and a missing comment stays null; neither is checked
			// before sending.
			int rating = intent.getIntExtra(EXTRA_RATING, 0);
			String comment = intent.getStringExtra(EXTRA_COMMENT);
			Feedback feedback = new Feedback(rating, comment);
			// The feedback repository's update sends it (FeedbackRepository: FeedbackApi.sendFeedback).
			Maybe feedbackSource = feedbackRepository.feedback.update(feedback);
			// Only completion matters; the response value is discarded
			Throwable error = new MaybeIgnoreElementCompletable<>(feedbackSource).blockingGet();
			// blockingGet returns the update's error instead of throwing it, so a failure ends
			// here with a log entry and no retry.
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
