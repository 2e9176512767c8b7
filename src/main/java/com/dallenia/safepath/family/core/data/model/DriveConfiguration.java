/*
 * Holds four marker image URLs, a start and an end marker for each of two map styles, hybrid and
 * standard, as a mutable bean. Value equality, hashing and toString all cover the same four
 * fields, so two instances holding the same URLs behave as one key in hash collections.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class DriveConfiguration {

    /**
     * Each URL starts as null until its setter runs, and null is a valid value in equals, hashCode
     * and toString.
     */
    private String hybridMapEndMarkerUrl;
    private String hybridMapStartMarkerUrl;
    private String standardMapEndMarkerUrl;
    private String standardMapStartMarkerUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain DriveConfiguration, even with identical URLs.
        if (o == null || getClass() != o.getClass()) return false;
        DriveConfiguration that = (DriveConfiguration) o;
        // Objects.equals treats two nulls as equal, so two freshly created instances compare
        // equal.
        return Objects.equals(hybridMapStartMarkerUrl, that.hybridMapStartMarkerUrl) &&
                Objects.equals(hybridMapEndMarkerUrl, that.hybridMapEndMarkerUrl) &&
                Objects.equals(standardMapStartMarkerUrl, that.standardMapStartMarkerUrl) &&
                Objects.equals(standardMapEndMarkerUrl, that.standardMapEndMarkerUrl);
    }

    public String getHybridMapEndMarkerUrl() {
        return hybridMapEndMarkerUrl;
    }

    public String getHybridMapStartMarkerUrl() {
        return hybridMapStartMarkerUrl;
    }

    public String getStandardMapEndMarkerUrl() {
        return standardMapEndMarkerUrl;
    }

    public String getStandardMapStartMarkerUrl() {
        return standardMapStartMarkerUrl;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps equal objects in the same
        // hash bucket; changing a URL after insertion into a HashSet changes the hash.
        return Objects.hash(hybridMapStartMarkerUrl, hybridMapEndMarkerUrl, standardMapStartMarkerUrl, standardMapEndMarkerUrl);
    }

    public void setHybridMapEndMarkerUrl(String hybridMapEndMarkerUrl) {
        this.hybridMapEndMarkerUrl = hybridMapEndMarkerUrl;
    }

    public void setHybridMapStartMarkerUrl(String hybridMapStartMarkerUrl) {
        this.hybridMapStartMarkerUrl = hybridMapStartMarkerUrl;
    }

    public void setStandardMapEndMarkerUrl(String standardMapEndMarkerUrl) {
        this.standardMapEndMarkerUrl = standardMapEndMarkerUrl;
    }

    public void setStandardMapStartMarkerUrl(String standardMapStartMarkerUrl) {
        this.standardMapStartMarkerUrl = standardMapStartMarkerUrl;
    }

    @Override
    public String toString() {
        // Prints null fields as the text null inside the quotes, for example
        // hybridMapStartMarkerUrl='null'.
        return "DriveConfiguration{" +
                "hybridMapStartMarkerUrl='" + hybridMapStartMarkerUrl + '\'' +
                ", hybridMapEndMarkerUrl='" + hybridMapEndMarkerUrl + '\'' +
                ", standardMapStartMarkerUrl='" + standardMapStartMarkerUrl + '\'' +
                ", standardMapEndMarkerUrl='" + standardMapEndMarkerUrl + '\'' +
                '}';
    }
}
