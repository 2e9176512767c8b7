/*
 * Defines a fixed set of Android notification channel settings. Each constant holds string
 * resource ids for the channel id, name and description, plus a legacy priority, color resource
 * ids, a sound URI, and flags for lights, vibration, badge and lock-screen visibility. getChannel
 * resolves those ids against a Context and builds a platform NotificationChannel, turning the
 * stored priority into a channel importance through getImportanceFromPriority. Only the
 * constructor writes the fields, so each constant's settings stay as declared and the getters just
 * read them back.
 */
package com.dallenia.safepath.family.shared.notificationbar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

public enum NotificationBarChannel {
    /**
     * Maximum priority maps to IMPORTANCE_MAX, which is paired here with the default notification
     * sound, vibration, a badge and public lock-screen visibility.
     */
    ALERTS_CHANNEL (
            StringIds.alerts_channel_id,
            StringIds.alerts_channel_name,
            StringIds.alerts_channel_description,
            Notification.PRIORITY_MAX,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.L,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            true,
            true,
            Notification.VISIBILITY_PUBLIC),

    /**
     * A null sound with low priority gives a quiet channel: no sound, vibration or badge, and
     * private lock-screen visibility.
     */
    LOCATION_CHANNEL (
            StringIds.location_channel_id,
            StringIds.location_channel_name,
            StringIds.location_channel_description,
            Notification.PRIORITY_LOW,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.primary,
            null,
            false,
            false,
            Notification.VISIBILITY_PRIVATE),

    PROTECTION_CHANNEL (
            StringIds.protection_channel_id,
            StringIds.protection_channel_name,
            StringIds.protection_channel_description,
            Notification.PRIORITY_DEFAULT,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.primary,
            null,
            false,
            false,
            Notification.VISIBILITY_PUBLIC),

    /**
     * Low importance, but still given the default sound; VISIBILITY_SECRET hides these
     * notifications on the lock screen.
     */
    SERVICE_STATUS_CHANNEL (
            StringIds.service_channel_id,
            StringIds.service_status_channel_name,
            StringIds.service_status_channel_description,
            Notification.PRIORITY_LOW,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.primary,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            false,
            false,
            Notification.VISIBILITY_SECRET),

    MESSAGE_CHANNEL (
            StringIds.message_channel_id,
            StringIds.message_channel_name,
            StringIds.message_channel_description,
            Notification.PRIORITY_MAX,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.primary,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            true,
            true,
            Notification.VISIBILITY_PUBLIC),

    VPN_CHANNEL (
            StringIds.vpn_channel_id,
            StringIds.vpn_channel_name,
            StringIds.vpn_channel_description,
            Notification.PRIORITY_LOW,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.primary,
            null,
            false,
            false,
            Notification.VISIBILITY_PRIVATE),

    PARENTAL_CONTROLS_CHANNEL (
            StringIds.parental_controls_channel_id,
            StringIds.parental_controls_channel_name,
            StringIds.parental_controls_channel_description,
            Notification.PRIORITY_DEFAULT,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.primary,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            false,
            false,
            Notification.VISIBILITY_PRIVATE),

    /**
     * PRIORITY_DEFAULT has no case of its own in getImportanceFromPriority, so it falls to the
     * default branch and becomes IMPORTANCE_DEFAULT.
     */
    SYNC_NOTIFICATION (
            StringIds.sync_channel_id,
            StringIds.sync_channel_name,
            StringIds.sync_channel_description,
            Notification.PRIORITY_DEFAULT,
            ResourceIds.notification_icon_background_color,
            false,
            ResourceIds.primary,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            false,
            false,
            Notification.VISIBILITY_PRIVATE);

    /**
     * id, name and description are string resource ids, not text, and only getChannel resolves
     * them through Context.getString.
     */
    private int id;
    private int name;
    private int description;
    private int priority;
    private int color;
    private int lightsColor;
    /**
     * A null sound is passed straight to setSound, which leaves the channel with no sound.
     */
    private Uri sound;
    private boolean lightsEnabled;
    private boolean vibrationEnabled;
    private boolean showBadge;
    /**
     * Holds a Notification.VISIBILITY_* constant that getChannel passes unchanged to
     * setLockscreenVisibility.
     */
    private int lockScreenVisibility;



    /**
     * Parameters come in the order id, name, description, priority, color, lightsEnabled,
     * lightsColor, sound, vibrationEnabled, showBadge, lockScreenVisibility. Fields are declared
     * in a different order, so every constant's arguments must follow this constructor order.
     */
    NotificationBarChannel(int id,
                           int name,
                           int description,
                           int priority,
                           int color,
                           boolean lightsEnabled,
                           int lightsColor,
                           Uri sound,
                           boolean vibrationEnabled,
                           boolean showBadge,
                           int lockScreenVisibility) {

        this.id = id;
        this.name = name;
        this.description = description;
        this.priority = priority;
        this.color = color;
        this.lightsEnabled = lightsEnabled;
        this.lightsColor = lightsColor;
        this.sound = sound;
        this.vibrationEnabled = vibrationEnabled;
        this.showBadge = showBadge;
        this.lockScreenVisibility = lockScreenVisibility;
    }

    /**
     * Returns the platform notification channel.
     */
    public NotificationChannel getChannel(Context context) {

        // The resolved id string is the key the platform stores the channel under. Once a channel
        // with that id is registered, the platform keeps its own importance, sound and vibration,
        // so later edits here reach existing installs only under a new id.
        NotificationChannel channel = new NotificationChannel(
                context.getString(this.id),
                context.getString(this.name),
                getImportanceFromPriority(this.priority));

        channel.setDescription(context.getString(this.description));
        channel.enableLights(this.lightsEnabled);
        // The color resource is resolved to an ARGB int through Context.getColor. It only shows on
        // devices when enableLights was given true.
        channel.setLightColor(context.getColor(this.lightsColor));
        // AUDIO_ATTRIBUTES_DEFAULT is applied together with the sound. A null sound still yields a
        // silent channel.
        channel.setSound(this.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        channel.setLockscreenVisibility(this.lockScreenVisibility);
        channel.enableVibration(this.vibrationEnabled);
        channel.setShowBadge(this.showBadge);

        return channel;
    }

    /**
     * Only the four explicit priorities get their matching importance. For example, PRIORITY_LOW
     * returns IMPORTANCE_LOW.
     */
    private static int getImportanceFromPriority(int priority) {

        // Maps a legacy notification priority to a channel importance level.
        switch (priority) {
            case Notification.PRIORITY_MAX:
                return NotificationManager.IMPORTANCE_MAX;
            case Notification.PRIORITY_HIGH:
                return NotificationManager.IMPORTANCE_HIGH;
            case Notification.PRIORITY_LOW:
                return NotificationManager.IMPORTANCE_LOW;
            case Notification.PRIORITY_MIN:
                return NotificationManager.IMPORTANCE_MIN;
            // Reached by PRIORITY_DEFAULT, which the protection, parental controls and sync
            // constants use, and by any value outside the four listed cases.
            default:
                return NotificationManager.IMPORTANCE_DEFAULT;
        }
    }

    /**
     * Returns the raw resource id; callers need a Context to turn it into the channel id string.
     */
    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }

    public int getColor() {
        return color;
    }

    public int getLightsColor() {
        return lightsColor;
    }

    public Uri getSound() {
        return sound;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    /**
     * Returns a Notification.VISIBILITY_* constant, the same value that getChannel applies.
     */
    public int getLockScreenVisibility() {
        return lockScreenVisibility;
    }
}
