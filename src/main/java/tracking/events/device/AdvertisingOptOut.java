package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisingOptOut {

    /**
     * Whether the user opted out of advertising
     * 
     */
    @SerializedName("advertising_opt_out")
    @Expose
    private Boolean advertisingOptOut;

    /**
     * Whether the user opted out of advertising
     * 
     */
    public AdvertisingOptOut withAdvertisingOptOut(Boolean advertisingOptOut) {
        // Null leaves "advertising_opt_out" out of the JSON, unlike an explicit false.
        this.advertisingOptOut = advertisingOptOut;
        return this;
    }

}
