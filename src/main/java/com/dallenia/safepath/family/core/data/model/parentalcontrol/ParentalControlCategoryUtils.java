/*
 * Static, stateless helpers for parental-control categories. Range checks sort a numeric id into
 * general category, platform or privacy-and-safety, using the bounds declared in
 * ParentalControlCategory. One check looks at the Facebook and Instagram entries of a list, and
 * one builds an icon request whose URL is formed from a base URL and an icon id.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol;

import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.CATEGORY_FACEBOOK_ID;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.CATEGORY_GOOGLE_SAFE_SEARCH_ID;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.CATEGORY_ID_MAX;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.CATEGORY_ID_MIN;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.CATEGORY_INSTAGRAM_ID;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.CATEGORY_UNKNOWN_ID;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.CATEGORY_YOUTUBE_RESTRICTED_ID;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.PLATFORM_CATEGORY_ID_MAX;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.PLATFORM_CATEGORY_ID_MIN;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.PLATFORM_CATEGORY_ID_RANGE2_MIN;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.PRIVACY_AND_SAFETY_ID_MAX;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory.PRIVACY_AND_SAFETY_ID_MIN;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.image.cache.CachedFileLoader;
import app.image.cache.DownloadCache;

import b.g.a.i;
import b.g.a.j;

import com.dallenia.safepath.family.core.data.model.ProfileBlockableState;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ParentalControlCategoryUtils {

	/**
	 * Appended to the base icon URL; an icon id of "42" yields "/ic_42.png".
	 */
	@SuppressWarnings("SpellCheckingInspection")
	private static final String ICON_PATH_FORMAT = "/ic_%s.png";

	private ParentalControlCategoryUtils() {

	}

	/**
	 * Reports whether exactly one of the Facebook and Instagram entries is Off while the other is
	 * not Off, with a missing entry counting as not Off. For example, Facebook On with Instagram
	 * Off gives true, both Off gives false, and Facebook absent with Instagram Off gives true
	 * because null differs from Off. The list must not be null, since the loop dereferences it.
	 */
	public static boolean checkFacebookAndInstagramConditions(List<ParentalControlCategory> categories) {
		ProfileBlockableState facebook = null;
		ProfileBlockableState instagram = null;

		// If the Facebook or Instagram id occurs more than once, the state of the last matching
		// entry is the one kept.
		for (ParentalControlCategory category : categories) {
			if (ParentalControlCategoryUtils.isFacebookPlatform(category.getId())) {
				facebook = category.getState();
			} else if (ParentalControlCategoryUtils.isInstagramPlatform(category.getId())) {
				instagram = category.getState();
			}
		}

		if (facebook != ProfileBlockableState.Off && instagram == ProfileBlockableState.Off) {
			return true;
		}

		return instagram != ProfileBlockableState.Off && facebook == ProfileBlockableState.Off;
	}

	/**
	 * Returns null when the base URL or the icon id is null or empty. Otherwise it builds the full
	 * icon URL and, when the expiration in seconds is positive, sets up the request for the
	 * download cache.
	 */
	@Nullable
	public static i<Drawable> getIconRequestBuilder(j glide, String iconURL, String iconId, int expiration) {
		if (TextUtils.isEmpty(iconURL) || TextUtils.isEmpty(iconId)) {
			return null;
		}

		// Locale.ROOT keeps the formatted path independent of the device locale.
		String url = iconURL + String.format(Locale.ROOT, ICON_PATH_FORMAT, iconId);

		// Converts seconds to milliseconds, so 3600 gives 3,600,000. A value of 0 or below leaves
		// the builder as glide.u returned it.
		long expirationMillis = TimeUnit.SECONDS.toMillis(expiration);
		i<Drawable> requestBuilder = glide.u(url);
		// Only icons with an expiration are tied to the download cache
		if (expirationMillis > 0L) {
			// An icon whose file was just deleted for reload (pendingDeletes) skips the memory cache.
			requestBuilder.B(DownloadCache.pendingDeletes.contains(url));
			requestBuilder.I(new CachedFileLoader<>(glide, url, expirationMillis));
		}
		return requestBuilder;
	}

	/**
	 * True for 0x02 to 0x3F (general plus unknown) and for 0xC0 to 0xFF (privacy and safety).
	 * 0x00, 0x01 and the platform ids 0x40 to 0xBF are not categories.
	 */
	public static boolean isCategory(int categoryId) {
		return categoryId >= CATEGORY_ID_MIN && categoryId <= CATEGORY_ID_MAX
				|| isPrivacyAndSafetyCategory(categoryId)
				|| categoryId == CATEGORY_UNKNOWN_ID;
	}

	/**
	 * True for 0x40 to 0xBF and for 256 and above. These ranges do not overlap those accepted by
	 * isCategory, so no id passes both checks.
	 */
	public static boolean isCategoryPlatform(int categoryId) {
		return categoryId >= PLATFORM_CATEGORY_ID_MIN && categoryId <= PLATFORM_CATEGORY_ID_MAX
				|| categoryId >= PLATFORM_CATEGORY_ID_RANGE2_MIN;
	}

	public static boolean isFacebookPlatform(int categoryId) {
		return categoryId == CATEGORY_FACEBOOK_ID;
	}

	public static boolean isGoogleSafeSearchCategory(int categoryId) {
		return categoryId == CATEGORY_GOOGLE_SAFE_SEARCH_ID;
	}

	public static boolean isInstagramPlatform(int categoryId) {
		return categoryId == CATEGORY_INSTAGRAM_ID;
	}

	/**
	 * Covers 0xC0 to 0xFF, which includes the ad-blocking, Google safe-search and YouTube
	 * restricted ids.
	 */
	public static boolean isPrivacyAndSafetyCategory(int categoryId) {
		return categoryId >= PRIVACY_AND_SAFETY_ID_MIN && categoryId <= PRIVACY_AND_SAFETY_ID_MAX;
	}

	public static boolean isYouTubeRestrictedCategory(int categoryId) {
		return categoryId == CATEGORY_YOUTUBE_RESTRICTED_ID;
	}

}
