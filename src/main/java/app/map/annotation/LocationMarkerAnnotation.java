/*
 * Draws a single location marker whose icon is fetched by URL for the current map style and which
 * glides to new positions. update chooses between a full rebuild (no data, no marker yet, or the
 * map style changed) and an animated move. The rebuild removes the old marker and requests the
 * icon, and imageTarget creates the marker at points.get(0) once the bitmap arrives.
 * stopAnimation, setLocation and the closing assignment of currentPosition must run in the order
 * update uses them, so each new animation starts from where the marker last was.
 */
package app.map.annotation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.animation.DecelerateInterpolator;

import app.map.api.BitmapConsumer;
import app.map.api.IconAnchor;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapStyle;
import app.map.api.Marker;
import app.map.api.MarkerOptions;
import app.ui.util.WearHelper;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;
import java.util.Objects;

public class LocationMarkerAnnotation extends Annotation2<Object> {
    public static final TimeInterpolator interpolator = new DecelerateInterpolator();

    public Marker marker;
    /**
     * Position the next animation starts from. update sets it to the target point at its end, and
     * stopAnimation sets it to the mid-flight value.
     */
    public LatLng2 currentPosition;
    public BitmapConsumer iconMarker;
    public ValueAnimator animator;
    public MapStyle mapStyle;
    public CustomTarget<Bitmap> imageTarget;
    public String streetsUrl;
    public String satelliteUrl;
    public IconAnchor iconAnchor;
    public int imageSize;
    public int markerType;
    public int animationDuration;
    public ValueAnimator.AnimatorUpdateListener animationListener;

    public LocationMarkerAnnotation(Context context,
                                    b.g.a.j requests,
                                    MapFactory projection,
                                    MapApi mapApi,
                                    String streetsUrl,
                                    String satelliteUrl,
                                    IconAnchor iconAnchor,
                                    int size,
                                    int markerType, int duration) {
        super(context,
                requests,
                projection,
                mapApi);

        iconMarker = projection.newMarkerBitmap(context);
        this.streetsUrl = streetsUrl;
        this.satelliteUrl = satelliteUrl;
        this.iconAnchor = iconAnchor;
        this.imageSize = size;
        this.markerType = markerType;

        this.imageTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition transition) {

                iconMarker.load(resource);

                // Each loaded icon creates a marker with a fresh random id at points.get(0), which
                // setLocation set before the request.
                String markerId = WearHelper.randomUuid();
                MarkerOptions markerOptions = projection.newMarkerOptions(markerId, points.get(0), LocationMarkerAnnotation.this.markerType, false);
                markerOptions.setMarkerBitmap(iconMarker);
                markerOptions.setIconAnchor(LocationMarkerAnnotation.this.iconAnchor);
                marker = mapApi.addMarker(markerOptions);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                remove();
            }
        };

        mapStyle = mapApi.getStyle();
        animationDuration = duration;

        animator = null;

        animationListener = new AnimationPositionListener(this);
    }

    @Override
    public void update(Object update) {
        Location l = (Location) update;
        // A change of map style forces a rebuild, because the icon URL depends on the style.
        if (data == null || marker == null || mapStyle != mapController.getStyle()) {
            // No marker yet or the map style changed: reload the icon
            stopAnimation();
            setLocation(l);
            remove();

            // mapStyle here is the value setLocation just read, so the URL matches the style the
            // map shows now.
            String imageUrl = mapStyle == MapStyle.Streets ? streetsUrl : satelliteUrl;
            requestManager.i().V(imageUrl).J_2(b.g.a.s.g.L(imageSize, imageSize)).M(imageTarget);
        } else {
            LatLng2 p = projection.newLatLng(l.getLatitude(), l.getLongitude());
            if (!Objects.equals(points.get(0), p) || (((Location) data).getAccuracy() != l.getAccuracy())) {
                stopAnimation();
                // stopAnimation above stored the interrupted position in currentPosition, so the
                // new animator starts there. For example, a marker halfway from A to B that
                // receives an update to C animates from that halfway point to C, not from B.
                setLocation(l);

                animator =
                        ObjectAnimator.ofObject(evaluator, currentPosition, points.get(0))
                                .setDuration(animationDuration);
                animator.setInterpolator(interpolator);
                animator.addUpdateListener(animationListener);
                animator.start();
            }
        }

        LatLng2 p = points.get(0);
        // Runs after the animator has captured its start value, so moving currentPosition to the
        // target does not disturb the running animation.
        currentPosition = projection.newLatLng(p.getLatitude(), p.getLongitude());
    }

    @Override
    public void remove() {
        if (marker != null) {
            marker.remove();
        }
    }

    public final void stopAnimation() {
        if (animator != null && animator.isStarted()) {
            // The value is read before cancel, so currentPosition holds where the marker visually
            // is.
            currentPosition = (LatLng2) animator.getAnimatedValue();
            animator.cancel();
        }
    }

    public void setLocation(Location location) {
        this.mapStyle = mapController.getStyle();
        this.data = location;

        points = Arrays.asList(projection.newLatLng(location.getLatitude(), location.getLongitude()));
    }
}
