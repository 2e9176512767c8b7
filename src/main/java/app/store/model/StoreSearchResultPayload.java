/*
 * Store search outcome that adds a store count, a success flag, a failure reason and the query
 * text to StoreSearchPayload's uuid and coordinates.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSearchResultPayload extends StoreSearchPayload {
    public StoreSearchResultPayload() {
    }

    /**
     * This is a Long rather than a long, so zero stores found is sent as 0, while an unset count
     * stays null.
     */
    @SerializedName("stores_found")
    @Expose
    private Long storesFound;

    @SerializedName("search_success")
    @Expose
    private Boolean searchSuccess;

    @SerializedName("search_fail_reason")
    @Expose
    private String searchFailReason;

    public StoreSearchResultPayload setSearchFailReason(String searchFailReason) {
        this.searchFailReason = searchFailReason;
        return this;
    }

    public StoreSearchResultPayload setSearchSuccess(Boolean searchSuccess) {
        this.searchSuccess = searchSuccess;
        return this;
    }

    public StoreSearchResultPayload setStoresFound(Long storesFound) {
        this.storesFound = storesFound;
        return this;
    }

    @SerializedName("query")
    @Expose
    private String query;

    /**
     * Returns void, unlike the other setters here, so the query must be set in its own statement.
     */
    public void setQuery(String query) {
        this.query = query;
    }
}
