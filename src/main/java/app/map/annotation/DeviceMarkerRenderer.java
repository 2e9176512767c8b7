/*
 * Keeps one map marker in step with a MapDevice. update compares the incoming item with the one
 * held in data and either rebuilds the avatar marker through inflateMarkerView, or only moves it
 * and refreshes the sonar circle. inflateMarkerView creates the avatar views once and measures
 * them to a square of sonarRadius. On layout it draws them into a bitmap loaded into markerIcon,
 * then shows and updates the sonar. data and points are replaced through setMapDevice, and update
 * reads points.get(0) afterwards, so a location must have been set at least once; the
 * realtimeSwitched flag carries state from one update call to the next.
 */
package app.map.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ColorResources;
import app.resources.DimenRes;
import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.family.devices.AppSettings;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.RealTimeTracker;
import app.location.LocationUtils;
import app.ui.binding.AvatarImageBinding;
import ui.contacts.AvatarLoader;

import app.map.api.BitmapConsumer;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.data.model.MapDevice;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.TrackerSubDevice;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public class DeviceMarkerRenderer extends SonarMarker<Object> {

    /**
     * Set when an update with a valid map radius first sees a non-stale location, and cleared when
     * the location turns stale; while set, later non-stale updates do not count as a sensitivity
     * change, so the marker is rebuilt once per switch rather than on every update. Starts false.
     */
    public boolean realtimeSwitched;
    /**
     * Passed to AvatarLoader and read for the second argument of h0 in update.
     */
    public final AppSettings settings;
    /**
     * Created on the first inflateMarkerView call and reused afterwards; holds the inflated avatar
     * views, the handler and the pending refresh runnable.
     */
    public AvatarLoader viewHolder;
    /**
     * An EXACTLY spec of sonarRadius used for both width and height, so the marker view is
     * measured as a sonarRadius square; e.g. sonarRadius 120 gives a 120 by 120 bitmap, and a
     * radius of 0 would give a zero-sized bitmap, which Bitmap.createBitmap rejects.
     */
    public final int markerMeasureSpec;

    public DeviceMarkerRenderer(Context context, b.g.a.j requestManager, MapFactory mapFactory, MapApi mapApi,
                                RealTimeTracker deviceStatusProvider, int sonarRadius, int minMarkerRadius,
                                AppSettings settings) {
        super(context, requestManager, mapFactory, mapApi, deviceStatusProvider, sonarRadius, minMarkerRadius);
        this.settings = settings;

        markerMeasureSpec = View.MeasureSpec.makeMeasureSpec(sonarRadius,
                View.MeasureSpec.EXACTLY);
    }

    @Override
    public void update(Object mapItem) {
        // The cast requires every item passed in to be a MapDevice; anything else throws
        // ClassCastException.
        MapDevice md = (MapDevice) mapItem;

        // Without a previous item, marker and sonar circle, the marker is always rebuilt.
        boolean invalidateMarker = true;
        if (data != null && marker != null && sonarCircle != null) {
            Device oldDevice = ((MapDevice) data).getDevice();
            // Only SmartPhone and Tracker devices get a panic value here; other types keep 0,
            // which counts as no active panic.
            long oldPanicRemaining = 0;
            if (oldDevice.getType() == DeviceType.SmartPhone || oldDevice.getType() == DeviceType.Tracker) {
                Date oldPanicAlertDate = null;
                if (oldDevice.getType() == DeviceType.SmartPhone) {
                    SmartPhoneData smartPhoneData = oldDevice.getData(SmartPhoneData.class);
                    oldPanicAlertDate = smartPhoneData.getLastPanicAlertDate();
                } else if (oldDevice.getType() == DeviceType.Tracker) {
                    SingleDeviceData trackerDeviceData = oldDevice.getData(SingleDeviceData.class);
                    TrackerSubDevice trackerSubDevice = (TrackerSubDevice) trackerDeviceData.getDevice();
                    oldPanicAlertDate = trackerSubDevice.getLastPanicAlertDate();
                }

                if (oldPanicAlertDate != null) {
                    oldPanicRemaining = b.l.e.x.h.h0(oldPanicAlertDate, settings.getDefaultTabIndex());
                }
            }

            Device newDevice = md.getDevice();
            long newPanicRemaining = 0;
            if (newDevice.getType() == DeviceType.SmartPhone || newDevice.getType() == DeviceType.Tracker) {
                Date newPanicAlertDate = null;
                if (newDevice.getType() == DeviceType.SmartPhone) {
                    SmartPhoneData smartPhoneData = newDevice.getData(SmartPhoneData.class);
                    newPanicAlertDate = smartPhoneData.getLastPanicAlertDate();
                } else if (newDevice.getType() == DeviceType.Tracker) {
                    SingleDeviceData trackerDeviceData = newDevice.getData(SingleDeviceData.class);
                    TrackerSubDevice trackerSubDevice = (TrackerSubDevice) trackerDeviceData.getDevice();
                    newPanicAlertDate = trackerSubDevice.getLastPanicAlertDate();
                }

                if (newPanicAlertDate != null) {
                    newPanicRemaining = b.l.e.x.h.h0(newPanicAlertDate, settings.getDefaultTabIndex());
                }
            }

            // True when the image URL differs or the panic value crosses zero in either direction:
            // old 0 and new 5000 gives true, old 3000 and new 1000 gives false. A true result
            // alone decides a rebuild and skips the realtime checks below.
            boolean panicPhotoChanged =
                    !(Objects.equals(oldDevice.getImageUrl(), newDevice.getImageUrl()) &&
                            ((oldPanicRemaining > 0) ||
                                    (newPanicRemaining <= 0)) &&
                            ((oldPanicRemaining <= 0) ||
                                    (newPanicRemaining > 0)));
            invalidateMarker = panicPhotoChanged;
            // When realtime tracking cannot be requested and nothing above changed,
            // invalidateMarker stays false and only the position and sonar are updated.
            if (!panicPhotoChanged && md.getCanRequestRealtimeTracking()) {
                // realtime tracking switched on or off
                boolean realtimeSwitchedSimultaneously =
                        hasMapRadius((MapDevice) data) != deviceStatusProvider.isIntervalValid(md.getMapRadius());

                // battery level threshold crossed while in realtime tracking
                boolean batterySaverThresholdChanged = !realtimeSwitchedSimultaneously &&
                        deviceStatusProvider.isIntervalValid(md.getMapRadius()) &&
                        ((MapDevice) data).isBatteryLevelBellowThreshold() != md.isBatteryLevelBellowThreshold();

                // The checks below run only when neither earlier case fired, so at most one of the
                // three flags is true for a given call.
                boolean trackingSensitivityModeChanged = false;
                if (!realtimeSwitchedSimultaneously && !batterySaverThresholdChanged) {
                    // Only with a valid map radius on the new item; a stale-to-fresh transition
                    // fires only while realtimeSwitched is false, so once it is set, further fresh
                    // updates fall through to the observer check.
                    if (deviceStatusProvider.isIntervalValid(md.getMapRadius())) {
                        if (deviceStatusProvider.isLocationStale(md.getDevice()) &&
                                !deviceStatusProvider.isLocationStale(((MapDevice) data).getDevice())) {
                            // battery saver turned on: reset the switched flag
                            realtimeSwitched = false;
                            trackingSensitivityModeChanged = true;
                        } else if (!deviceStatusProvider.isLocationStale(md.getDevice()) &&
                                !realtimeSwitched) {
                            // first update after the battery saver turned off
                            realtimeSwitched = true;
                            trackingSensitivityModeChanged = true;
                        }
                    }

                    if (!trackingSensitivityModeChanged) {
                        // Last check: whether the old and new devices have active observers; a
                        // change here also rebuilds, and shouldShowSonar depends on the same test.
                        boolean oldAccuracyAreaVisible = deviceStatusProvider.hasActiveObservers(((MapDevice) data).getDevice());
                        boolean newAccuracyAreaVisible = deviceStatusProvider.hasActiveObservers(md.getDevice());
                        if (oldAccuracyAreaVisible != newAccuracyAreaVisible) {
                            trackingSensitivityModeChanged = true;
                        }
                    }
                }

                invalidateMarker = realtimeSwitchedSimultaneously ||
                        batterySaverThresholdChanged ||
                        trackingSensitivityModeChanged;
            }
        }

        if (invalidateMarker) {
            // The running animation is stopped before data and points are replaced.
            stopPositionAnimation();
            setMapDevice(md);
            inflateMarkerView();
        } else {
            // Casting getData() to LocationData requires both devices to carry location data. With
            // the same location, data is not replaced, so data and points keep the earlier
            // MapDevice and the next call compares against it.
            if (!LocationUtils.isSameLocation(
                    ((LocationData) ((MapDevice) data).getDevice().getData()).getLocation(),
                    ((LocationData) md.getDevice().getData()).getLocation())) {
                stopPositionAnimation();

                setMapDevice(md);
                startAnimation();
            }
            // update the sonar area
            updateSonar(md.getDevice());
        }

        // points must already hold a first element; setMapDevice leaves points unchanged when a
        // device has no location, so lastPosition then repeats the earlier point.
        LatLng2 markerLatLng = points.get(0);
        lastPosition = projection.newLatLng(
                markerLatLng.getLatitude(),
                markerLatLng.getLongitude());
    }

    /**
     * Sets the icon of the marker.
     *
     * @param icon        The new icon of the marker.
     * @param iconCaption The caption for the new icon.
     */
    @Override
    public void setIcon(BitmapConsumer icon, String iconCaption) {
        // The options are rebuilt at the first point on each call, replacing any earlier
        // markerOptions.
        markerOptions = projection.newMarkerOptions(iconCaption, points.get(0), 2, true);
        markerOptions.setMarkerBitmap(icon);
    }

    /**
     * Returns whether the sonar circle should be displayed.
     *
     * @param device The device item to show.
     * @return true if and only if the sonar radius should be displayed around the marker.
     */
    @Override
    public boolean shouldShowSonar(Device device) {
        // All four conditions must hold; two are read from the item stored in data and two from
        // the device passed in.
        MapDevice mapDev = (MapDevice) data;
        return mapDev.getCanRequestRealtimeTracking() && deviceStatusProvider.hasActiveObservers(device)
                && deviceStatusProvider.isLocationStale(device) && hasMapRadius((MapDevice) data);
    }

    public final void inflateMarkerView() {
        // The views are looked up in order and viewId keeps the last ID tried, so the exception
        // below names the first missing view; e.g. with the avatar view missing, the message ends
        // with the resource name of avatar_image_view.
        if (viewHolder == null) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.cell_profile_map, null, false);
            int viewId = ViewIds.avatar_decoration_top_right_image_view;
            ImageView decorationImageView = (ImageView) view.findViewById(viewId);
            if (decorationImageView != null) {
                viewId = ViewIds.avatar_image_view;
                CircularImageView avatarImageView = (CircularImageView) view.findViewById(viewId);
                if (avatarImageView != null) {
                    viewId = ViewIds.border_image_view;
                    ImageView borderImageView = (ImageView) view.findViewById(viewId);
                    if (borderImageView != null) {
                        AvatarImageBinding binding = new AvatarImageBinding((ConstraintLayout) view,
                                decorationImageView, avatarImageView, borderImageView);
                        viewHolder = new AvatarLoader(binding, settings, requestManager);
                    }
                }
            }
            if (viewHolder == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(viewId)));
            }
        }
        int w = markerMeasureSpec;
        View rootView = viewHolder.binding.rootView;

        // A refresh posted by an earlier call is cancelled before a new runnable takes its place.
        viewHolder.mainHandler.removeCallbacks(viewHolder.pendingRunnable);
        viewHolder.pendingRunnable = new DeferredRefreshRunnable(this);
        viewHolder.loadListener = new MarkerIconUpdater(this, rootView);
        // A new listener is added on each call and removes itself on its first callback, so each
        // call renders at most once.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);

                // Without a map nothing is rendered or shown.
                if (mapController != null) {
                    // render the measured view into the marker bitmap
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    markerIcon.load(bitmap);
                    // The sonar is shown and updated only after the icon bitmap is loaded, using
                    // the item in data at layout time.
                    showSonar(((MapDevice) data).getDevice().getUdid());
                    updateSonar(((MapDevice) data).getDevice());
                }
            }
        });

        // Both dimensions use markerMeasureSpec, so the measured view is exactly sonarRadius wide
        // and high.
        rootView.measure(w, w);

        Device ownDevice = ((MapDevice) data).getOwnDevice();
        Device device = ((MapDevice) data).getDevice();
        boolean panicActive = false;
        Date panicAlertDate = null;
        // SmartPhone, Tracker and Wearable devices keep the last panic date in different data
        // objects; other types never get the panic border.
        if (device.getType() == DeviceType.SmartPhone || device.getType() == DeviceType.Tracker
                || device.getType() == DeviceType.Wearable) {
            if (device.getType() == DeviceType.SmartPhone) {
                panicAlertDate = device.getData(SmartPhoneData.class).getLastPanicAlertDate();
            } else if (device.getType() == DeviceType.Tracker) {
                panicAlertDate = ((TrackerSubDevice) device.getData(SingleDeviceData.class).getDevice())
                        .getLastPanicAlertDate();
            } else if (device.getType() == DeviceType.Wearable) {
                panicAlertDate = ((WearableSubDevice) device.getData(SingleDeviceData.class).getDevice())
                        .getLastPanicAlertDate();
            }
            if (panicAlertDate != null) {
                // A positive value marks panic as active and is also the delay for postDelayed,
                // which reads it as milliseconds; e.g. 30000 re-runs the refresh runnable after 30
                // seconds.
                long panicRemaining = b.l.e.x.h.h0(panicAlertDate, viewHolder.avatarSource.getDefaultTabIndex());
                if (panicRemaining > 0L) {
                    panicActive = true;
                    // refresh again once the panic alert has expired
                    viewHolder.mainHandler.removeCallbacks(viewHolder.pendingRunnable);
                    viewHolder.mainHandler.postDelayed(viewHolder.pendingRunnable, panicRemaining);
                }
            }
        }
        // The panic border takes precedence; otherwise one shape is used when the device shares
        // its profile with ownDevice and another when it does not.
        if (!panicActive) {
            if (Objects.equals(ownDevice.getProfile(), device.getProfile())) {
                viewHolder.binding.borderImageView.setImageResource(DrawableResources.shape_circle_solid_c);
            } else {
                viewHolder.binding.borderImageView.setImageResource(DrawableResources.shape_circle_solid_a);
            }
        } else {
            viewHolder.binding.borderImageView.setImageResource(DrawableResources.shape_circle_solid_l);
        }

        Profile profile = ((MapDevice) data).getProfile();
        int primaryColor;
        int secondaryColor;
        // The same profile test swaps the two colors, so own and other profiles get mirrored color
        // pairs.
        if (Objects.equals(ownDevice.getProfile(), device.getProfile())) {
            primaryColor = ColorResources.A;
            secondaryColor = ColorResources.H;
        } else {
            primaryColor = ColorResources.H;
            secondaryColor = ColorResources.A;
        }
        CircularImageView avatarImageView = viewHolder.binding.avatarImageView;
        // Both sizes are passed in pixels, as getDimension returns them.
        AvatarHelper.loadProfileImage(avatarImageView.getContext(), viewHolder.requestManager, viewHolder.glideListener,
                avatarImageView, profile, primaryColor, secondaryColor,
                avatarImageView.getContext().getResources().getDimension(DimenRes.device_marker_avatar_size),
                viewHolder.binding.avatarImageView.getContext().getResources().getDimension(DimenRes.text_title));
    }

    /**
     * Validity of the item's map radius is decided by deviceStatusProvider.isIntervalValid; update
     * uses it to compare old and new items, and shouldShowSonar uses it as well.
     */
    public final boolean hasMapRadius(MapDevice device) {
        return deviceStatusProvider.isIntervalValid(device.getMapRadius());
    }

    public void setMapDevice(MapDevice mapDevice) {
        // data is always replaced, while points change only when a location is found; with no
        // location, the marker keeps its previous point.
        this.data = mapDevice;

        Location location = getDeviceLocation(mapDevice.getDevice());
        if (location != null) {
            this.points = Collections.singletonList(projection.newLatLng(location.getLatitude(), location.getLongitude()));
        }
    }
}
