/*
 * Lists push notification settings, pairing each with a numeric code in ord and a string resource
 * id for its label; the codes skip 2 and 3 and differ from the enum's ordinal.
 */
package com.dallenia.safepath.family.core.data.model.notification

import app.resources.StringResources

enum class PushNotificationSetting(val ord: Int, val displayName: Int) {
    TimeLimit(1, StringResources.push_notification_setting_time_limit_reached),
    Removed(4, StringResources.push_notification_setting_removed),
    Offline(5, StringResources.push_notification_setting_offline),
    NeedAttention(6, StringResources.push_notification_setting_needs_attention),
    NewDevice(7, StringResources.push_notification_setting_new_device),
    NewAdminApp(8, StringResources.push_notification_setting_new_admin);
}
