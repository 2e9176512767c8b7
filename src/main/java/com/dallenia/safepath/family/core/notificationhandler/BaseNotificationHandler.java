/*
 * Shared base for notification handlers. The constructor stores the context and the incoming
 * notification and takes the device repository, profile repository and event bus from the
 * application component. Its helpers block until a repository call completes. On success they push
 * account info to the wearable through WearHelper.sendAccountInfo, and on failure they only log.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.location.Location;

import app.resources.BaseApplication;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.di.component.AppComponent;
import app.ui.util.WearHelper;

import b3.d.a.c;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.data.model.notification.Notification;

import timber.log.Timber;

import java.util.Date;

public abstract class BaseNotificationHandler implements NotificationHandler {

    public DeviceRepository deviceService;
    public ProfileRepository profileService;
    public c eventBus;
    public Context context;
    public Notification<?> notification;
    public AppComponent applicationComponent;

    /**
     * Reads BaseApplication.instance, so the application must already be initialized when any
     * handler is constructed.
     */
    public BaseNotificationHandler(Context context, Notification<?> notification) {
        this.context = context;
        this.notification = notification;
        this.applicationComponent = BaseApplication.instance.appComponent;
        deviceService = applicationComponent.getDeviceRepository();
        profileService = applicationComponent.getProfileRepository();
        eventBus = applicationComponent.getEventBus();
    }

    /**
     * blockingGet holds the calling thread until the refresh for this one udid ends. A failure is
     * logged and nothing is retried.
     */
    public void refreshDevice(String udid) {
        Throwable e = deviceService.refreshDevice(udid).blockingGet();
        if (e == null) {
            WearHelper.sendAccountInfo(context);
        } else {
            Timber.w(e);
        }
    }

    /**
     * Same as refreshDevice, but refreshes every device at once.
     */
    public void refreshDevices() {
        Throwable e = deviceService.refreshAllDevices().blockingGet();
        if (e == null) {
            WearHelper.sendAccountInfo(context);
        } else {
            Timber.w(e);
        }
    }

    /**
     * Returns without saving when the udid is unknown, or when the device's data is not
     * LocationData; a null data value also fails the instanceof check. Otherwise it changes the
     * stored device object in place before saving it.
     */
    public void updateDeviceLocation(String deviceUdid, Location location, Date date) {
        Device device = deviceService.findDeviceByUdid(deviceUdid);
        if (device == null) {
            return;
        }

        if (!(device.getData() instanceof LocationData)) {
            return;
        }

        LocationData data = (LocationData) device.getData();
        data.setLocation(location);
        device.setLastAccessDate(date);
        Throwable e = deviceService.saveDevice(device).blockingGet();
        if (e == null) {
            WearHelper.sendAccountInfo(context);
        } else {
            Timber.w(e);
        }
    }
}
