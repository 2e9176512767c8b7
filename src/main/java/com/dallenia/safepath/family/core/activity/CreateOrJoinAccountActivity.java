package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.expired.CreateFamilyClickListener;
import app.expired.CreateOrJoinContinueClickListener;
import app.expired.JoinFamilyClickListener;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.StringResources;
import app.ui.binding.CreateOrJoinAccountBinding;

/**
 * The first choice after the tutorial: create a new family account, join an existing family with
 * an invite, or sign in.
 */
public class CreateOrJoinAccountActivity extends BaseActivity {

    @Inject
    public AnalyticsTracker analytics;
    public CreateOrJoinAccountBinding createOrJoinBinding;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectCreateOrJoinAccount(this);
        super.onCreate(savedInstanceState);
        createOrJoinBinding = CreateOrJoinAccountBinding.inflate(getLayoutInflater());
        setContentView(createOrJoinBinding.root);
        createOrJoinBinding.createAccountCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCreateAccountButtonClick();
            }
        });
        createOrJoinBinding.joinFamilyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignInExistingFamilyButtonClick();
            }
        });
        createOrJoinBinding.signInText.setOnClickListener(new CreateOrJoinContinueClickListener(this));
    }

    public void onCreateAccountButtonClick() {
        new CreateFamilyClickListener(this).onClick(null);
    }

    public void onSignInExistingFamilyButtonClick() {
        new JoinFamilyClickListener(this).onClick(null);
    }

    /** Continues with an account that already exists: the sign-in screen. */
    public void nextStep() {
        analytics.logEvent("SignInBtn");
        startActivityById(StringResources.LoginActivity);
    }
}
