package ui.contacts;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import app.family.devices.AppSettings;
import app.ui.binding.AvatarImageBinding;
import b.g.a.j;
import b.l.e.x.h;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceStateType;
import com.dallenia.safepath.family.core.data.model.DeviceStatus;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.TrackerSubDevice;

import java.util.Date;

/**
 * AvatarLoader holds the state for showing avatar images loaded with the Glide library.
 * It provides a listener that updates the UI when the avatar image is loaded
 * and notifies the load listener when a request finishes.
 */
public class AvatarLoader {

    public j requestManager;

    public AvatarImageBinding binding;
    public AppSettings avatarSource;

    public Handler mainHandler;
    public AvatarLoadListener loadListener;

    public Runnable pendingRunnable;

    /**
     * Constructor initializes AvatarLoader with a binding, avatarSource, and requestManager.
     */
    public AvatarLoader(AvatarImageBinding binding, AppSettings avatarSource, j requestManager) {
        this.binding = binding;
        this.avatarSource = avatarSource;
        // The handler is bound to the main looper, so anything it runs lands on the UI thread
        // whichever thread built this loader.
        mainHandler = new Handler(Looper.getMainLooper());
        this.requestManager = requestManager;
    }

    /**
     * The AvatarLoadListener interface marks the object notified when an avatar
     * image request finishes.
     */
    public interface AvatarLoadListener {
        void updateMarker();
    }

    /**
     * GlideListener is a listener that updates the UI when the Glide image is loaded successfully
     * and notifies the load listener whether the request succeeds or fails.
     */
    public RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            binding.avatarImageView.setImageDrawable(resource);
            if (loadListener != null) {
                loadListener.updateMarker();
            }
            return true;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (loadListener != null) {
                loadListener.updateMarker();
            }
            return false;
        }
    };

    /**
     * AlertType is an enumeration that represents different types of alerts for avatars.
     */
    public enum AlertType {
        ALERT_PENDING,
        ALERT_LOW_BATTERY,
        ALERT_SOS,
        ALERT_NOT_RESPONDING,
        ALERT_NO_LOCATION,
        NO_ASSET
    }

    // Resolves the alert type from the device status, its last panic alert date and its state.
    public final AlertType resolveAlert(Device device, boolean noTimeStamp) {
        if (device.getStatus() == DeviceStatus.WAITING_CONFIRMATION
                || device.getStatus() == DeviceStatus.PENDING_REGISTRATION) {
            return AlertType.ALERT_PENDING;
        }
        // Check if the device type requires SOS check
        if ((device.getType() == DeviceType.SmartPhone
                || device.getType() == DeviceType.Tracker || device.getType() == DeviceType.Wearable)
                && !noTimeStamp) {
            // Read the latest panic alert date
            Date latestDate;
            if (device.getType() == DeviceType.SmartPhone) {
                SmartPhoneData smartPhoneData = device.getData(SmartPhoneData.class);
                latestDate = smartPhoneData.getLastPanicAlertDate();
            } else {
                // Trackers and wearables both read SingleDeviceData, and its device must be a
                // TrackerSubDevice or the cast fails.
                SingleDeviceData singleDeviceData = device.getData(SingleDeviceData.class);
                TrackerSubDevice trackerSubDevice = (TrackerSubDevice) singleDeviceData.getDevice();
                latestDate = trackerSubDevice.getLastPanicAlertDate();
            }
            if (latestDate != null) {
                long seconds = h.h0(latestDate, avatarSource.getDefaultTabIndex());
                // Only a positive result counts as an active SOS; zero or a negative value falls
                // through to the state check.
                if (seconds > 0) {
                    return AlertType.ALERT_SOS;
                }
            }
        }
        // Determine the device state
        DeviceStateType stateType = null;
        // A missing device state is handled like any state other than NotResponding.
        if (device.getDeviceState() != null) {
            stateType = device.getDeviceState().getState();
        }
        if (stateType == DeviceStateType.NotResponding) {
            return AlertType.ALERT_NOT_RESPONDING;
        }
        return AlertType.NO_ASSET;
    }
}
