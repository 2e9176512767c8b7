/*
 * Gson-exposed request body carrying the operation, transaction, message, keys, app and device
 * details, user, registration and server URL; no field has an initializer, so each starts null.
 */
package app.sdk.model;


import app.sdk.result.ExtensionEntry;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SdkRequest {
    /**
     * Stored as a String, not as the Operation enum below.
     */
    @Expose
    public String operation;

    @Expose
    public String transactionId;

    @Expose
    public String message;

    @Expose
    public ProtocolKeyList protocolKeys;

    @Expose
    public AppLabelResolver appInfo;

    @Expose
    public DeviceInfo deviceInfo;

    @Expose
    public String username;

    @Expose
    public List<EmptyMarker> protocols;

    @Expose
    public String registrationId;

    @Expose
    public List<Object> extras;

    @Expose
    public List<ExtensionEntry> deviceInfos;

    @Expose
    public String serverUrl;

    /**
     * Ten steps: start and finish for registration, authentication and their OOB forms, plus
     * listing and deleting registrations.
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
