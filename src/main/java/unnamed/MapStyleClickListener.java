/*
 * Click handler for the trip details screen. Code 0 flips the map between the Streets and Hybrid
 * styles, then disables the style image view. Code 1 passes the activity to its static trip action
 * handler.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.map.api.MapApi;
import app.map.api.MapStyle;

import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MapStyleClickListener implements View.OnClickListener {

    public final int branch;
    public final Object activity;


    public MapStyleClickListener(int branch, Object tripDetailsActivity) {
        this.branch = branch;
        this.activity = tripDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            TripDetailsActivity.handleTripAction((TripDetailsActivity)this.activity);
        } else {
            MapApi mapApi = ((TripDetailsActivity)this.activity).getTripAnnotationManager().map;
            if (mapApi != null) {
                // Only Streets switches to Hybrid; any other style, Hybrid included, switches to
                // Streets. With no map yet, the style is left alone but the image view is still
                // disabled below.
                MapStyle mapStyle = mapApi.getStyle() == MapStyle.Streets ? MapStyle.Hybrid : MapStyle.Streets;
                mapApi.setStyle(mapStyle);
            }
            ImageView mapStyleImageView = ((TripDetailsActivity)this.activity).getBinding().mapStyleImageView;
            Intrinsics.checkNotNull(mapStyleImageView, "binding.mapStyleImageView");
            mapStyleImageView.setEnabled(false);
        }
    }
}
