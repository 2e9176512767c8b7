package com.dallenia.safepath.family.core.wear.intentservice;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;

import androidx.core.app.JobIntentService;

import app.core.base.AuthenticatedService;
import app.family.devices.DeviceRepository;
import app.location.api.LocationGeocoder;
import app.ui.util.WearHelper;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.shared.data.model.ReverseGeoLocationWear;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Reverse-geocodes the last location of each given device and sends the address to the wearable,
 * one ReverseGeoLocationWear per device. Devices without a location are skipped.
 */
public class WearReverseGeocodingJobIntentService extends AuthenticatedService {

    private static final int JOB_ID = 10031;
    private static final String EXTRA_UDIDS = "EXTRA_UDIDS";

    @Inject public DeviceRepository deviceRepository;
    @Inject public LocationGeocoder geocoder;

    /** Enqueues the geocoding of the given devices' last locations. */
    public static void h(Context context, ArrayList<String> udids) {
        Intent intent = new Intent(context, WearReverseGeocodingJobIntentService.class);
        intent.putStringArrayListExtra(EXTRA_UDIDS, udids);
        JobIntentService.enqueueWork(context, WearReverseGeocodingJobIntentService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        getComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void handleAuthenticatedIntent(Intent intent) {
        ArrayList<String> udids = intent.getStringArrayListExtra(EXTRA_UDIDS);
        if (udids == null) {
            return;
        }
        for (String udid : udids) {
            Device device = deviceRepository.findDeviceByUdid(udid);
            if (device == null || !(device.getData() instanceof LocationData)) {
                continue;
            }
            Location location = ((LocationData) device.getData()).getLocation();
            if (location == null) {
                continue;
            }
            Address address = geocoder.getAddress(location.getLatitude(), location.getLongitude());
            if (address != null) {
                WearHelper.sendData(this, new ReverseGeoLocationWear(WearHelper.currentTime(), udid,
                        DateFormatter.formatAddress(address)));
            }
        }
    }
}
