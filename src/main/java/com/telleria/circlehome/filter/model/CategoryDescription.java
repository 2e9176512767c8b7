package com.telleria.circlehome.filter.model;

/**
 * The description row shown under an expanded filter setting: the setting's id, a fixed row name
 * and the setting's description.
 */
public class CategoryDescription extends CategoryInfo {

    private final String description;

    public CategoryDescription(int id, String name, String description) {
        super(id, name);
        this.description = description == null ? "" : description;
    }

    public String getDescription() {
        return description;
    }
}
