/*
 * Draws one safe zone as a themed circle on the map. The first update binds the zone and creates
 * the circle. Later updates redraw only when the center or radius has changed, and then move the
 * existing circle in place. updateZone keeps data and points in step, and remove deletes the
 * circle.
 */
package app.map.annotation;

import android.content.Context;
import android.location.Location;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.api.Circle;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.resources.AttrIds;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.Arrays;
import java.util.Objects;

public class SafeZoneAnnotation extends Annotation2<Object> {
    /**
     * Null until the first update creates it.
     */
    @Nullable
    public Circle safeZoneCircle;

    public SafeZoneAnnotation(@NonNull final Context context,
                              @NonNull final b.g.a.j requestManager,
                              @NonNull final MapFactory projection, final MapApi mapApi) {
        super(context, requestManager, projection, mapApi);
    }

    @Override
    public void update(final Object dataToUpdate) {
        // A null data field marks the first update.
        if (null == data) {
            updateZone((SafeZone) dataToUpdate);
            // Clears any circle still on the map before the new one is added.
            remove();
            // Create circle
            final TypedValue colorBackgroundAttr = new TypedValue();
            // The fill and stroke colours come from theme attributes, so the circle follows the
            // active theme.
            context.getTheme().resolveAttribute(AttrIds.safeZoneFillColor, colorBackgroundAttr, true);
            final TypedValue colorStrokeAttr = new TypedValue();
            context.getTheme().resolveAttribute(AttrIds.safeZoneStrokeColor, colorStrokeAttr, true);
            // The stroke width is 2 dp converted to pixels, and the circle id is the safe zone id.
            safeZoneCircle = mapController.addCircle(
                    projection.newCircleOptions(
                            ((SafeZone) data).getId(),
                            points.get(0),    // Center
                            ((SafeZone) data).getRadius(),
                            WearHelper.dpToPx(context, 2.0f),
                            context.getColor(colorStrokeAttr.resourceId),
                            context.getColor(colorBackgroundAttr.resourceId)));
        } else {
            final SafeZone newData = (SafeZone) dataToUpdate;
            final Location newLocation = newData.getLocation();
            final LatLng2 newPoint = projection.newLatLng(newLocation.getLatitude(), newLocation.getLongitude());
            // Example: a zone whose center stays the same while its radius changes from 100 to 150
            // triggers a redraw; an identical center and radius leave the circle alone.
            final boolean forceRefresh = !Objects.equals(points.get(0), newPoint) || ((SafeZone) data).getRadius() != newData.getRadius();

            if (forceRefresh) {
                updateZone(newData);
                // Reuses the existing circle rather than adding a new one.
                safeZoneCircle.update(points.get(0), ((SafeZone) data).getRadius());
            }
        }
    }

    @Override
    public void remove() {
        if (null != safeZoneCircle) {
            safeZoneCircle.remove();
        }
    }

    public void updateZone(@NonNull final SafeZone newData) {
        data = newData;
        final Location newLocation = newData.getLocation();
        // points becomes a one-element list holding the zone center, which update reads as
        // points.get(0).
        this.points = Arrays.asList(projection.newLatLng(newLocation.getLatitude(), newLocation.getLongitude()));
    }
}
