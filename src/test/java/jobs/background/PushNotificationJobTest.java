package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.google.gson.JsonObject;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dallenia.safepath.family.core.fcm.FcmListenerService;
import jobs.SignedInFamily;

/**
 * A push message reaches the app's messaging service (FcmListenerService, declared for
 * com.google.firebase.MESSAGING_EVENT) as Firebase delivers it, and becomes a notification; a
 * check-in of the child's phone becomes an alert with the place on a static map.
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
    public void checkInOfTheChildsPhoneBecomesAnAlertWithItsPlaceOnAMap() throws Exception {
        try (SignedInFamily family = SignedInFamily.childNearBerlin()) {
            // a data message: the family event of the child's phone checking in, as the server sends it
            JsonObject location = SignedInFamily.location(SignedInFamily.LATITUDE, SignedInFamily.LONGITUDE, System.currentTimeMillis());
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("address", "Alexanderplatz 1, Berlin");
            checkIn.add("location", location);
            JsonObject event = new JsonObject();
            event.addProperty("notificationId", "n-checkin-1");
            event.addProperty("udid", family.childUdid);
            event.addProperty("type", "CheckInEvent");
            event.addProperty("date", System.currentTimeMillis());
            event.addProperty("doNotify", true);
            event.add("data", checkIn);
            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
            push.putExtra("from", "sender-1");
            push.putExtra("action", event.toString());
            Robolectric.buildService(FcmListenerService.class, push).create().startCommand(0, 1);

            Notification shown = null;
            for (int i = 0; i < 10 && shown == null; i++) {
                SignedInFamily.idle();
                List<Notification> all = shadowOf(notifications()).getAllNotifications();
                shown = all.isEmpty() ? null : all.get(0);
            }
            assertNotNull("no alert for the check-in", shown);
            assertEquals("Kid's phone", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
            // the static map of the place, fetched off the main thread as the messaging service runs
            assertNotNull("no map picture", shown.extras.getParcelable(Notification.EXTRA_PICTURE));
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
