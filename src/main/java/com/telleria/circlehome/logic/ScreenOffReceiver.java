package com.telleria.circlehome.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.utils.Logger2;

/** When the screen goes off, saves the cache so that a process kill loses nothing. */
public class ScreenOffReceiver extends BroadcastReceiver {

    private static final String TAG = ScreenOffReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "screen off");
        CacheMediator.getInstance().saveInstanceToFile(context);
    }
}
