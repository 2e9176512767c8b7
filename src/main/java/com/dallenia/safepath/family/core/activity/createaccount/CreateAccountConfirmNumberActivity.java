package com.dallenia.safepath.family.core.activity.createaccount;

import android.os.Bundle;

import activitybase.BaseActivity;
import api.AccountApi;
import app.createaccount.listeners.ConfirmDuplicateNumberErrorDialog;
import app.createaccount.listeners.ConfirmNumberClickListener;
import app.createaccount.listeners.ConfirmNumberInvalidErrorDialog;
import app.createaccount.listeners.SubmitClickListener;
import app.family.devicetracking.ToolbarBuilder;
import app.network.api.error.ErrorType;
import app.network.api2.ApiClient;
import app.network.createaccount.CreateAccountCallback;
import app.network.createaccount.CreateAccountConfirmCallback;
import app.resources.StringResources;
import app.ui.binding.ActivityCreateAccountConfirmNumberBinding;

/**
 * Account creation, step "confirm your number": takes the code sent by SMS and confirms it
 * (ConfirmNumberClickListener; CreateAccountConfirmCallback opens the device registration on
 * success), or asks for a new code (submit).
 */
public class CreateAccountConfirmNumberActivity extends BaseActivity
        implements CreateAccountConfirmCallback.Listener, CreateAccountCallback.Listener {
    public ActivityCreateAccountConfirmNumberBinding views;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = ActivityCreateAccountConfirmNumberBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        views.continueButton.setOnClickListener(new ConfirmNumberClickListener(this));
        views.resendButton.setOnClickListener(new SubmitClickListener(this));
    }

    /** Asks the server to send a new confirmation code by SMS. */
    public final void submit() {
        ApiClient.createDefault().createService(AccountApi.class).requestConfirmationCode()
                .enqueue(new CreateAccountCallback(this, this));
        setProgressVisible(true, null);
    }

    /** A new code was sent. */
    @Override
    public void onSuccess() {
        setProgressVisible(false, null);
        findById(getString(StringResources.register_confirm_number_resent_sms_success));
    }

    /** 409: the number already belongs to an account. */
    @Override
    public void onAlreadyExists() {
        setProgressVisible(false, null);
        showDialog(ConfirmDuplicateNumberErrorDialog.instance);
    }

    /** 412: the number is not accepted. */
    @Override
    public void onPreconditionFailed() {
        setProgressVisible(false, null);
        showDialog(ConfirmNumberInvalidErrorDialog.instance);
    }

    @Override
    public void onError(ErrorType error) {
        setProgressVisible(false, null);
        findByRequest(error);
    }
}
