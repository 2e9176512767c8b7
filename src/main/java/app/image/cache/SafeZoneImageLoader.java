package app.image.cache;

import android.location.Location;

import app.map.api.LatLng2;
import app.map.api.MapFactory;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.dallenia.safepath.family.core.data.model.UISafeZone;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Model loader for safe zone images.
 */
public class SafeZoneImageLoader extends BaseGlideUrlLoader<UISafeZone> {

	/**
	 * Private, so instances come only from the factory below.
	 */
	private SafeZoneImageLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
		super(concreteLoader);
	}

	/**
	 * Every safe zone is handled.
	 *
	 * @param model
	 *
	 * @return always true
	 */
	@Override
	public boolean handles(UISafeZone model) {
		// Accepts every UISafeZone model.
		return true;
	}

	/** Outline colour of the zone circle drawn on the static map. */
	private static final int ZONE_OUTLINE_COLOR = 0xFF1E88E5;
	private static final int ZONE_OUTLINE_POINTS = 64;
	private static final double EARTH_RADIUS_METERS = 6371000d;

	/**
	 * The static map of the zone from the app's map provider: centred on the zone, zoomed so its
	 * circle spans half the shorter side of the image, with the circle drawn as an outline. No
	 * URL (the load fails) while no map provider or no location is set.
	 */
	@Override
	protected String getUrl(UISafeZone model, int width, int height, Options options) {
		MapFactory factory = MapFactory.FactoryHolder.INSTANCE.getFactory();
		Location center = model.getSafeZone() == null ? null : model.getSafeZone().getLocation();
		if (factory == null || center == null) {
			return null;
		}
		double latitude = center.getLatitude();
		double longitude = center.getLongitude();
		double radius = Math.max(model.getSafeZone().getRadius(), 1f);
		int side = Math.max(Math.min(width, height), 1);
		// Web Mercator: 156543.03392 * cos(latitude) / 2^zoom metres per pixel.
		double zoom = Math.log(156543.03392d * Math.cos(Math.toRadians(latitude)) * side / (4d * radius)) / Math.log(2d);
		zoom = Math.max(0d, Math.min(20d, zoom));

		List<LatLng2> outline = new ArrayList<>();
		double angularRadius = radius / EARTH_RADIUS_METERS;
		double lat1 = Math.toRadians(latitude);
		double lon1 = Math.toRadians(longitude);
		for (int i = 0; i <= ZONE_OUTLINE_POINTS; i++) {
			double bearing = 2d * Math.PI * i / ZONE_OUTLINE_POINTS;
			double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angularRadius)
					+ Math.cos(lat1) * Math.sin(angularRadius) * Math.cos(bearing));
			double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(angularRadius) * Math.cos(lat1),
					Math.cos(angularRadius) - Math.sin(lat1) * Math.sin(lat2));
			outline.add(factory.newLatLng(Math.toDegrees(lat2), Math.toDegrees(lon2)));
		}
		return factory.newStaticMapUrlBuilder()
				.setCenter(latitude, longitude)
				.setSize(width, height)
				.setZoom(zoom)
				.addPolyline(factory.encodePath(outline), ZONE_OUTLINE_COLOR, 3)
				.build();
	}

	public static class SafeZoneImageLoaderFactory implements ModelLoaderFactory<UISafeZone, InputStream> {
		@Override
		public ModelLoader<UISafeZone, InputStream> build(MultiModelLoaderFactory multiFactory) {
			// Wraps the loader the multi-factory provides for GlideUrl to InputStream.
			return new SafeZoneImageLoader(multiFactory.build(GlideUrl.class, InputStream.class));
		}

		@Override
		public void teardown() {
		}
	}
}
