/*
 * Reports that a device's light sensor turned bright or dark, naming the device type in the
 * message. setNotification stores the LightSensorStateChanged payload, and buildNotification reads
 * it together with the inherited device. The notification is built only when a device bitmap
 * loads, and no watch payload is produced.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.LightSensorState;
import com.dallenia.safepath.family.core.data.model.notification.LightSensorStateChanged;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

public class LightSensorNotification extends BaseNotification
{
    public LightSensorStateChanged sensorChange;

    public LightSensorNotification(Context context)
    {
        super(context, NotificationBarChannel.ALERTS_CHANNEL);
    }

    @Override
    public BaseNotification setNotification(com.dallenia.safepath.family.core.data.model.notification.Notification notification)
    {
        // The typed wrapper yields the sensor change, which is stored before the superclass call
        // so buildNotification can read its state.
        sensorChange = new com.dallenia.safepath.family.core.data.model.notification.Notification<LightSensorStateChanged>(notification).getData();
        super.setNotification(notification);
        return this;
    }

    @Override
    public Notification buildNotification()
    {
        String deviceName = device.getName();

        String deviceType = context.getString(DeviceUtils.getDeviceTypeText(device.getType()));
        // Only Bright maps to the bright label; any other state value is reported as dark.
        int state = sensorChange.getState() == LightSensorState.Bright ? StringResources.light_sensor_state_bright : StringResources.light_sensor_state_dark;
        // The localized device type label is capitalized and placed, together with the state word,
        // into the message template.
        String message = context.getString(StringResources.notification_light_sensor_state, DeviceUtils.capitalize(deviceType), context.getString(state));
        // This uses the device's own bitmap rather than the profile bitmap that the location
        // alerts use; if it is missing, null is returned and nothing is built.
        Bitmap profileBitmap = loadDeviceBitmap();

        if (profileBitmap != null)
        {
            notificationBuilder.setContentTitle(deviceName);
            notificationBuilder.setContentText(message);
            notificationBuilder.setSmallIcon(DrawableResources.ic_notification_light);
            notificationBuilder.setLargeIcon(profileBitmap);
            return notificationBuilder.build();
        }
        return null;
    }

    @Override
    public String getTag()
    {
        // The bare UDID with no type prefix.
        return device.getUdid();
    }

    @Override
    public NotificationWear getWearableNotification() {
        return null;
    }
}
