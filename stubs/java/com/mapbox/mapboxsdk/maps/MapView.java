// Stand-in for the Mapbox Maps SDK MapView (not served; the map renderer is not rebuilt): a plain view that follows the lifecycle calls and draws no map.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    /** nativeMapView: none, as nothing is rendered. */
    public NativeMapView e;
    /** mapRenderer: none. */
    public Object f;
    /** The surface the renderer draws on: none. */
    public GLSurfaceView j;
    /** destroyed. */
    public boolean k;
    private boolean started;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** onCreate(savedInstanceState). */
    public void f(Bundle savedInstanceState) {
        k = false;
    }

    /** onDestroy(). */
    public void g() {
        k = true;
    }

    /** onSaveInstanceState(outState). */
    public void h(Bundle outState) {
        outState.putBoolean("mapbox_started", started);
    }

    /** onStart(). */
    public void i() {
        started = true;
    }

    /** onStop(). */
    public void j() {
        started = false;
    }
}
