package com.dallenia.safepath.family.core.activity.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import activitybase.BaseActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.device.settings.DeviceSettings;
import app.family.profile.ProfileViewModel;
import app.network.api.error.ErrorType;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.Profile;

import javax.inject.Inject;

import unnamed.ParentalConsentClickListener2;

/**
 * Asks the parent's consent before a child profile is created (from AddMemberProfileActivity when
 * parental consent is on). Agree creates the profile and goes on to the device-type choice or the
 * category list; decline opens ParentalConsentDeclinedActivity and leaves this screen below it.
 */
public class ParentalConsentActivity extends BaseActivity {
    public static final int defaultCode = 0;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public AnalyticsTracker analytics;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ProfileViewModel viewModel;
    public boolean profileAvatarSelected;
    public boolean onboardingFlow;
    public boolean fromMain;
    public String provisionIdentifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectParentalConsent(this);
        super.onCreate(savedInstanceState);
        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        String identifier = getIntent().getStringExtra("EXTRA_PROVISION_IDENTIFIER");
        provisionIdentifier = identifier != null ? identifier : "";
        profileAvatarSelected = getIntent().getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false);
        // setContentView runs setupViews.
        setContentView(R.layout.activity_parental_consent);
        // The localized consent text replaces the bundled one when the server sent it.
        String text = DeviceSettings.getLocalization().get("parental_consent_description");
        if (!TextUtils.isEmpty(text)) {
            ((TextView) findViewById(R.id.parental_consent_content)).setText(DeviceUtils.fromHtml(text));
        }
        findViewById(R.id.parental_consent_decline).setOnClickListener(new ParentalConsentClickListener2(0, this));
        findViewById(R.id.parent_consent_agree).setOnClickListener(new ParentalConsentClickListener2(1, this));
    }

    @Override
    public void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(R.string.parental_consent_toolbar_title);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(this, "COPPAPgView", null);
    }

    /** The view model that creates the consented child profile. */
    public ProfileViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);
        }
        return viewModel;
    }

    /** Opens the next step for the created profile with this flow's extras and closes the consent. */
    public void openProfileActivity(Class<? extends AppCompatActivity> activityClass, Profile profile, boolean showBackButton) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow);
        bundle.putBoolean("EXTRA_FROM_MAIN", fromMain);
        bundle.putLong("EXTRA_PROFILE_ID", profile.getId());
        bundle.putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier);
        bundle.putBoolean("EXTRA_SHOW_BACK_BUTTON", showBackButton);
        startActivityWithOptions(activityClass, bundle, -1, -1);
        finish();
    }

    /** A failed profile creation other than a plan restriction: the error is shown. */
    public void onIllegalError(ErrorType errorType) {
        findByRequest(errorType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
