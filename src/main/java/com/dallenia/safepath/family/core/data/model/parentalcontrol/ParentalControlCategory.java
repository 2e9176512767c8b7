/*
 * Describes one parental-control entry: a filter category, a platform or a privacy-and-safety
 * option, with its id, texts, time-limit state and blockable state. It also holds the age groups
 * it is visible for and the ones it is off by default for. The id constants give the ranges that
 * ParentalControlCategoryUtils uses to classify an id, and the VIEW_TYPE constants name values for
 * the viewType field. Entries are filled through setters and compared with equals over every
 * field.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.ProfileBlockableState;

import java.util.List;
import java.util.Objects;

public class ParentalControlCategory {

	/**
	 * This has the same value as PRIVACY_AND_SAFETY_ID_MIN, so the ad-blocking id is the first id
	 * of the privacy-and-safety range 0xC0 to 0xFF.
	 */
	public static final int ID_ADBLOCKING = 0xC0;
	public static final int PRIVACY_AND_SAFETY_ID_MIN = 0xC0;
	public static final int PRIVACY_AND_SAFETY_ID_MAX = 0xFF;
	/**
	 * General categories take 0x02 to 0x3E, and the unknown category 0x3F sits right after them,
	 * so together they cover 0x02 to 0x3F.
	 */
	public static final int CATEGORY_ID_MIN = 0x02;
	public static final int CATEGORY_ID_MAX = 0x3E;
	public static final int CATEGORY_UNKNOWN_ID = 0x3F;
	/**
	 * Facebook (0x40) and Instagram (0x42) fall inside the platform range 0x40 to 0xBF. Google
	 * safe search (0xC1) and YouTube restricted (0xC2) fall inside the privacy-and-safety range.
	 */
	public static final int CATEGORY_FACEBOOK_ID = 0x40;
	public static final int CATEGORY_INSTAGRAM_ID = 0x42;
	public static final int CATEGORY_GOOGLE_SAFE_SEARCH_ID = 0xC1;
	public static final int CATEGORY_YOUTUBE_RESTRICTED_ID = 0xC2;
	public static final int PLATFORM_CATEGORY_ID_MIN = 0x40;
	public static final int PLATFORM_CATEGORY_ID_MAX = 0xBF;
	/**
	 * Platform ids continue from 0x100 (256) upward with no upper bound, past the
	 * privacy-and-safety range that ends at 0xFF.
	 */
	public static final int PLATFORM_CATEGORY_ID_RANGE2_MIN = 0x0100;

	public static final int VIEW_TYPE_FILTER_DESCRIPTION = 0;
	public static final int VIEW_TYPE_HEADER = 1;
	public static final int VIEW_TYPE_PLATFORM = 2;
	public static final int VIEW_TYPE_CATEGORY = 3;
	public static final int VIEW_TYPE_PRIVACY_AND_SAFETY = 4;

	/**
	 * Starts at 0, which equals VIEW_TYPE_FILTER_DESCRIPTION, until setViewType is called.
	 */
	private int viewType;
	private int id;
	private String website;
	private String description;
	private String name;

	private String mainCategory;
	private ParentalControlTimeLimitState timeLimits;

	/**
	 * New entries start On. equals compares state, but hashCode leaves it out.
	 */
	private ProfileBlockableState state = ProfileBlockableState.On;

	/**
	 * Either list may be null, which the two membership checks below treat as holding no age
	 * group.
	 */
	private List<ProfileAgeGroup> visibleFor;
	private List<ProfileAgeGroup> defaultOffFor;

	public ParentalControlCategory() {
	}

	/**
	 * Sets only id and name, so viewType stays 0 and state stays On.
	 */
	public ParentalControlCategory(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ParentalControlCategory that = (ParentalControlCategory) o;

		// timeLimits and state are compared with ==, by identity. The two lists are compared with
		// List.equals, element by element in order.
		return id == that.id
				&& viewType == that.viewType
				&& Objects.equals(website, that.website)
				&& Objects.equals(description, that.description)
				&& timeLimits == that.timeLimits
				&& Objects.equals(name, that.name)
				&& Objects.equals(mainCategory, that.mainCategory)
				&& Objects.equals(visibleFor, that.visibleFor)
				&& Objects.equals(defaultOffFor, that.defaultOffFor)
				&& state == that.state;
	}

	public List<ProfileAgeGroup> getDefaultOffFor() {
		return defaultOffFor;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getMainCategory() {
		return mainCategory;
	}

	public String getName() {
		return name;
	}

	public ProfileBlockableState getState() {
		return state;
	}

	public ParentalControlTimeLimitState getTimeLimits() {
		return timeLimits;
	}

	public int getViewType() {
		return viewType;
	}

	public List<ProfileAgeGroup> getVisibleFor() {
		return visibleFor;
	}

	public String getWebsite() {
		return website;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, viewType, website, description, timeLimits, name, mainCategory, visibleFor, defaultOffFor);
	}

	/**
	 * Returns false when no defaultOffFor list has been set. Otherwise the list's contains
	 * decides, using ProfileAgeGroup's equals.
	 */
	public boolean isDefaultOffForAgeLevel(ProfileAgeGroup category) {
		if (defaultOffFor == null) {
			return false;
		}
		return defaultOffFor.contains(category);
	}

	/**
	 * Works the same way as isDefaultOffForAgeLevel, but against visibleFor, with a null list
	 * giving false.
	 */
	public boolean isVisibleForFilterLevel(ProfileAgeGroup filterCategory) {
		if (visibleFor == null) {
			return false;
		}
		return visibleFor.contains(filterCategory);
	}

	public void setDefaultOffFor(List<ProfileAgeGroup> list) {
		this.defaultOffFor = list;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMainCategory(String mainCategory) {
		this.mainCategory = mainCategory;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(ProfileBlockableState state) {
		this.state = state;
	}

	public void setTimeLimits(ParentalControlTimeLimitState timeLimits) {
		this.timeLimits = timeLimits;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setVisibleFor(List<ProfileAgeGroup> list) {
		this.visibleFor = list;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ParentalControlCategory{");
		sb.append("id=").append(id);
		sb.append(", website='").append(website).append('\'');
		sb.append(", description='").append(description).append('\'');
		sb.append(", timeLimits='").append(timeLimits).append('\'');
		sb.append(", name='").append(name).append('\'');
		sb.append(", mainCategory='").append(mainCategory).append('\'');
		sb.append(", visibleFor=").append(visibleFor);
		sb.append(", defaultOffFor=").append(defaultOffFor);
		sb.append('}');
		return sb.toString();
	}
}
