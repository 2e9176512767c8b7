/*
 * Records an in-app subscription as a token and a product id, both given to the constructor and
 * replaceable by setters. Equality, hashing and toString cover both fields.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class InAppSubscription {

    private String token;
    private String productId;

    public InAppSubscription(String token, String productId) {
        this.token = token;
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InAppSubscription that = (InAppSubscription) o;
        // Two subscriptions are equal only when both the token and the product id match, and nulls
        // count as matching.
        return Objects.equals(token, that.token) &&
                Objects.equals(productId, that.productId);
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares; changing either one after storing the object
        // in a hashed collection changes its hash.
        return Objects.hash(token, productId);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints both the token and the product id in full, each between quotes.
        return "InAppSubscription{" +
                "token='" + token + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
