/*
 * Switches the map between street and hybrid style on each click, and does nothing until the
 * controller has a map.
 */
package app.devicemap;

import android.view.View;

import app.map.api.MapApi;
import app.map.api.MapStyle;

public final class MapStyleToggleClick implements View.OnClickListener {
    public final MapFragment fragment;

    public MapStyleToggleClick(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        MapFragment fragment2 = this.fragment;
        // The map field is set by attachMap, so a click that comes before that is ignored here.
        if (fragment2.mapState.hasMap()) {
            MapApi map = fragment2.mapState.map;
            MapStyle style = map.getStyle();
            MapStyle streets = MapStyle.Streets;
            // Any style other than Streets, Hybrid included, switches to Streets; only Streets
            // goes to Hybrid.
            map.setStyle(style == streets ? MapStyle.Hybrid : streets);
            fragment2.binding.secondImageView.setEnabled(false);
            // AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
            fragment2.binding.secondImageView.sendAccessibilityEvent(32768);
        }
    }
}
