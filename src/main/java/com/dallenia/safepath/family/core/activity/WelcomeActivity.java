package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.content.Intent;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.expired.InviteCodeInfoClickListener;
import app.expired.LegalDialogClickListener;
import app.expired.WelcomeCreateOrLoginClickListener;
import app.expired.WelcomeLoginClickListener;
import app.family.devices.DeviceRepository;
import app.family.devices.LegalDocumentSource;
import app.family.devicetracking.ToolbarBuilder;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;

import b3.d.a.EventBus;
import b3.d.a.Subscribe;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity;
import com.dallenia.safepath.family.core.data.storage.SessionStore;
import com.dallenia.safepath.family.core.databinding.ActivityWelcomeBinding;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The signed-out start: join a family with an invite code (after the legal dialog is accepted),
 * create an account (or sign in, where account creation is off), or sign in.
 */
public class WelcomeActivity extends BaseActivity {
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public SessionStore sessionStore;
    @Inject
    public LegalDocumentSource legalConfig;
    @Inject
    public DeviceRepository deviceRepository;
    public ActivityWelcomeBinding binding;

    @Override
    public void setupViews() {
        // The layout has no toolbar, so none is shown.
        ToolbarBuilder.with(this).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectWelcome(this);
        super.onCreate(savedInstanceState);
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.inviteCodeInfoButton.setOnClickListener(new InviteCodeInfoClickListener(this));
        binding.joinFamilyButton.setOnClickListener(new LegalDialogClickListener(this));
        binding.createAccountButton.setOnClickListener(new WelcomeCreateOrLoginClickListener(this));
        binding.loginButton.setOnClickListener(new WelcomeLoginClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.b().k(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(this, "WelcomePgView", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.b().m(this);
    }

    /** The invite code was accepted (signed in with it as a one-time code): this device registers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthenticationResult result) {
        RegisterJobIntentService.enqueueRegisterFromDevice(this, deviceRepository.get());
    }

    /** Registered: the new member goes on to the privacy statement, with no way back here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorException event) {
        if ("DEVICE_REGISTERED".equals(event.tag)) {
            analytics.logEvent("join_group");
            setProgressVisible(false, null);
            startActivityWithOptions(PrivacyStatementActivity.class, null,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, -1);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult result) {
        if ("LOGGED_IN".equals(result.message) || "DEVICE_REGISTERED".equals(result.message)) {
            setProgressVisible(false, null);
            findByRequest(result.error);
        }
    }
}
