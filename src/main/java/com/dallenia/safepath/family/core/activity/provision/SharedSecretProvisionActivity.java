package com.dallenia.safepath.family.core.activity.provision;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import activitybase.BaseActivity;
import app.family.devicetracking.ErrorDialogBuilder;
import app.helpers.Helpers;
import app.pairing.provision.SharedSecretPairingFragment;
import app.pairing.provision.SharedSecretProvisionFragment;
import app.resources.ViewIds;
import app.ui.binding.AppBarFragmentBinding;

/**
 * Hosts shared-secret provisioning (the route R.string.SharedSecretProvisionFlow, opened for a
 * result by InviteDevicesActivity). It starts with SharedSecretProvisionFragment; that fragment and
 * the ones after it read the device's provisioning extras from this screen's intent and replace one
 * another in ViewIds.fragment_container.
 */
public class SharedSecretProvisionActivity extends BaseActivity {

    public AppBarFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppBarFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            // the fragments take only the onboarding flag as an argument; back from the contact step
            // (ProvisionSuccessAction hands the contact on) the pairing screen comes next
            Fragment fragment = getIntent().hasExtra("EXTRA_DEVICE_HAS_PHONE_CONTACT")
                    ? new SharedSecretPairingFragment() : new SharedSecretProvisionFragment();
            fragment.setArguments(Helpers.bundleWithBoolean("EXTRA_ONBOARDING_FLOW",
                    getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)));
            new ErrorDialogBuilder(this, ViewIds.fragment_container).add(fragment);
        }
    }

    @Override
    public void setupViews() {
    }
}
