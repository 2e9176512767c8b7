package com.telleria.circlehome.ui.devices;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;

import java.lang.ref.WeakReference;

/**
 * The device list of one profile on its devices screen: one line per device of the cached
 * profile, rebuilt each time the device data changes. It holds the screen only weakly.
 */
public class DeviceListController {
    private final WeakReference<Activity> activityRef;
    private final ViewGroup container;
    private final int profileId;
    private LinearLayout list;

    public DeviceListController(WeakReference<Activity> activityRef, ViewGroup container, int profileId) {
        this.activityRef = activityRef;
        this.container = container;
        this.profileId = profileId;
    }

    public void initViews() {
        list = new LinearLayout(container.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        container.addView(list);
        updateList();
    }

    /** Shows the profile's devices as the cache holds them now. */
    public void updateList() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || list == null) {
            return;
        }
        list.removeAllViews();
        CircleProfile profile = CacheMediator.getInstance().getCachedProfile(profileId);
        if (profile == null) {
            return;
        }
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (DeviceInfo device : profile.getDeviceList()) {
            TextView row = new TextView(activity);
            row.setText(device.getDisplayName());
            row.setPadding(pad, pad, pad, pad);
            list.addView(row);
        }
    }
}
