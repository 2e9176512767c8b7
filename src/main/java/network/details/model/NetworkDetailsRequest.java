/*
 * Holds the transaction id and device public key, sent as trans_id and Device_PK, plus the headers
 * used for the POST in SaveDetailsFunction.
 */
package network.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Objects;

public class NetworkDetailsRequest {
    @SerializedName("trans_id")
    @Expose
    private String transId;
    @SerializedName("Device_PK")
    @Expose
    private String publicKey;
    /**
     * This map has no Expose or SerializedName, so whether it reaches the JSON depends on how the
     * Gson instance is configured.
     */
    public HashMap<String, String> oauthHeaders;

    public NetworkDetailsRequest() {
        oauthHeaders = new HashMap<>();
        // Every new request starts with a JSON Content-Type header; other headers can be added to
        // the same map.
        oauthHeaders.put("Content-Type", "application/json");
    }

    public boolean isValid() {
        // Both fields must be non-null and non-empty, so a transId of "" gives false whatever the
        // key holds.
        return transId != null && !transId.isEmpty() && publicKey != null && !publicKey.isEmpty();
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NetworkDetailsRequest that = (NetworkDetailsRequest) o;
        return (Objects.equals(transId, that.transId) && Objects.equals(publicKey, that.publicKey)
                && Objects.equals(oauthHeaders, that.oauthHeaders));
    }

    @Override
    public int hashCode() {
        return Objects.hash(transId, publicKey, oauthHeaders);
    }

    @Override
    public String toString() {
        return "NetworkDetailsRequest{" +
                "transId='" + transId + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", oauthHeaders=" + oauthHeaders +
                '}';
    }
}
