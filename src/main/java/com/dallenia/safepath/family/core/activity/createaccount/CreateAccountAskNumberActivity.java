package com.dallenia.safepath.family.core.activity.createaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.createaccount.listeners.AskNumberClickListener;
import app.createaccount.listeners.AskNumberInvalidErrorDialog;
import app.createaccount.listeners.CloseConfirmDialog;
import app.createaccount.listeners.DuplicateNumberErrorDialog;
import app.family.devices.AppSettings;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.network.api.error.ErrorType;
import app.network.createaccount.CreateAccountCallback;
import app.resources.StringResources;
import app.ui.binding.CountryCodePhoneBinding;

import com.dallenia.safepath.family.core.R;

/**
 * Account creation, step "your number": asks for the phone number and requests a confirmation
 * code for it (AskNumberClickListener). On success the confirmation screen opens; its result
 * finishes this screen. Going back asks before leaving (CloseConfirmDialog).
 */
public class CreateAccountAskNumberActivity extends BaseActivity implements CreateAccountCallback.Listener {
    /** Request code of the confirmation screen started from here. */
    public static final int requestCode = 1001;

    @Inject
    public AppSettings settings;
    @Inject
    public AnalyticsTracker analytics;
    public PhoneNumberInputHelper phoneNumberField;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectCreateAccountAskNumber(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_ask_number);
        View phoneView = findViewById(R.id.view_phone_number);
        phoneNumberField = new PhoneNumberInputHelper(this, true, settings, null);
        phoneNumberField.bindViews(phoneView, CountryCodePhoneBinding.bind(phoneView));
        phoneNumberField.autoFillNumber();
        findViewById(R.id.register_ask_number_continue_button).setOnClickListener(new AskNumberClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(this, "RegisterAskNumberPgView", null);
    }

    @Override
    public void onBackPressed() {
        showDialog(new CloseConfirmDialog(this));
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == requestCode && result == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /** The confirmation code was sent: the next step takes it. */
    @Override
    public void onSuccess() {
        setProgressVisible(false, null);
        startActivityForResultById(StringResources.CreateAccountConfirmNumberActivity, null, requestCode);
    }

    /** 409: the number already belongs to an account. */
    @Override
    public void onAlreadyExists() {
        setProgressVisible(false, null);
        showDialog(DuplicateNumberErrorDialog.instance);
    }

    /** 412: the number is not accepted. */
    @Override
    public void onPreconditionFailed() {
        setProgressVisible(false, null);
        showDialog(AskNumberInvalidErrorDialog.instance);
    }

    @Override
    public void onError(ErrorType error) {
        setProgressVisible(false, null);
        findByRequest(error);
    }
}
