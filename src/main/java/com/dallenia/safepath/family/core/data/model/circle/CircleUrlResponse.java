/*
 * Extends the status holder with a list of CircleCategory results. Equality and hashing first
 * defer to the parent's status and then take in the list.
 */
package com.dallenia.safepath.family.core.data.model.circle;

import java.util.List;
import java.util.Objects;

public class CircleUrlResponse extends CircleResponse {
    private List<CircleCategory> results;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CircleUrlResponse response = (CircleUrlResponse) o;
        // List equality compares elements pairwise in order using CircleCategory.equals, so the
        // same categories in a different order do not match; two null lists count as equal.
        return Objects.equals(results, response.results);
    }

    public List<CircleCategory> getResults() {
        return this.results;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), results);
    }

    public void setResults(List<CircleCategory> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "CircleUrlResponse{" + super.toString() +
                "result=" + results +
                '}';
    }
}
