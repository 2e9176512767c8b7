/*
 * Store search payload on AbstractPayload with a search uuid and a search latitude and longitude.
 */
package app.store.model;

import app.analytics.model.AbstractPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSearchPayload extends AbstractPayload {
    @SerializedName("store_search_uuid")
    @Expose
    private String storeSearchUuid;

    /**
     * These are boxed Doubles, so an unset coordinate is null rather than 0.0.
     */
    @SerializedName("search_lat")
    @Expose
    private Double searchLat;

    @SerializedName("search_long")
    @Expose
    private Double searchLong;

    public StoreSearchPayload() {
    }
}
