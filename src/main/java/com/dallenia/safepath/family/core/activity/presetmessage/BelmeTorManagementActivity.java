package com.dallenia.safepath.family.core.activity.presetmessage;

import android.os.Bundle;

import activitybase.SecureActivity;
import app.belmetor.BelmeTorFragment;
import app.family.devicetracking.ErrorDialogBuilder;
import app.ui.binding.AppBarFragmentBinding;

/**
 * The preset messages of one device (EXTRA_DEVICE_UDID), opened from the conversation's menu:
 * hosts BelmeTorFragment, which sets up the toolbar and its save action.
 */
public class BelmeTorManagementActivity extends SecureActivity {
    public AppBarFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppBarFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A recreated activity keeps the fragment the system restores.
        if (savedInstanceState == null) {
            BelmeTorFragment fragment = new BelmeTorFragment();
            fragment.setArguments(getIntent().getExtras());
            new ErrorDialogBuilder(this).add(fragment);
        }
    }

    @Override
    public void setupViews() {
    }
}
