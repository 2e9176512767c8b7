/*
 * Represents a header row in a history list with a title, an image URL and an avatar flag, all set
 * once in the constructor. There are no setters, so a header's fields stay fixed from this class.
 * Equality and hashing include the parent's, then these three fields.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class HistoryItemHeader extends HistoryItem {

    private String title;
    private String imageUrl;
    private boolean showAvatar;

    public HistoryItemHeader(String title, String imageUrl, boolean showAvatar) {
        // Sets the item type to HEADER in the parent before storing the fields.
        super(ItemType.HEADER);
        this.title = title;
        this.imageUrl = imageUrl;
        this.showAvatar = showAvatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Requires the parent's fields to match as well, not only title, image and flag.
        if (!super.equals(o)) return false;
        HistoryItemHeader that = (HistoryItemHeader) o;
        return showAvatar == that.showAvatar &&
                Objects.equals(title, that.title) &&
                Objects.equals(imageUrl, that.imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title, imageUrl, showAvatar);
    }

    /**
     * Returns the avatar flag under the same name as the field instead of a getter name such as
     * isShowAvatar.
     */
    public boolean showAvatar() {
        return showAvatar;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HistoryItemHeader{");
        sb.append("title='").append(title).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", showAvatar=").append(showAvatar);
        // Appends the parent's toString after this class's closing brace, for example
        // HistoryItemHeader{...} followed by the HistoryItem text.
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
