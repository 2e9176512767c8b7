// Stand-in for Mapbox's SupportMapFragment (the map renderer is not here): a fragment with an empty view, and the map it would show, ready at once, keeping what the app puts on it.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.map.api.BitmapConsumer;
import app.map.api.Circle;
import app.map.api.CircleOptions;
import app.map.api.LatLng2;
import app.map.api.LatLngBounds2;
import app.map.api.MapApi;
import app.map.api.MapStyle;
import app.map.api.Marker;
import app.map.api.MarkerOptions;
import app.map.api.Polyline;
import app.map.api.PolylineOptions;
import app.map.api.Sonar;
import app.map.api.SonarOptions;

public class SupportMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * The map that a loaded map view or fragment reports ready: it draws nothing and keeps the
     * markers, circles, sonars and lines on it (by id) and the camera's target. The last one made
     * is {@link #last}.
     */
    public static final class StandInMap implements MapApi {
        public static volatile StandInMap last;

        public final Map<String, MarkerOptions> markers = new LinkedHashMap<>();
        public final Map<String, CircleOptions> circles = new LinkedHashMap<>();
        public final Map<String, SonarOptions> sonars = new LinkedHashMap<>();
        public final Map<String, PolylineOptions> polylines = new LinkedHashMap<>();
        private final List<OnCameraChangeListener> idleListeners = new ArrayList<>();
        private final LatLngFactory latLngs;
        private MapStyle style = MapStyle.Streets;
        private LatLng2 target;
        private float zoom;

        /** Makes the platform's LatLng2 for a point (the map factory's newLatLng). */
        public interface LatLngFactory {
            LatLng2 newLatLng(double latitude, double longitude);
        }

        public StandInMap(LatLngFactory latLngs) {
            this.latLngs = latLngs;
            this.target = latLngs.newLatLng(0, 0);
            last = this;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public MapStyle getStyle() {
            return style;
        }

        @Override
        public void setStyle(MapStyle style) {
            this.style = style;
        }

        @Override
        public void toggleStyle() {
            style = style == MapStyle.Streets ? MapStyle.Hybrid : MapStyle.Streets;
        }

        @Override
        public LatLng2 getCameraPositionTarget() {
            return target;
        }

        @Override
        public void addOnUserMoveListener(OnUserMoveListener listener) {
        }

        @Override
        public void addOnStyleChangedListener(OnStyleChangedListener listener) {
        }

        @Override
        public void addOnMapClickListener(OnMapClickListener listener) {
        }

        @Override
        public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        }

        @Override
        public void setOnCameraIdleListener(OnCameraChangeListener listener) {
            // one idle listener at a time; null takes it off
            idleListeners.clear();
            if (listener != null) {
                idleListeners.add(listener);
            }
        }

        @Override
        public void setOnCameraMoveListener(OnCameraChangeListener listener) {
        }

        @Override
        public void setOnMapLoadedListener(OnMapLoadedListener listener) {
            listener.onMapLoaded();
        }

        @Override
        public void animateCamera(LatLng2 target, float zoomLevel, int duration) {
            moveCamera(target, zoomLevel);
        }

        @Override
        public void animateCamera(LatLngBounds2 latLngBounds, int paddingLeft, int paddingTop, int paddingRight,
                                  int paddingBottom, int duration) {
            moveCamera(latLngBounds.getCenter(), zoom);
        }

        @Override
        public void animateCamera(LatLngBounds2 latLngBounds, int paddingX, int paddingY, OnCircleClickListener callback) {
            moveCamera(latLngBounds.getCenter(), zoom);
            if (callback != null) {
                callback.onFinish();
            }
        }

        /** The camera stops at once where it is sent; the idle listeners hear of it. */
        @Override
        public void moveCamera(LatLng2 target, float zoomLevel) {
            this.target = target;
            this.zoom = zoomLevel;
            for (OnCameraChangeListener listener : new ArrayList<>(idleListeners)) {
                listener.onCameraChange(target, zoomLevel, 0, 0);
            }
        }

        @Override
        public LatLng2 getProjectionLocation(PointF point) {
            return target;
        }

        @Override
        public void setPadding(Integer left, Integer top, Integer right, Integer bottom) {
        }

        @Override
        public void setGesturesEnabled(boolean isEnabled) {
        }

        @Override
        public Marker addMarker(final MarkerOptions options) {
            markers.put(options.getId(), options);
            return new Marker(options.getId()) {
                @Override
                public void remove() {
                    markers.remove(getId());
                }

                @Override
                public void updateInfoWindow(BitmapConsumer bitmap) {
                    options.setInfoWindowBitmap(bitmap);
                }

                @Override
                public void updateIcon(BitmapConsumer bitmap) {
                    options.setMarkerBitmap(bitmap);
                }

                @Override
                public void updatePosition(LatLng2 position) {
                    options.setPosition(position);
                }
            };
        }

        @Override
        public Circle addCircle(CircleOptions options) {
            circles.put(options.getId(), options);
            return new Circle(options.getId()) {
                @Override
                public void remove() {
                    circles.remove(getId());
                }

                @Override
                public void update(LatLng2 position, double radius) {
                }
            };
        }

        @Override
        public Sonar addSonar(SonarOptions options) {
            sonars.put(options.getId(), options);
            return new Sonar(options.getId(), options.getRadius()) {
                @Override
                public void update(LatLng2 position) {
                }

                @Override
                public void remove() {
                    sonars.remove(getId());
                }

                @Override
                public void animate(float bottomLayer, float topLayer) {
                }
            };
        }

        @Override
        public Polyline addPolyline(PolylineOptions options) {
            polylines.put(options.getId(), options);
            return new Polyline(options.getId()) {
                @Override
                public void remove() {
                    polylines.remove(getId());
                }
            };
        }
    }
}
