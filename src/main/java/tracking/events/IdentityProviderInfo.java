package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every method here sets its field to null, dropping that key from default Gson output. The
 * parameter value plays no part.
 */
public class IdentityProviderInfo {

    @SerializedName("idp_price")
    @Expose
    private String idpPrice;
    @SerializedName("idp_soc")
    @Expose
    private String idpSoc;
    @SerializedName("idp_name")
    @Expose
    private String idpName;


    /**
     * Resets the price; the argument is ignored.
     */
    public void clearIdpPrice(String value) {
        this.idpPrice = null;
    }

    /**
     * Resets the soc value; the argument is ignored.
     */
    public void clearIdpSoc(String value) {
        this.idpSoc = null;
    }

    /**
     * Resets the name; the argument is ignored.
     */
    public void clearIdpName(String value) {
        this.idpName = null;
    }


}
