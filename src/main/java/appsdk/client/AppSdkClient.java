/*
 * Bridges an Android activity to a client SDK proxy loaded by reflection, turning Base64 JSON
 * messages into SDK calls and back. The constructor finds a proxy, initialize() wraps it in an
 * SdkClient stored in v2Client, and only after that can initV2Operation or sendToClient run
 * operations through it. sendToClient decodes the incoming request, prepares it, dispatches on the
 * operation, and re-encodes the outgoing request as the reply. A shared SdkClient.ongoingInits
 * counter tracks overlapping registration and authentication starts, and failures reach the caller
 * as errors built by ExceptionMapper.
 */
package appsdk.client;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.sdk.model.EmptyMarker;
import app.sdk.result.ExtensionList;
import app.sdk.result.ExtensionRequest;
import app.sdk.result.SdkClient;
import app.sdk.result.SdkResult;
import app.sdk.result.ExtensionEntry;
import app.sdk.result.ResultType;
import app.sdk.model.SdkRequest;
import app.sdk.model.SdkRequest.Operation;
import app.extension.processor.ExtensionProcessor;
import app.config.Charsets;
import app.config.Logger2;

import b.l.e.x.h;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Wraps the reflectively loaded client SDK and runs its operations through an SdkClient instance
 * that initialize() creates.
 */
public class AppSdkClient {

    /**
     * Stays null until initialize() succeeds; sendToClient requires it and fails with
     * NullPointerException otherwise.
     */
    public SdkClient v2Client;
    public Activity activity;
    public Context context;
    /**
     * Set by the constructor and cleared by initialize() when the SDK reports a failed init, after
     * which initialize() throws Client not available.
     */
    public IAppSDK appSdk;

    /**
     * Fails with AppSDKException NOT_INSTALLED when neither client mode can be constructed, so a
     * constructed instance always holds a proxy.
     */
    public AppSdkClient(Activity activity) {
        ProtocolType protocolType = ProtocolType.UAF;
        this.activity = null;
        // Logging is forced on while probing so the proxy attempts are recorded, then restored to
        // the caller's setting after the loop.
        boolean loggingWasEnabled = Logger2.enabled;
        Logger2.enabled = true;
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        this.context = applicationContext;
        IAppSDK iAppSDK = null;
        // Try the local client first, then the remote one
        for (IAppSDK.ClientMode clientMode : new IAppSDK.ClientMode[]{IAppSDK.ClientMode.LOCAL_CLIENT, IAppSDK.ClientMode.REMOTE_CLIENT}) {
            try {
                // The proxy class is loaded by name and built with its ClientMode constructor; the
                // first mode that succeeds ends the loop, so REMOTE_CLIENT is tried only after
                // LOCAL_CLIENT throws one of the caught reflection errors.
                iAppSDK = (IAppSDK) Class.forName("com.dorrotro.android.client.appsdk.uaf.UafAppSDKProxy").getConstructor(new Class[]{IAppSDK.ClientMode.class}).newInstance(new Object[]{clientMode});
                Logger2.log(4, "ConfigReporter", "Client Proxy: " + protocolType + "_" + clientMode);
                break;
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | InstantiationException e) {
                Logger2.logException(6, "AppSDKFactory", "Protocol type not supported", e);
            }
        }
        Logger2.enabled = loggingWasEnabled;
        if (iAppSDK != null) {
            this.appSdk = iAppSDK;
        } else {
            throw new AppSDKException(ResultType.NOT_INSTALLED, "AppSDK for " + protocolType + " is not available");
        }
        if (iAppSDK == null) {
            timber.log.Timber.e("Client not available", new Object[0]);
        }
    }

    /**
     * Does nothing once v2Client is set; otherwise asks the SDK to initialize with the application
     * context and wraps it in a new SdkClient.
     */
    public void initialize() {
        if (this.v2Client == null) {
            IAppSDK iAppSDK = this.appSdk;
            if (iAppSDK != null) {
                ResultType initResult = iAppSDK.initialize(this.context);
                ResultType alreadyInitialized = ResultType.ALREADY_INITIALIZED;
                // An ALREADY_INITIALIZED result is treated as success and also creates v2Client.
                if (initResult == alreadyInitialized) {
                    initResult = ResultType.SUCCESS;
                }
                if (initResult != alreadyInitialized) {
                    ResultType success = ResultType.SUCCESS;
                    if (initResult == success) {
                        SdkClient appSdk2 = new SdkClient(this.context);
                        IAppSDK clientSdk = this.appSdk;
                        // A new SdkClient must not already hold a client; otherwise this throws
                        // instead of replacing it.
                        if (appSdk2.sdk == null) {
                            appSdk2.sdk = clientSdk;
                            this.v2Client = appSdk2;
                            timber.log.Timber.i("V2 REST APIs will be used", new Object[0]);
                            return;
                        }
                        throw new AppSDKException(alreadyInitialized, "Only one AppSDK instance allowed per AppSDK2");
                    }
                    // Dropping the proxy here makes any later initialize() throw Client not
                    // available instead of retrying the init.
                    this.appSdk = null;
                    timber.log.Timber.i("Init result: %s", new Object[]{initResult.toString()});
                    throw new IllegalStateException("Could not initialize client");
                }
            } else {
                throw new IllegalStateException("Client not available");
            }
        }
    }

    /**
     * Runs one operation with the current activity and returns the result's data string when the
     * status is SUCCESS. Any exception inside the try, including a NullPointerException when
     * initialize() has not run, is replaced by the library-exception error from the catch.
     */
    public String initV2Operation(SdkClient.Operation requestType) throws ASDKException {
        try {
            SdkClient.Options options = new SdkClient.Options();
            options.activity = this.activity;
            SdkClient.Result prepare = this.v2Client.run(requestType, options);
            if (prepare.status == ResultType.SUCCESS) {
                StringBuilder sb = new StringBuilder();
                sb.append("DORROTRO initOperation::");
                String str = prepare.data;
                sb.append(str);
                timber.log.Timber.d(sb.toString(), new Object[0]);
                return str;
            }
            throw ExceptionMapper.getInstance().customError(ErrorCode.NOK_NOK_SERVER_DOWN, "initOperation failed with result status " + prepare.status);
        } catch (Exception e) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NOK_NOK_LIBRARY_EXCEPTION, "Nok Nok library exception");
        }
    }

    /**
     * Takes a URL-safe Base64 JSON request, runs it through the SDK and returns the Base64 reply,
     * or possibly null when no reply is required. Requires a successful initialize(); every
     * non-SUCCESS outcome becomes a mapped server-down error.
     */
    public String sendToClient(MessageMode messageMode, String str) throws ASDKException {
        boolean policyCheck = true;
        SdkClient.Result result;
        SdkClient.Options options = new SdkClient.Options();
        options.activity = this.activity;
        if (messageMode != MessageMode.POLICY_CHECK) {
            policyCheck = false;
        }
        // POLICY_CHECK messages set skipCounter, which keeps them out of the ongoingInits count
        // below.
        options.skipCounter = policyCheck;
        HashMap<String, String> hashMap = new HashMap<>();
        // The four parameter keys are present but all mapped to null.
        hashMap.put("serverEndPoint", null);
        hashMap.put("tlsServerCertificate", null);
        hashMap.put("cid_pubkey", null);
        hashMap.put("tlsUnique", null);
        options.params = hashMap;
        SdkClient appSdk2 = this.v2Client;
        Objects.requireNonNull(appSdk2);
        // Null, empty or the literal text undefined skip decoding and end as
        // INVALID_SERVER_RESPONSE, which the final status check turns into an error.
        if (str == null || str.isEmpty() || str.equals("undefined")) {
            result = new SdkClient.Result();
            result.status = ResultType.INVALID_SERVER_RESPONSE;
        } else {
            SdkRequest request = new SdkRequest();
            SdkRequest outgoing = new SdkRequest();
            ExtensionRequest sdkContext = new ExtensionRequest();
            Charset charset = Charsets.utf8;
            // Flag 8 is Base64.URL_SAFE, so the input is expected to use - and _ in place of + and
            // /.
            byte[] decode = Base64.decode(str.getBytes(charset), 8);
            SdkRequest incoming = (SdkRequest) h.L1(SdkRequest.class).cast(new Gson().fromJson(new String(decode, charset), (Type) SdkRequest.class));
            // Only these fields of the decoded message are copied into the request; outgoing
            // starts empty and is filled by the processors and the SDK reply.
            request.transactionId = incoming.transactionId;
            request.username = incoming.username;
            request.registrationId = incoming.registrationId;
            request.protocolKeys = incoming.protocolKeys;
            request.appInfo = incoming.appInfo;
            request.deviceInfo = incoming.deviceInfo;
            request.serverUrl = incoming.serverUrl;
            request.protocols = incoming.protocols;
            request.message = incoming.message;
            request.extras = incoming.extras;
            List<ExtensionEntry> deviceInfos = incoming.deviceInfos;
            request.deviceInfos = deviceInfos;
            // Extension processors run in the finish phase against outgoing, with an empty
            // ExtensionList when the message carries no deviceInfos.
            appSdk2.runProcessors(deviceInfos == null ? new ExtensionList() : new ExtensionList(deviceInfos), outgoing, ExtensionProcessor.Phase.finish);
            // The operation is the enum constant named by the username field; a name that matches
            // no constant throws here, outside the try, before any counting happens.
            Operation operation = Operation.valueOf(request.username);
            result = new SdkClient.Result();
            boolean counted = false;
            try {
                // Registration and authentication starts are counted to detect overlapping operations
                if (options.skipCounter || !(operation.equals(Operation.INIT_REG) || operation.equals(Operation.INIT_AUTH))) {
                    counted = false;
                } else {
                    // Example: if one INIT_REG is still running, this call raises the count to 2
                    // and logs the overlap warning; every exit path below decrements it again when
                    // counted is true.
                    int incrementAndGet = SdkClient.ongoingInits.incrementAndGet();
                    counted = true;
                    if (incrementAndGet > 1) {
                        Logger2.log(5, "AppSDK2", "Overlapping process. Ongoing operations: " + incrementAndGet);
                    }
                }
                result.status = ResultType.SUCCESS;
                // prepareRequest fills sdkContext and may change result.status; a non-SUCCESS
                // status skips processing and undoes the count.
                appSdk2.prepareRequest(options, request, outgoing, sdkContext, result);
                if (result.status != ResultType.SUCCESS) {
                    if (counted) {
                        SdkClient.ongoingInits.decrementAndGet();
                    }
                } else {
                    Logger2.log(4, "AppSDK2", "Processing " + operation);
                    if (operation.ordinal() != 9) {
                        switch (operation.ordinal()) {
                            case 0:
                            case 2:
                            case 4:
                            case 6:
                                // Operations with ordinals 0, 2, 4 and 6 send sdkContext to the
                                // SDK and take its status as the result.
                                SdkResult reply = appSdk2.sdk.process(sdkContext);
                                result.status = reply.status;
                                JsonObject jsonObject = new Gson().fromJson(reply.data, JsonObject.class);
                                if (reply.status.equals(ResultType.SUCCESS)) {
                                    // On success the SDK reply message goes into
                                    // outgoing.serverUrl and outgoing is encoded with flags 10,
                                    // URL_SAFE plus NO_WRAP, so the reply has no line breaks.
                                    outgoing.serverUrl = reply.message;
                                    byte[] encode = Base64.encode(new Gson().toJson(outgoing, SdkRequest.class).getBytes(charset), 10);
                                    result.data = new String(encode, charset);
                                    break;
                                }
                                break;
                            case 1:
                            case 3:
                            case 5:
                            case 7:
                                // Ordinals 1, 3, 5 and 7 succeed without calling the SDK and leave
                                // result.data null, so under WITH_RESPONSE they end in the
                                // no-response error.
                                result.status = ResultType.SUCCESS;
                                break;
                            default:
                                throw new IllegalArgumentException("Operation id " + operation + " is not supported");
                        }
                    } else {
                        // Ordinal 9 calls the SDK once per protocol entry with the same
                        // sdkContext; with no entries the status stays SUCCESS.
                        List<EmptyMarker> entries = request.protocols;
                        if (entries != null && entries.size() > 0) {
                            for (EmptyMarker protocolEntry : request.protocols) {
                                if (appSdk2.sdk.getProtocolType() != ProtocolType.UAF && appSdk2.sdk.getProtocolType() == ProtocolType.FIDO2) {
                                    Operation.DELETE_REG.name();
                                }
                                Objects.requireNonNull(protocolEntry);
                                SdkResult entryReply = appSdk2.sdk.process(sdkContext);
                                // Only the first failing status is kept: entry statuses SUCCESS,
                                // A, B yield A.
                                if (result.status == ResultType.SUCCESS && !entryReply.status.equals(ResultType.SUCCESS)) {
                                    result.status = entryReply.status;
                                }
                            }
                        }
                    }
                    if (counted) {
                        SdkClient.ongoingInits.decrementAndGet();
                    }
                }
            } catch (AppSDKException e) {
                Logger2.log(6, "AppSDK2", e.getMessage());
                AppSDKException appSDKException = e;
                // An AppSDKException from preparation or processing is not rethrown; its status
                // becomes the result status and is reported by the check below.
                result.status = appSDKException.status;
                if (counted) {
                    SdkClient.ongoingInits.decrementAndGet();
                }
            } catch (Throwable th) {
                if (counted) {
                    SdkClient.ongoingInits.decrementAndGet();
                }
                // Other throwables propagate unchanged after the counter is released.
                throw th;
            }
        }
        if (result.status != ResultType.SUCCESS) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NOK_NOK_SERVER_DOWN, "process failed with status: " + result.status);
        } else if (messageMode != MessageMode.WITH_RESPONSE || result.data != null) {
            timber.log.Timber.d("DORROTRO sendToClientV2Api::" + result.data, new Object[0]);
            return result.data;
        } else {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NOK_NOK_SERVER_DOWN, "no response message from client");
        }
    }

    /**
     * Chooses how sendToClient treats a missing reply and whether the call joins the
     * overlapping-operation count.
     */
    public enum MessageMode {
        WITH_RESPONSE,
        WITHOUT_RESPONSE,
        POLICY_CHECK
    }
}
