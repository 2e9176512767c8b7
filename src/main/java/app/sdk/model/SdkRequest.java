package app.sdk.model;


import app.sdk.result.ExtensionEntry;
import b.l.f.o.a;

import java.util.List;

/**
 * Request body fields. Any field left unset stays null.
 */
public class SdkRequest {
    @a
    public String operation;

    @a
    public String transactionId;

    @a
    public String message;

    @a
    public ProtocolKeyList protocolKeys;

    @a
    public AppLabelResolver appInfo;

    @a
    public DeviceInfo deviceInfo;

    @a
    public String username;

    @a
    public List<EmptyMarker> protocols;

    @a
    public String registrationId;

    @a
    public List<Object> extras;

    @a
    public List<ExtensionEntry> deviceInfos;

    @a
    public String serverUrl;

    /**
     * Operations come in INIT and FINISH pairs, plus LIST_REG and DELETE_REG, which stand alone.
     */
    public enum Operation {
        INIT_REG,
        FINISH_REG,
        INIT_AUTH,
        FINISH_AUTH,
        INIT_OOB_REG,
        FINISH_OOB_REG,
        INIT_OOB_AUTH,
        FINISH_OOB_AUTH,
        LIST_REG,
        DELETE_REG
    }
}
