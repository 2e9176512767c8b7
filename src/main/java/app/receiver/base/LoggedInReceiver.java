package app.receiver.base;

import android.content.Context;
import android.content.Intent;

import app.core.SessionManager;

/**
 * Base of the receivers that act only for a signed-in user: a broadcast that arrives while no one
 * is signed in is dropped, otherwise it goes to onLoggedInReceive.
 */
public abstract class LoggedInReceiver extends BaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SessionManager.INSTANCE.isLoggedIn()) {
            onLoggedInReceive(context, intent);
        }
    }

    public abstract void onLoggedInReceive(Context context, Intent intent);
}
