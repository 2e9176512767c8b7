package uaf.protocol.message.types;

import com.google.gson.annotations.SerializedName;

/**
 * The UAF message of the FIDO UAF client API: the protocol message and optional additional data.
 */
public class UafMessage {
    @SerializedName("uafProtocolMessage")
    public String protocolMessage;

    @SerializedName("additionalData")
    public Object additionalData;
}
