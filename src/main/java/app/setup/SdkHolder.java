/*
 * Lazily creates and holds the single SdkCallbackManager as a DriveInfoRegistry, and forwards the
 * start calls to it.
 */
package app.setup;

import android.content.Context;

import app.drive.event.AccidentInfo;
import app.drive.callback.DriveInfoRegistry;
import app.upload.CollisionType;

import com.gallevo.sdk.manager.SdkCallbackManager;

public class SdkHolder {
    public static DriveInfoRegistry instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DriveInfoRegistry getSdk() {
        if (instance == null) {
            instance = new SdkCallbackManager();
        }
        return instance;
    }

    /**
     * The cast holds because getSdk only ever creates an SdkCallbackManager, unless instance is
     * assigned elsewhere.
     */
    public static void startSdk(Context context) {
        ((SdkCallbackManager) getSdk()).broadcastPendingCallbacks(context);
    }

    public static void startSdkWithConfig(Context context, AccidentInfo accidentInfo, CollisionType collisionType) {
        ((SdkCallbackManager) getSdk()).broadcastAccident(context, accidentInfo, collisionType);
    }

    /**
     * Reads the field directly, without locking and without creating an instance.
     */
    public static boolean isSdkUninitialized() {
        return instance == null;
    }
}
