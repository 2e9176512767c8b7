package com.tornevan.circlego.logic;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.net.ForcedUpdates;
import com.tornevan.core.util.Logger2;

/** Asks the server whether this app version must be updated (the answer is stored as "forcedUpdate"). */
public final class AppVersionChecker {
    private static final String TAG = AppVersionChecker.class.getSimpleName();

    public static final AppVersionChecker instance = new AppVersionChecker();

    private AppVersionChecker() {
    }

    public void queryAppVersionsInfo(Context context) {
        ForcedUpdates.queryForcedUpdate(context.getApplicationContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String forced) {
                Logger2.d(TAG, "queryAppVersionsInfo forced=" + forced);
            }

            @Override
            public void onFailure(String error) {
                Logger2.w(TAG, "queryAppVersionsInfo failed " + error);
            }
        });
    }
}
