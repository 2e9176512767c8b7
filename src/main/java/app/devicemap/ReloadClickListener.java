/*
 * Click listener that only zooms the map back to the devices; it does not reload any data itself.
 */
package app.devicemap;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final MapFragment fragment;

    public ReloadClickListener(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.zoomToDevices();
    }
}
