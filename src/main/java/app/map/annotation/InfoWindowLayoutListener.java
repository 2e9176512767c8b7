/*
 * Runs once after TripAnnotation lays out its info window view. It detaches itself, renders the
 * view at its measured size, and stores the resulting marker back in the owner so that later
 * updates can move or remove it.
 */
package app.map.annotation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import app.map.api.MarkerOptions;
import app.ui.util.WearHelper;

/**
 * Draws the laid out info window into a bitmap and adds the trip marker to the map.
 */
public class InfoWindowLayoutListener implements View.OnLayoutChangeListener {
    public final TripAnnotation owner;

    public InfoWindowLayoutListener(@NonNull final TripAnnotation event) {
        this.owner = event;
    }

    @Override
    public void onLayoutChange(@NonNull final View view,
                               final int oldLeft, final int oldTop, final int oldRight, final int oldBottom,
                               final int left, final int top, final int right, final int bottom) {
        // Unregisters first, so later layout passes of the same view do not add further markers.
        view.removeOnLayoutChangeListener(this);

        // Without a map controller, nothing is drawn and owner.marker stays as it was.
        if (owner.mapController != null) {
            // Create new bitmap
            final Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            // The measured width and height must both be positive, or Bitmap.createBitmap above
            // throws IllegalArgumentException.
            view.draw(new Canvas(bitmap));
            owner.infoIcon.load(bitmap);

            // Each marker gets a fresh random id.
            final String itemId = WearHelper.randomUuid();

            final MarkerOptions options = owner.projection.newMarkerOptions(itemId,
                    owner.points.get(0), 1, true);
            options.setMarkerBitmap(owner.markerIcon);
            options.setInfoWindowBitmap(owner.infoIcon);
            owner.marker = owner.mapController.addMarker(options);
        }
    }
}
