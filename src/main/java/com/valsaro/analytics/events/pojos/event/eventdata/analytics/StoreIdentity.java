/*
 * Gson data holder describing a store: id, latitude, longitude, definition and type under
 * snake_case JSON keys. Each field has a getter, a setter and a chainable with-method that returns
 * this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreIdentity {

    @SerializedName("store_id")
    @Expose
    private String storeId;

    /**
     * A boxed Double rather than double, so an unset coordinate stays null and default Gson leaves
     * store_lat out instead of writing 0.0. For example, withStoreLat(40.5) alone yields
     * {"store_lat":40.5}.
     */
    @SerializedName("store_lat")
    @Expose
    private Double storeLat;

    /**
     * Boxed the same way as storeLat. Latitude and longitude are independent, so one can be set
     * without the other, and no range is checked.
     */
    @SerializedName("store_long")
    @Expose
    private Double storeLong;

    @SerializedName("store_definition")
    @Expose
    private String storeDefinition;

    @SerializedName("store_type")
    @Expose
    private String storeType;

    /**
     * 
     * @return
     *     The storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * 
     * @param storeId
     *     The store_id
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public StoreIdentity withStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * 
     * @return
     *     The storeLat
     */
    public Double getStoreLat() {
        return storeLat;
    }

    /**
     * 
     * @param storeLat
     *     The store_lat
     */
    public void setStoreLat(Double storeLat) {
        this.storeLat = storeLat;
    }

    /**
     * Autoboxing lets a plain double literal be passed here.
     */
    public StoreIdentity withStoreLat(Double storeLat) {
        this.storeLat = storeLat;
        return this;
    }

    /**
     * 
     * @return
     *     The storeLong
     */
    public Double getStoreLong() {
        return storeLong;
    }

    /**
     * 
     * @param storeLong
     *     The store_long
     */
    public void setStoreLong(Double storeLong) {
        this.storeLong = storeLong;
    }

    public StoreIdentity withStoreLong(Double storeLong) {
        this.storeLong = storeLong;
        return this;
    }

    /**
     * 
     * @return
     *     The storeDefinition
     */
    public String getStoreDefinition() {
        return storeDefinition;
    }

    /**
     * 
     * @param storeDefinition
     *     The store_definition
     */
    public void setStoreDefinition(String storeDefinition) {
        this.storeDefinition = storeDefinition;
    }

    public StoreIdentity withStoreDefinition(String storeDefinition) {
        this.storeDefinition = storeDefinition;
        return this;
    }

    /**
     *
     * @return
     *     The storeType
     */
    public String getStoreType() {
        return storeType;
    }

    /**
     *
     * @param storeType
     *     The store_type
     */
    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    /**
     * Like every with-method here, it assigns the field and returns this so calls can chain.
     */
    public StoreIdentity withStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }
}
