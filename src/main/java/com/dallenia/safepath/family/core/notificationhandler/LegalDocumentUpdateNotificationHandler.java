/*
 * Shows a notification that a legal document has been updated. Unlike the device handlers, it
 * looks up no device, so the notification is built from the incoming notification alone. The
 * builder produces the phone notification and an optional wearable message, which this handler
 * posts.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;
import app.notification.LegalDocumentNotification;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

public class LegalDocumentUpdateNotificationHandler extends BaseNotificationHandler {
    public LegalDocumentUpdateNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);
    }

    @Override
    public void handle() {
        Timber.i("handle");

        // There is no device check, so this path runs for any notification routed to this handler.
        final LegalDocumentNotification legalDocumentNotification = new LegalDocumentNotification(context);
        legalDocumentNotification.setNotification(notification);

        android.app.Notification n = legalDocumentNotification.buildNotification();
        NotificationWear wear = legalDocumentNotification.getWearableNotification();
        // From API 26 the channel must exist before notify posts anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DeviceUtils.getNotificationManager(legalDocumentNotification.context).createNotificationChannel(legalDocumentNotification.channel);
        }
        if (null != n) {
            // It is posted under the builder's tag with id 1, replacing an earlier notification
            // with the same tag.
            DeviceUtils.getNotificationManager(legalDocumentNotification.context).notify(legalDocumentNotification.getTag(), 1, n);
        }
        if (null != wear) {
            Timber.d("Sending NotificationWear: %s", wear.toString());
            // When no bitmap comes back, the wearable data is sent with a null asset.
            Bitmap deviceBitmap = legalDocumentNotification.loadDeviceImage(legalDocumentNotification.device, true);
            Asset asset = null;
            if (null != deviceBitmap) {
                asset = WearHelper.bitmapToAsset(deviceBitmap);
            }
            WearHelper.sendDataWithAsset(legalDocumentNotification.context, wear, asset, null);
        }
    }
}
