/*
 * Click listener that switches the map between Streets and Hybrid styles and disables the search
 * image after a switch; without a map only the closing b.l.e.x.h.y0 call runs.
 */
package app.safezone.listeners;

import android.view.View;

import app.map.api.MapApi;
import app.map.api.MapStyle;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class MapStyleToggleListener implements View.OnClickListener {
    public final SafeZoneManagementActivity activity;

    public MapStyleToggleListener(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mapController.hasMap()) {
            MapApi map = activity.mapController.map;
            MapStyle currentStyle = map.getStyle();
            MapStyle streets = MapStyle.Streets;
            // Only Streets maps to Hybrid; Hybrid or any other current style goes to Streets, so
            // two clicks starting from Hybrid end on Hybrid again.
            MapStyle newStyle = currentStyle == streets ? MapStyle.Hybrid : streets;
            map.setStyle(newStyle);
            activity.binding.imageViewSearch.setEnabled(false);
        }
        b.l.e.x.h.y0(activity);
    }
}
