// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging; see RemoteMessage):
// a service that receives push messages; nothing binds to it.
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
