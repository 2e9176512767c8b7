package com.telleria.circlehome.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.utils.Logger2;

/** On ACTION_ASYNCUPDATE_READY (the cache was refreshed or changed) saves the cache to its file. */
public class AsyncUpdateReceiver extends BroadcastReceiver {

    private static final String TAG = AsyncUpdateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "onReceive " + intent.getAction());
        CacheMediator.getInstance().saveInstanceToFile(context);
    }
}
