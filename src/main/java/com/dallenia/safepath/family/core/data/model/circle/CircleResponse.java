/*
 * Carries a single integer status and bases equals, hashCode and toString on it alone;
 * CircleUrlResponse extends it.
 */
package com.dallenia.safepath.family.core.data.model.circle;

import java.util.Objects;

public class CircleResponse {
    private int status;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means a plain CircleResponse never equals a CircleUrlResponse,
        // even with the same status.
        if (o == null || getClass() != o.getClass()) return false;
        CircleResponse response = (CircleResponse) o;
        return status == response.status;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CircleResponse{" +
                " status=" + status +
                '}';
    }
}
