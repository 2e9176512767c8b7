package com.telleria.circlehome.filter.model;

/** The row describing the selected filter level (age category) above its settings. */
public class AgeCategoryDescription extends CategoryInfo {

    private final String description;

    public AgeCategoryDescription(int id, String ageCategory, String description, int viewType) {
        super(id, ageCategory);
        this.description = description == null ? "" : description;
        setViewType(viewType);
    }

    public String getDescription() {
        return description;
    }
}
