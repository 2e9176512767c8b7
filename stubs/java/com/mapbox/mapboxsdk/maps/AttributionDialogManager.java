// Stand-in for the Mapbox Maps SDK AttributionDialogManager (not served): lists the map's attributions in a dialog.
package com.mapbox.mapboxsdk.maps;

import android.app.AlertDialog;
import android.content.Context;

public class AttributionDialogManager {
    protected final Context context;
    protected final MapboxMap mapboxMap;

    public AttributionDialogManager(Context context, MapboxMap mapboxMap) {
        this.context = context;
        this.mapboxMap = mapboxMap;
    }

    protected void showAttributionDialog(String[] attributionTitles) {
        new AlertDialog.Builder(context).setItems(attributionTitles, null).show();
    }
}
