/*
 * Draws one device on the map as a marker with a sonar ring, whose icon is loaded asynchronously
 * into bitmapTarget. An update made before the data, marker and sonar ring all exist records the
 * device with setMap, clears old drawings and requests the icon. When the bitmap arrives,
 * onResourceReady loads it into markerIcon and shows and refreshes the sonar. Later updates
 * animate the position only when the coordinates or the reported accuracy changed, and then
 * refresh the sonar. setMap keeps data, points, lastLocation and mapStyle in step.
 */
package app.map.annotation;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.animation.DecelerateInterpolator;

import app.family.devicetracking.RealTimeTracker;
import app.family.devices.AppSettings;
import app.map.api.BitmapConsumer;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapStyle;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.Collections;
import java.util.Objects;

public class DeviceMarkerAnnotation extends SonarMarker<Object> {
    /**
     * Shared by all instances; animatePosition installs it so that moves slow down as they reach
     * the new point.
     */
    public static final TimeInterpolator interpolator = new DecelerateInterpolator();
    public final AppSettings settings;
    public final CustomTarget<Bitmap> bitmapTarget;
    public MapStyle mapStyle;
    public Location lastLocation;

    public DeviceMarkerAnnotation(
            Context context,
            b.g.a.j glideRequests,
            MapFactory projection,
            MapApi mapController,
            RealTimeTracker deviceStatusProvider,
            int size,
            int markerZIndex,
            AppSettings settings) {
        super(
                context,
                glideRequests,
                projection,
                mapController,
                deviceStatusProvider,
                size,
                markerZIndex);

        this.settings = settings;
        this.sizeDp = size;

        bitmapTarget =
                new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(
                            Bitmap resource, Transition transition) {
                        String udid = ((Device) data).getUdid();
                        markerIcon.load(resource);

                        showSonar(udid);
                        updateSonar((Device) data);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        remove();
                    }
                };

        mapStyle = mapController.getStyle();
    }

    @Override
    public void update(Object update) {
        Device d = (Device) update;
        if (data == null || marker == null || sonarCircle == null) {
            // Nothing drawn yet: reset and load the marker icon for the current map style
            stopPositionAnimation();
            setMap(d);
            remove();

            // The icon URL depends on the style that setMap captured just above: Streets uses the
            // static map marker URL, and any other style uses the help URL.
            String imageUrl = mapStyle == MapStyle.Streets ? settings.getStaticMapMarkerUrl() : settings.getHelpUrl();
            requestManager.i().V(imageUrl).J_2(b.g.a.s.g.L(sizeDp, sizeDp)).M(bitmapTarget);
        } else {
            Location l = getDeviceLocation(d);

            if (l != null) {
                LatLng2 p = projection.newLatLng(l.getLatitude(), l.getLongitude());
                // The comparison runs against points.get(0) before setMap overwrites it. An
                // unchanged position with a different accuracy value still restarts the animation.
                if (!Objects.equals(points.get(0), p) || (lastLocation.getAccuracy() != l.getAccuracy())) {
                    stopPositionAnimation();
                    setMap(d);
                    startAnimation();
                }
            }

            updateSonar(d);
        }

        LatLng2 p = points.get(0);
        // Both branches end here, so lastPosition always gets a fresh copy of the current first
        // point.
        lastPosition = projection.newLatLng(p.getLatitude(), p.getLongitude());
    }

    @Override
    public void animatePosition() {
        super.animatePosition();
        // Set after the superclass call, so it applies to the positionAnimator that call leaves in
        // place.
        positionAnimator.setInterpolator(interpolator);
    }

    @Override
    public void setIcon(BitmapConsumer image, String markerId) {
        markerOptions = projection.newMarkerOptions(markerId, points.get(0), 2, false);
        markerOptions.setMarkerBitmap(image);
    }

    @Override
    public boolean shouldShowSonar(Device device) {
        // All three tracker checks must be true for the device; any false check hides the sonar.
        return deviceStatusProvider.canTrackContinuously(device) &&
                deviceStatusProvider.hasActiveObservers(device) &&
                deviceStatusProvider.isLocationStale(device);
    }

    public void setMap(Device d) {
        this.mapStyle = mapController.getStyle();
        this.data = d;

        Location l = getDeviceLocation(d);

        // With no location, the previous points and lastLocation are kept, so only data and
        // mapStyle change.
        if (l != null) {
            points = Collections.singletonList(projection.newLatLng(l.getLatitude(), l.getLongitude()));
            lastLocation = l;
        }
    }
}
