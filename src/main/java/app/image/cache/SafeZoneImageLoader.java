package app.image.cache;

import b.g.a.o.u.n;
import b.g.a.o.u.o;
import b.g.a.o.u.r;

import com.dallenia.safepath.family.core.data.model.UISafeZone;

import java.io.InputStream;

/**
 * Model loader for safe zone images.
 */
public class SafeZoneImageLoader extends b.g.a.o.u.y.a<UISafeZone> {

	/**
	 * Private, so instances come only from the factory below.
	 */
	private SafeZoneImageLoader(n<b.g.a.o.u.g, InputStream> concreteLoader) {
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
	public boolean a(UISafeZone model) {
		// Accepts every UISafeZone model.
		return true;
	}

	public static class SafeZoneImageLoaderFactory implements o<UISafeZone, InputStream> {
		@Override
		public n<UISafeZone, InputStream> c(r multiFactory) {
			// Wraps the loader the multi-factory provides for b.g.a.o.u.g to InputStream.
			return new SafeZoneImageLoader(multiFactory.c(b.g.a.o.u.g.class, InputStream.class));
		}

		@Override
		public void a() {
		}
	}
}
