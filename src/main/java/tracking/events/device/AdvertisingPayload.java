/*
 * Component event that carries the advertising opt-out object under advertising_info; the
 * with-method stores it and returns this for chaining.
 */
package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisingPayload
    extends ComponentEvent
{

    @SerializedName("advertising_info")
    @Expose
    private AdvertisingOptOut advertisingInfo;

    public AdvertisingPayload withAdvertisingInfo(AdvertisingOptOut advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
        return this;
    }

}
