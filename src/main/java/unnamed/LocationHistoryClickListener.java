/*
 * Handles the map buttons of LocationHistoryActivity. Pattern 1 recenters the map through the
 * activity's static recenterMap. Pattern 0 switches the map style once the map is ready and then
 * disables the style button. The annotation manager is a lateinit field, so a click before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.map.annotation.MapControllerBase;
import app.history.ui.LocationHistoryMapController;
import app.map.api.MapApi;
import app.map.api.MapStyle;

import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationHistoryClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public LocationHistoryClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                LocationHistoryActivity.recenterMap((LocationHistoryActivity) this.$receiver);
                return;
            }
            throw null;
        }
        LocationHistoryActivity locationHistoryActivity = (LocationHistoryActivity) this.$receiver;
        LocationHistoryMapController annotationManager = locationHistoryActivity.locationHistoryAnnotationManager;
        if (annotationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationHistoryAnnotationManager");
            throw null;
        }
        // Before the map is ready, the click does nothing, so both the style and the button stay
        // as they are.
        if (annotationManager.isMapReady()) {
            MapControllerBase annotationManager2 = locationHistoryActivity.locationHistoryAnnotationManager;
            if (annotationManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationHistoryAnnotationManager");
                throw null;
            }
            MapApi map = annotationManager2.map;
            MapStyle style = map.getStyle();
            // Streets is the default target and is replaced by Hybrid only when the current style
            // is already Streets: Streets becomes Hybrid, and Hybrid or any other style becomes
            // Streets.
            MapStyle mapStyle = MapStyle.Streets;
            if (style == mapStyle) {
                mapStyle = MapStyle.Hybrid;
            }
            map.setStyle(mapStyle);
            ImageView imageView = locationHistoryActivity.getBinding().mapStyleImageView;
            Intrinsics.checkNotNull(imageView, "binding.mapStyleImageView");
            // The style button is disabled after each switch, and nothing here enables it again.
            imageView.setEnabled(false);
        }
    }
}
