/*
 * Runs work on one shared background thread. A static block starts the thread once, when the class
 * is first used, and both handlers run on its looper, so whatever is posted to either of them runs
 * one at a time on that thread. post hands a runnable to SdkUtils with a zero delay on
 * callbackHandler.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.core2.CallbackHandler;
import app.core2.SdkUtils;

public class BackgroundHandler {
    public static final Handler callbackHandler;
    public static final Handler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("ZdHandler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        callbackHandler = new CallbackHandler(handlerThread.getLooper());
    }

    public static Looper getLooper() {
        return handler.getLooper();
    }

    public static void post(Context context, Runnable runnable) {
        SdkUtils.postDelayedWithId(context, runnable, 0L, callbackHandler);
    }
}
