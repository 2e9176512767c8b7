package com.dallenia.safepath.family.shared.data.model;

import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

/**
 * A phone notification mirrored to the watch: who it is about, its text, its kind and channel, and
 * the tags that let the watch replace or dismiss it together with the phone's notification.
 */
public class NotificationWear extends DataWearable {
    private final String deviceName;
    private final String message;
    private final String tag;
    private final DeviceWear device;
    private final String notificationType;
    private final NotificationBarChannel channel;
    private final String notificationTag;

    public NotificationWear(String time, String deviceName, String message, String tag, DeviceWear device,
            String notificationType, NotificationBarChannel channel, String notificationTag) {
        super(time, NOTIFICATION_DATA_TYPE);
        this.deviceName = deviceName;
        this.message = message;
        this.tag = tag;
        this.device = device;
        this.notificationType = notificationType;
        this.channel = channel;
        this.notificationTag = notificationTag;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public DeviceWear getDevice() {
        return device;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public NotificationBarChannel getChannel() {
        return channel;
    }

    public String getNotificationTag() {
        return notificationTag;
    }

    @Override
    public String toString() {
        return "NotificationWear{" + getTime() + ", " + notificationType + ", " + deviceName + ", " + message + ", "
                + channel + ", " + tag + ", " + notificationTag + "}";
    }
}
