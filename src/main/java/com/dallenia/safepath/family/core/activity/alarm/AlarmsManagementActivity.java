package com.dallenia.safepath.family.core.activity.alarm;

import android.os.Bundle;

import activitybase.SecureActivity;
import app.alarm.edit.AlarmsManagementFragment;
import app.family.devicetracking.ErrorDialogBuilder;
import app.ui.binding.AppBarFragmentBinding;

/**
 * The alarms of one device (EXTRA_DEVICE_UDID): hosts AlarmsManagementFragment, which sets up the
 * toolbar and opens the add/edit screen over itself in the same container.
 */
public class AlarmsManagementActivity extends SecureActivity {
    public AppBarFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectAlarmsManagement(this);
        super.onCreate(savedInstanceState);
        binding = AppBarFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A recreated activity keeps the fragment the system restores.
        if (savedInstanceState == null) {
            AlarmsManagementFragment fragment = new AlarmsManagementFragment();
            fragment.setArguments(getIntent().getExtras());
            new ErrorDialogBuilder(this).add(fragment);
        }
    }

    @Override
    public void setupViews() {
    }
}
