package com.telleria.circlehome.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telleria.circlehome.model.CacheMediator;

/** Follows the app going to the foreground and background; on background the cache is saved. */
public class AppLifecycleObserver implements DefaultLifecycleObserver {

    private static final String TAG = AppLifecycleObserver.class.getSimpleName();

    private final Context context;

    public AppLifecycleObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Logger2.d(TAG, "app in foreground");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Logger2.d(TAG, "app in background");
        CacheMediator.getInstance().saveInstanceToFile(context);
    }
}
