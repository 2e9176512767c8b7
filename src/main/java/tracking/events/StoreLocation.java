package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreLocation {


    /**
     * Boxed Double, so an unknown coordinate stays null and is left out instead of being sent as
     * 0.0.
     */
    @SerializedName("store_lat")
    @Expose
    private Double storeLat;

    @SerializedName("store_long")
    @Expose
    private Double storeLong;

    @SerializedName("store_definition")
    @Expose
    private String storeDefinition;

    /**
     * the id of the store
     */
    @SerializedName("store_id")
    @Expose
    private String storeId;

    /**
     * The type of store
     */
    @SerializedName("store_type")
    @Expose
    private String storeType;



    /**
     * Resets the latitude; the argument is ignored.
     */
    public void clearStoreLat(Double value) {
        this.storeLat = null;
    }

    /**
     * Resets the longitude; the argument is ignored.
     */
    public void clearStoreLong(Double value) {
        this.storeLong = null;
    }

    /**
     * As with the other clear methods, the parameter is ignored and the key drops from default
     * Gson output.
     */
    public void clearStoreDefinition(String value) {
        this.storeDefinition= null;
    }

    public void clearStoreId(String value) {
        this.storeId= null;
    }

    public void clearStoreType(String value) {
        this.storeType= null;
    }

}
