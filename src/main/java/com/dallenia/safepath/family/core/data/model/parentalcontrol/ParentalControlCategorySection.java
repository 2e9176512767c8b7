package com.dallenia.safepath.family.core.data.model.parentalcontrol;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of one age group sorted into the sections the filter list shows: privacy and
 * safety, platforms, other categories, and those not visible for the age group (not listed).
 */
public class ParentalControlCategorySection {
    private final List<ParentalControlCategory> privacyAndSafetyCategories = new ArrayList<>();
    private final List<ParentalControlCategory> platforms = new ArrayList<>();
    private final List<ParentalControlCategory> categories = new ArrayList<>();
    private final List<ParentalControlCategory> nonVisibleCategories = new ArrayList<>();

    public List<ParentalControlCategory> getPrivacyAndSafetyCategories() {
        return privacyAndSafetyCategories;
    }

    public List<ParentalControlCategory> getPlatforms() {
        return platforms;
    }

    public List<ParentalControlCategory> getCategories() {
        return categories;
    }

    public List<ParentalControlCategory> getNonVisibleCategories() {
        return nonVisibleCategories;
    }
}
