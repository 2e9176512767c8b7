/*
 * Shows the reminders of one device: it inflates the app-bar layout and, on a fresh start only,
 * adds a ReminderListFragment that carries the device UDID read from the launching intent.
 */
package com.dallenia.safepath.family.core.activity.reminder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import activitybase.SecureActivity;
import app.ui.binding.AppBarFragmentBinding;
import app.reminders.ui.ReminderListFragment;
import app.family.devicetracking.ErrorDialogBuilder;

public class RemindersManagementActivity extends SecureActivity {

    public AppBarFragmentBinding binding;

    @Override
    public void setupViews() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AppBarFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When the activity is recreated, savedInstanceState is non-null and the fragment manager
        // restores the existing fragment, so adding another one here would duplicate it.
        if (savedInstanceState == null && getIntent() != null) {
            // This is null when the extra is absent, and it is passed on unchanged.
            final String deviceUdid = getIntent().getStringExtra("EXTRA_DEVICE_UDID");

            Bundle arguments = new Bundle();
            arguments.putString("EXTRA_DEVICE_UDID", deviceUdid);
            Fragment fragment = new ReminderListFragment();
            fragment.setArguments(arguments);

            // Unlike the provision flow, the builder is created here without an explicit container
            // id.
            new ErrorDialogBuilder(this)
                .add(fragment);
        }
    }
}
