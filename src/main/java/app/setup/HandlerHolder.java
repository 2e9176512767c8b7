/*
 * Starts one background thread when the class loads and exposes a CallbackHandler on its looper,
 * so posted work runs off the main thread, one message at a time.
 */
package app.setup;

import android.os.Handler;
import android.os.HandlerThread;

import app.core2.CallbackHandler;

public class HandlerHolder {
    public static final Handler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("ZDBaseSetupReceiverHandler");
        handlerThread.start();
        handler = new CallbackHandler(handlerThread.getLooper());
    }
}
