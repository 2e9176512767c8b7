package com.telleria.circlehome.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.utils.Logger2;

/** When the phone switches to another user, saves the cache as the app goes to the background. */
public class UserBackgroundReceiver extends BroadcastReceiver {

    private static final String TAG = UserBackgroundReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "user background");
        CacheMediator.getInstance().saveInstanceToFile(context);
    }
}
