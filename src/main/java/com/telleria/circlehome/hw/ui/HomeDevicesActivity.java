/*
 * Device assignment step for the home profile. On create it marks as checked each cached device
 * that the editable profile already lists. After a successful sync it records how many listed
 * devices are not Go devices, then forwards the same intent to NewDevicesActivity. Back just
 * finishes.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.ui.devices.AssignDevicesActivity;
import com.tornevan.core.model.KeyValueStore;
import com.valsaro.familycontrols.R;

public class HomeDevicesActivity extends AssignDevicesActivity
{

    /**
     * Counts entries of the inherited devices list whose getIsGo() is false and stores the count
     * as a string; for example three devices with one Go device store "2".
     */
    private void updateWifiDeviceCount(Context context)
    {
        KeyValueStore kvs = CircleDbHelper.instance(context);
        int wifiCount = 0;
        for (DeviceInfo di : devices)
        {
            if (!di.getIsGo())
            {
                ++wifiCount;
            }
        }
        kvs.storeValue("debugHWOBWiFiDeviceCount", String.valueOf(wifiCount));
    }

    @Override
    protected void handleSyncComplete(boolean syncSuccess)
    {
        final Context context = getApplicationContext();
        if (syncSuccess)
        {
            updateWifiDeviceCount(context);
            // The incoming intent is reused, so its extras reach NewDevicesActivity. If the
            // sync fails, the user stays here and sees a toast.
            Intent intent = getIntent();
            intent.setClass(context, NewDevicesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else
        {
            Toast.makeText(context, R.string.toast_couldnotupdateuser, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On this step the back button is shown and the neutral button hidden.
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> onBackPressed());
        neutralButton.setVisibility(View.GONE);
        CircleProfile profileInfo = CircleProfile.getEditableInstance(this);
        CacheMediator cm = CacheMediator.getInstance();
        for (DeviceInfo deviceDataFromProfile : profileInfo.getDeviceList())
        {
            // Devices are matched by uid; a profile device with no cached entry is skipped, and
            // the checked flag is set on the cached DeviceInfo, not on the profile's entry.
            DeviceInfo deviceDataFromCache = cm.getCachedDevice(deviceDataFromProfile.getUid());
            if (deviceDataFromCache != null)
            {
                deviceDataFromCache.setChecked(true);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back skips the parent's handling and just closes this screen.
        finish();
    }

}
