package com.dallenia.safepath.family.core.data.model;

/** One page of an onboarding slide show: its picture, title and description. */
public class SlideItem {
    private final int imageResource;
    private final String title;
    private final String description;

    public SlideItem(int imageResource, String title, String description) {
        this.imageResource = imageResource;
        this.title = title;
        this.description = description;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
