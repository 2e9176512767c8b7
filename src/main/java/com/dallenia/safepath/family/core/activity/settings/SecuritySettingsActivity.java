package com.dallenia.safepath.family.core.activity.settings;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.dallenia.safepath.family.core.R;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.StringResources;
import app.settings.PinCodeStore;
import app.settings.SecurityToggleListener;

/**
 * Security options of the account: the PIN lock of the app. Turning it on asks for a PIN, turning
 * it off forgets the stored one.
 */
public class SecuritySettingsActivity extends BaseActivity {

    @Inject
    public PinCodeStore viewModel;
    public SwitchCompat pinLockSwitch;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.title = getString(StringResources.security_settings_toolbar_title);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectSecuritySettings(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_settings);
        pinLockSwitch = findViewById(R.id.pin_lock_switch);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The PIN screen may have been left without a PIN: the switch shows what is stored.
        pinLockSwitch.setOnCheckedChangeListener(null);
        pinLockSwitch.setChecked(viewModel.hasPinCode());
        pinLockSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this));
    }
}
