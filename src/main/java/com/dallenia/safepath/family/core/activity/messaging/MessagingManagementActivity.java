package com.dallenia.safepath.family.core.activity.messaging;

import android.os.Bundle;

import activitybase.SecureActivity;
import app.chat.conversation.MessagingFragment;
import app.family.devicetracking.ErrorDialogBuilder;
import app.ui.binding.ActivityMessagingManagementBinding;

/**
 * The conversation with one device (EXTRA_DEVICE_UDID): hosts MessagingFragment, which fills the
 * toolbar's avatar and contact name.
 */
public class MessagingManagementActivity extends SecureActivity {
    public ActivityMessagingManagementBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessagingManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarView);
        // A recreated activity keeps the fragment the system restores.
        if (savedInstanceState == null) {
            MessagingFragment fragment = new MessagingFragment();
            Bundle arguments = new Bundle();
            arguments.putString("EXTRA_DEVICE_UDID", getIntent().getStringExtra("EXTRA_DEVICE_UDID"));
            fragment.setArguments(arguments);
            new ErrorDialogBuilder(this).add(fragment);
        }
    }

    @Override
    public void setupViews() {
    }
}
