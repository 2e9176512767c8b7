package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dallenia.safepath.family.core.fcm.FcmListenerService;
import jobs.SignedInFamily;

/**
 * Job 24: a push message reaches the app's messaging service (FcmListenerService, declared for
 * com.google.firebase.MESSAGING_EVENT) as Firebase delivers it, and becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationJobTest {

    private static Intent push(String title, String body, String tag) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "sender-1");
        intent.putExtra("gcm.n.e", "1");
        intent.putExtra("gcm.n.title", title);
        intent.putExtra("gcm.n.body", body);
        intent.putExtra("gcm.n.tag", tag);
        return intent;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushBecomesNotificationWhenSignedIn() throws Exception {
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            Robolectric.buildService(FcmListenerService.class,
                    push("Check-in", "Kid checked in at School", "checkin-7")).create().startCommand(0, 1);
            SignedInFamily.idle();

            Notification shown = shadowOf(notifications()).getNotification("checkin-7", 1);
            assertNotNull("no notification for the push", shown);
            assertEquals("Check-in", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals("Kid checked in at School", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
    }

    @Test
    public void pushIsIgnoredWhenNotSignedIn() {
        SignedInFamily.freshDeviceSettings();
        Robolectric.buildService(FcmListenerService.class,
                push("Check-in", "Kid checked in at School", "checkin-7")).create().startCommand(0, 1);
        SignedInFamily.idle();

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
