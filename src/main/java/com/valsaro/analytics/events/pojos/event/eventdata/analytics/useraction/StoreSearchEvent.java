/*
 * Records the location and id of a store search as a mutable Gson data object extending
 * AnalyticsEvent, with a setter and a chaining with-method for each field. StoreSearchOutcome
 * extends it, so these keys also appear in every outcome's JSON.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;

public class StoreSearchEvent
    extends AnalyticsEvent
{

    /**
     * Latitude and longitude are boxed Doubles, so either can be absent. No range check is made,
     * so a value outside the usual coordinate ranges is written as given.
     */
    @SerializedName("search_lat")
    @Expose
    private Double searchLat;
    @SerializedName("search_long")
    @Expose
    private Double searchLong;
    @SerializedName("store_search_uuid")
    @Expose
    private String storeSearchUuid;

    /**
     * 
     * @return
     *     The searchLat
     */
    public Double getSearchLat() {
        return searchLat;
    }

    /**
     * 
     * @param searchLat
     *     The search_lat
     */
    public void setSearchLat(Double searchLat) {
        this.searchLat = searchLat;
    }

    /**
     * 
     * @param searchLat
     *     The search_lat
     */
    public StoreSearchEvent withSearchLat(Double searchLat) {
        // Returns this so several fields can be set in one expression. It changes the same
        // instance rather than making a copy.
        this.searchLat = searchLat;
        return this;
    }

    /**
     * 
     * @return
     *     The searchLong
     */
    public Double getSearchLong() {
        return searchLong;
    }

    /**
     * 
     * @param searchLong
     *     The search_long
     */
    public void setSearchLong(Double searchLong) {
        this.searchLong = searchLong;
    }

    /**
     * 
     * @param searchLong
     *     The search_long
     */
    public StoreSearchEvent withSearchLong(Double searchLong) {
        this.searchLong = searchLong;
        return this;
    }

    /**
     * 
     * @return
     *     The storeSearchUuid
     */
    public String getStoreSearchUuid() {
        return storeSearchUuid;
    }

    /**
     * 
     * @param storeSearchUuid
     *     The store_search_uuid
     */
    public void setStoreSearchUuid(String storeSearchUuid) {
        this.storeSearchUuid = storeSearchUuid;
    }

    /**
     * 
     * @param storeSearchUuid
     *     The store_search_uuid
     */
    public StoreSearchEvent withStoreSearchUuid(String storeSearchUuid) {
        this.storeSearchUuid = storeSearchUuid;
        return this;
    }

}
