package com.dallenia.safepath.family.core.activity.profile;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import activitybase.SecureActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.devicesettings.actions.EditFeaturePhoneFragment;
import app.devicesettings.actions.EditTrackerFragment;
import app.devicesettings.actions.EditWearableDeviceFragment;
import app.family.devices.DeviceRepository;
import app.family.devicetracking.ToolbarBuilder;
import app.family.profile.EditProfileSaveClickListener;
import app.family.core.main.common.R;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.navigation.FragmentNavigator;

import javax.inject.Inject;

/**
 * Edits the device of EXTRA_DEVICE_UDID in the edit fragment of its type (feature phone, tracker
 * or wearable); the save button has that fragment save its changes. An unknown device, or one of
 * another type, closes the screen.
 */
public class EditProfileActivity extends SecureActivity {

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public DeviceRepository deviceRepository;

    public FragmentNavigator navigator;
    public String deviceUdid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectEditProfile(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        navigator = new FragmentNavigator(this);
        deviceUdid = getIntent().getStringExtra("EXTRA_DEVICE_UDID");
        Button saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(new EditProfileSaveClickListener(this));
        if (savedInstanceState == null) {
            Fragment fragment = createEditFragment(deviceUdid == null ? null : deviceRepository.findDeviceByUdid(deviceUdid));
            if (fragment == null) {
                finish();
                return;
            }
            Bundle arguments = new Bundle();
            arguments.putString("EXTRA_DEVICE_UDID", deviceUdid);
            fragment.setArguments(arguments);
            navigator.addFragment(fragment);
        }
    }

    @Override
    public void setupViews() {
        ToolbarBuilder toolbar = ToolbarBuilder.with(this);
        toolbar.homeAsUpEnabled = true;
        toolbar.apply();
    }

    /** The edit fragment for the device's type, or null when there is none. */
    public static Fragment createEditFragment(Device device) {
        if (device == null || device.getType() == null) {
            return null;
        }
        DeviceType type = device.getType();
        if (type == DeviceType.FeaturePhone) {
            return new EditFeaturePhoneFragment();
        } else if (type == DeviceType.Tracker) {
            return new EditTrackerFragment();
        } else if (type == DeviceType.Wearable) {
            return new EditWearableDeviceFragment();
        }
        return null;
    }
}
