package com.telleria.circlehome.model.location;

import android.app.Activity;

import com.telleria.circlehome.logic.ErrorCodeException;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one device's location request: waiting (reset), failed with an error code
 * (error) or answered (loadText). Each state change is handed, on the UI thread, to the
 * controllers that show it.
 */
public class LocationTracker {
    private static final String TAG = LocationTracker.class.getCanonicalName();

    /** What shows a device's location state. */
    public interface Controller {
        void showLoading();

        void showError(int errorCode);

        void showLocation(boolean success, String text);
    }

    private final DeviceInfo device;
    private final List<Controller> controllers = new ArrayList<>();

    public LocationTracker(DeviceInfo device) {
        this.device = device;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public void addController(Controller controller) {
        controllers.add(controller);
    }

    /** A new request is under way. */
    public void reset(Activity activity) {
        post(activity, () -> {
            for (Controller c : controllers) {
                c.showLoading();
            }
        });
    }

    /** The request failed (or timed out); the code says why. */
    public void error(Activity activity, ErrorCodeException error) {
        Logger2.d(TAG, "error " + error.getErrorCode() + " " + error.getMessage());
        post(activity, () -> {
            for (Controller c : controllers) {
                c.showError(error.getErrorCode());
            }
        });
    }

    /** The device's location arrived (as text). */
    public void loadText(Activity activity, boolean success, String text) {
        post(activity, () -> {
            for (Controller c : controllers) {
                c.showLocation(success, text);
            }
        });
    }

    /** Runs on the activity's UI thread; nothing when the activity is gone. */
    private static void post(Activity activity, Runnable action) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(action);
    }
}
