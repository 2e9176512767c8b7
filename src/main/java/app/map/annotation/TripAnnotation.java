/*
 * Shows one trip event on the map as a marker with a rendered info window, and moves it smoothly
 * when the event changes. update chooses between two paths. A full rebuild loads the marker image
 * into imageTarget, which builds and lays out the info window view; that layout fires
 * InfoWindowLayoutListener to add the marker. Otherwise the marker is animated from
 * currentPosition to the first point of the new path. Both paths share data, points, style and
 * currentPosition, and bindEvent must run before either path reads points.
 */
package app.map.annotation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.map.api.BitmapConsumer;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapStyle;
import app.map.api.Marker;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallenia.safepath.family.core.data.model.notification.TripEvent;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TripAnnotation extends Annotation2<s2.j.l.c<TripEvent, String>> {
    /**
     * Null until InfoWindowLayoutListener adds the marker; a null marker forces the next update to
     * rebuild.
     */
    public Marker marker;
    /**
     * Receives the loaded image and becomes the marker's own bitmap.
     */
    @NonNull
    public final BitmapConsumer markerIcon;
    @NonNull
    public final BitmapConsumer infoIcon;
    /**
     * Called back with the loaded image after a rebuild, and builds the info window from it;
     * clearing the load removes the marker.
     */
    @NonNull
    public final CustomTarget<Bitmap> imageTarget;

    public final int iconSize;

    /**
     * Created once and attached to every new animator.
     */
    @NonNull
    public final ValueAnimator.AnimatorUpdateListener animatorListener;
    public final int durationMs;

    /**
     * Shared by all instances, it slows the marker as it nears its target.
     */
    public static final TimeInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public ValueAnimator animator;
    /**
     * Where the next animation starts: the last target after update, or the displayed value when
     * an animation is cut short.
     */
    public LatLng2 currentPosition;

    public final int overrideSize;

    /**
     * The map style at the last bind; a different style object on the map forces a rebuild.
     */
    public MapStyle style;

    public TripAnnotation(@NonNull final Context context,
                          @NonNull final b.g.a.j requestManager,
                          @NonNull final MapFactory projection,
                          @NonNull final MapApi mapApi,
                          final int markerIconSize,
                          final int animateTime,
                          final int overrideSize) {
        super(context, requestManager, projection, mapApi);

        this.markerIcon = projection.newMarkerBitmap(context);
        this.infoIcon = projection.newMarkerBitmap(context);

        this.iconSize = markerIconSize;

        imageTarget = new CustomTarget() {
            @Override
            public void onResourceReady(@Nullable final Object resource, @Nullable final Transition transition) {
                final Bitmap bitmap = (Bitmap) resource;
                markerIcon.load(bitmap);

                final s2.j.l.c<TripEvent, String> item = (s2.j.l.c) TripAnnotation.this.data;
                TripEvent event = item.a_4;
                // With no event, the marker icon is still loaded but no info window or marker is
                // made.
                if (null != event) {
                    final String longName = item.b_4;
                    // Inflated without a parent, so it is never attached to a window and must be
                    // measured and laid out here by hand.
                    final View view = LayoutInflater.from(TripAnnotation.this.context).inflate(LayoutIds.view_info_window, null, false);
                    // Every view of the info window layout is required
                    int viewId = ViewIds.arrow_image_view;
                    // viewId is updated before each lookup so that, if a lookup fails, the throw
                    // below names the missing view.
                    ImageView icon = view.findViewById(viewId);
                    if (icon != null) {
                        viewId = ViewIds.container;
                        ConstraintLayout container = view.findViewById(viewId);
                        if (container != null) {
                            viewId = ViewIds.info_window_description_text_view;
                            TextView details = view.findViewById(viewId);
                            if (details != null) {
                                viewId = ViewIds.info_window_title_text_view;
                                TextView type = view.findViewById(viewId);
                                if (type != null) {
                                    ViewGroup dataPopUp = (ConstraintLayout) view;

                                    String typeString = null;
                                    // Ordinals 0 to 3 pick the acceleration, brake, turn and phone
                                    // labels; any other type leaves typeString null.
                                    switch (event.getType().ordinal()) {
                                        case 0:
                                            typeString = TripAnnotation.this.context.getString(StringResources.trip_detail_accelerations);
                                            break;
                                        case 1:
                                            typeString = TripAnnotation.this.context.getString(StringResources.trip_detail_brakes);
                                            break;
                                        case 2:
                                            typeString = TripAnnotation.this.context.getString(StringResources.trip_detail_turns);
                                            break;
                                        case 3:
                                            typeString = TripAnnotation.this.context.getString(StringResources.trip_detail_phone);
                                            break;
                                    }

                                    final boolean hasTimes = event.getEndedAt() != null && event.getStartedAt() != null;
                                    String title;
                                    Date endedAt = event.getEndedAt();
                                    Date startedAt = event.getStartedAt();
                                    if (hasTimes) {
                                        // The duration is in whole seconds, so a sub-second event
                                        // counts as zero; for example, 800 ms gives 0 and selects
                                        // the title without a time.
                                        long duration = TimeUnit.MILLISECONDS.toSeconds(endedAt.getTime() - startedAt.getTime());

                                        if (duration > 0L) {
                                            title = TripAnnotation.this.context.getString(StringResources.info_window_title, typeString, b.l.e.x.h.f0(TripAnnotation.this.context, startedAt, endedAt));
                                        } else {
                                            title = TripAnnotation.this.context.getString(StringResources.info_window_title_no_time, typeString);
                                        }
                                    } else {
                                        title = TripAnnotation.this.context.getString(StringResources.info_window_title_no_time, typeString);
                                    }
                                    type.setText(title);

                                    String detailsText = b.l.e.x.h.R(TripAnnotation.this.context, event.getStartedAt(), TripAnnotation.this.context.getString(StringResources.device_detail_unknown));
                                    details.setText(TripAnnotation.this.context.getString(StringResources.info_window_description, longName, detailsText));

                                    // Must be registered before the layout call below, because
                                    // that layout is what fires the listener that adds the marker.
                                    dataPopUp.addOnLayoutChangeListener(new InfoWindowLayoutListener(TripAnnotation.this));

                                    // An UNSPECIFIED spec with size 0 lets the view take its
                                    // content size in both directions.
                                    int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                    dataPopUp.measure(specWidth, specWidth);
                                    dataPopUp.layout(0, 0, dataPopUp.getMeasuredWidth(), dataPopUp.getMeasuredHeight());
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when one of the four lookups returned null.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                }
            }

            @Override
            public void onLoadCleared(@Nullable final Drawable placeholder) {
                TripAnnotation.this.remove();
            }
        };

        style = mapApi.getStyle();
        this.durationMs = animateTime;
        this.animator = null;
        // Attach marker listeners
        this.animatorListener = new TripPositionUpdateListener(this);

        this.overrideSize = overrideSize;
    }

    @Override
    public void update(final s2.j.l.c<TripEvent, String> passed) {
        final s2.j.l.c<TripEvent, String> dataToUpdate = (s2.j.l.c) passed;

        // An update whose TripEvent in a_4 is null is ignored entirely, leaving the marker and
        // currentPosition as they were.
        if (null != dataToUpdate.a_4) {
            // The style is compared by reference, so only a different style object triggers a
            // rebuild.
            final boolean forceRefresh = data == null || marker == null || style != mapController.getStyle();

            if (forceRefresh) {
                // The order matters: the animation stops before bindEvent replaces points, and the
                // old marker is removed before the image load adds a new one.
                cancelAnimation();
                bindEvent(dataToUpdate);
                remove();
                requestManager.i().T(overrideSize).J_2(b.g.a.s.g.L(iconSize, iconSize)).M(imageTarget);
            } else {
                // The new path must decode to at least one point, and only its first point is
                // compared.
                final LatLng2 newPosition = (LatLng2) projection.decodePath(dataToUpdate.a_4.getPath()).get(0);

                if (!Objects.equals(points.get(0), newPosition)) {
                    // Example: halfway from A to B the marker sits at M; a new event at C stops
                    // the animation with currentPosition set to M, and the next animation runs
                    // from M to C.
                    cancelAnimation();
                    bindEvent(dataToUpdate);
                    // After bindEvent, points holds the new path, so the end value is its first
                    // point.
                    animator = ObjectAnimator.ofObject(evaluator, currentPosition, points.get(0))
                            .setDuration(durationMs);
                    animator.setInterpolator(INTERPOLATOR);
                    animator.addUpdateListener(animatorListener);
                    animator.start();
                }
            }

            // After either branch, currentPosition is set to the target, so an uninterrupted
            // animation ends where the next one starts.
            final LatLng2 newPosition = points.get(0);
            // Keep a copy of the current position
            currentPosition = projection.newLatLng(newPosition.getLatitude(), newPosition.getLongitude());
        }
    }

    @Override
    public void remove() {
        if (null != marker) {
            marker.remove();
        }
    }

    /**
     * Does nothing unless an animation has started.
     */
    public final void cancelAnimation() {
        if (null != animator && animator.isStarted()) {
            // Read before cancel, so the next animation starts from where the marker was shown.
            currentPosition = (LatLng2) animator.getAnimatedValue();
            animator.cancel();
        }
    }

    public void bindEvent(@NonNull final s2.j.l.c<TripEvent, String> dataToUpdate) {
        // Recording the style here makes later updates compare against it.
        style = mapController.getStyle();
        this.data = dataToUpdate;
        // With a null event, the old points are kept.
        if (null != dataToUpdate.a_4) {
            this.points = projection.decodePath(dataToUpdate.a_4.getPath());
        }
    }
}
