/*
 * Adds the result of a store search to StoreSearchEvent: a success flag, a failure reason, a count
 * of stores found and a duration. Gson serializes these together with the inherited fields in one
 * JSON object. Its with-methods return StoreSearchOutcome, but the inherited withSearchLat and the
 * others return StoreSearchEvent, so outcome calls must come first in a chain.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSearchOutcome
    extends StoreSearchEvent
{

    /**
     * Boxed so the key can be absent; unboxing a null getSearchSuccess result into a boolean
     * throws NullPointerException.
     */
    @SerializedName("search_success")
    @Expose
    private Boolean searchSuccess;
    @SerializedName("search_fail_reason")
    @Expose
    private String searchFailReason;
    /**
     * A Long count with no lower bound checked here. A null value leaves the key out under Gson's
     * default null handling.
     */
    @SerializedName("stores_found")
    @Expose
    private Long storesFound;
    @Expose
    private Long duration;

    /**
     * 
     * @return
     *     The storesFound
     */
    public Long getStoresFound() {
        return storesFound;
    }

    /**
     * 
     * @param storesFound
     *     The stores_found
     */
    public void setStoresFound(Long storesFound) {
        this.storesFound = storesFound;
    }

    /**
     * 
     * @param storesFound
     *     The stores_found
     */
    public StoreSearchOutcome withStoresFound(Long storesFound) {
        // For example, new
        // StoreSearchOutcome().withStoresFound(3L).withSearchSuccess(true).withSearchLat(lat)
        // compiles. Calling withSearchLat first would leave a StoreSearchEvent, which has no
        // withStoresFound.
        this.storesFound = storesFound;
        return this;
    }

    /**
     * 
     * @return
     *     The searchSuccess
     */
    public Boolean getSearchSuccess() {
        return searchSuccess;
    }

    /**
     * 
     * @param searchSuccess
     *     The search_success
     */
    public void setSearchSuccess(Boolean searchSuccess) {
        this.searchSuccess = searchSuccess;
    }

    /**
     * 
     * @param searchSuccess
     *     The search_success
     */
    public StoreSearchOutcome withSearchSuccess(Boolean searchSuccess) {
        this.searchSuccess = searchSuccess;
        return this;
    }

    /**
     * 
     * @return
     *     The searchFailReason
     */
    public String getSearchFailReason() {
        return searchFailReason;
    }

    /**
     * 
     * @param searchFailReason
     *     The search_fail_reason
     */
    public void setSearchFailReason(String searchFailReason) {
        this.searchFailReason = searchFailReason;
    }

    /**
     * 
     * @param searchFailReason
     *     The search_fail_reason
     */
    public StoreSearchOutcome withSearchFailReason(String searchFailReason) {
        this.searchFailReason = searchFailReason;
        return this;
    }

    /**
     * 
     * @return
     *     The duration
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public StoreSearchOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

}
