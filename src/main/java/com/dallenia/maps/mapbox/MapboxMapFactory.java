package com.dallenia.maps.mapbox;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.map.api.BitmapConsumer;
import app.map.api.CircleOptions;
import app.map.api.LatLng2;
import app.map.api.LatLngBoundsBuilder;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapViewBase;
import app.map.api.MarkerOptions;
import app.map.api.PolylineOptions;
import app.map.api.SonarOptions;
import app.map.api.StaticMapUrlBuilder;

import com.mapbox.api.staticmap.v1.StaticMapCriteria;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The map implementation named by the manifest's map_provider_implementation_class meta-data
 * (BaseApplication makes it through its (Context, SharedPreferences) constructor): the Mapbox
 * value objects of this package, paths in the polyline encoding (precision 5), and Mapbox map
 * views. The Mapbox renderer is not here (its MapView is a stand-in that draws nothing) and the
 * first commit has no MapApi over a MapboxMap: a loaded map view or fragment reports ready with
 * the renderer's stand-in map, which keeps what the screens put on it.
 */
public class MapboxMapFactory extends MapFactory.BaseMapFactory {

    private static final int POLYLINE_PRECISION = 5;

    private final Context context;

    public MapboxMapFactory(Context context, SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        this.context = context.getApplicationContext();
    }

    /** The map of a view is the renderer's stand-in (SupportMapFragment.StandInMap), ready at once. */
    @Override
    public void loadView(MapApi.OnMapReadyCallback2 callback, MapViewBase mapView, Activity activity) {
        callback.onMapReady(new SupportMapFragment.StandInMap(this::newLatLng));
    }

    @Override
    public void loadMapFragment(MapApi.OnMapReadyCallback2 callback, Fragment fragment) {
        callback.onMapReady(new SupportMapFragment.StandInMap(this::newLatLng));
    }

    /** Mapbox tiles are 512 pixels, twice the 256 of the zoom levels the callers give. */
    @Override
    public float getNormalizedZoom(float zoomLevel) {
        return zoomLevel - 1f;
    }

    @Override
    public StaticMapUrlBuilder newStaticMapUrlBuilder() {
        return new MapboxStaticMapUrlBuilder(context,
                context.getString(com.dallenia.geocoding.mapbox.R.string.geocoding_provider_key),
                StaticMapCriteria.STREET_STYLE);
    }

    @Override
    public LatLngBoundsBuilder newLatLngBoundsBuilder() {
        return new MapboxLatLngBoundsBuilder();
    }

    @Override
    public LatLng2 newLatLng(double latitude, double longitude) {
        return new MapboxLatLng(new LatLng(latitude, longitude));
    }

    @Override
    public BitmapConsumer newMarkerBitmap(Context context) {
        return new MapboxMarkerBitmap();
    }

    @Override
    public MarkerOptions newMarkerOptions(String id, LatLng2 position, int elevation, boolean clickable) {
        return new MapboxMarkerOptions(context, id, position, elevation, clickable);
    }

    @Override
    public CircleOptions newCircleOptions(String id, LatLng2 position, double radius, float strokeWidth,
                                          int strokeColor, int fillColor) {
        return new MapboxCircleOptions(context, id, position, radius, strokeWidth, fillColor, strokeColor);
    }

    @Override
    public SonarOptions newSonarOptions(String id, LatLng2 latLng, float radius, int elevation, int fillColor) {
        return new MapboxSonarOptions(id, latLng, radius, elevation, fillColor);
    }

    @Override
    public PolylineOptions newPolylineOptions(String id, List<? extends LatLng2> path, float width, int color,
                                              int elevation) {
        return new MapboxPolylineOptions(context, id, new ArrayList<>(path), width, color, elevation);
    }

    @Override
    public MapViewBase newMapView(boolean zoomEnabled, boolean scrollEnabled) {
        return new MapboxMapView(new MapView(context));
    }

    @Override
    public Fragment newSupportMapFragment(boolean zoomEnabled, boolean scrollEnabled) {
        return new SupportMapFragment();
    }

    @Override
    public List<LatLng2> decodePath(String encoded) {
        List<LatLng2> path = new ArrayList<>();
        for (Point point : PolylineUtils.decode(encoded, POLYLINE_PRECISION)) {
            path.add(newLatLng(point.latitude(), point.longitude()));
        }
        return path;
    }

    @Override
    public String encodePath(List<? extends LatLng2> path) {
        List<Point> points = new ArrayList<>();
        for (LatLng2 latLng : path) {
            points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        return PolylineUtils.encode(points, POLYLINE_PRECISION);
    }
}
