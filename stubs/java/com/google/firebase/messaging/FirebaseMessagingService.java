// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging; see RemoteMessage):
// a service that receives push messages, started with the message's intent as the library starts it,
// each handed on on the service's worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    /** onMessageReceived, for receivers written against the short name. */
    public void e(b.l.e.x.v message) {
    }

    /** onNewToken, for receivers written against the short name. */
    public void g(String token) {
    }

    /**
     * A push as the library delivers it: a RECEIVE intent carrying the message's extras goes to
     * e() and onMessageReceived(); a NEW_TOKEN intent's "token" goes to g() and onNewToken().
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // as the library does: the message is handled on the service's own worker thread, one at a
        // time, and the service stops itself once it is done
        EXECUTOR.execute(() -> {
            handle(intent);
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    private static final java.util.concurrent.ExecutorService EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Firebase-Messaging-Intent-Handle");
        t.setDaemon(true);
        return t;
    });

    private void handle(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            android.os.Bundle extras = intent.getExtras() == null ? new android.os.Bundle() : intent.getExtras();
            e(new b.l.e.x.v(extras));
            java.util.Map<String, String> data = new java.util.HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
            b.l.e.x.u params = new b.l.e.x.u(extras);
            RemoteMessage.Notification notification = b.l.e.x.u.l(extras)
                    ? new RemoteMessage.Notification(params.j("title"), params.j("body")) : null;
            onMessageReceived(new RemoteMessage(extras.getString("from"), extras.getString("google.message_id"), data, notification));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            g(intent.getStringExtra("token"));
            onNewToken(intent.getStringExtra("token"));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
