/*
 * Builds the serialized request for an IAppSDK operation. run initializes the SDK once, creates an
 * SdkRequest with device and app info, and, unless skipped, lets the extension processors add
 * entries. It then picks protocol keys by the SDK's protocol type and returns the request as
 * Base64-encoded JSON in a Result. prepareRequest builds a similar outgoing request from an
 * incoming one and seeds default extensions from config. The processor list lives on the
 * process-wide ExtensionContext and is filled by the first constructor to reach it, so every
 * client shares it, as all share ongoingInits; sdk starts null and has to be assigned before run.
 */
package app.sdk.result;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import app.config.AppSdkConfig;
import app.config.Charsets;
import app.config.Logger2;
import app.extension.processor.ExtensionContext;
import app.extension.processor.ExtensionProcessor;
import app.extension.processor.JailbreakProcessor;
import app.extension.processor.LocationProcessor;
import app.extension.processor.ProcessorList;
import app.extension.processor.SafetyNetProcessor;
import app.extension.processor.WifiSsidProcessor;
import app.sdk.model.AppLabelResolver;
import app.sdk.model.DeviceInfo;
import app.sdk.model.ProtocolKey;
import app.sdk.model.ProtocolKeyList;
import app.sdk.model.ResultList;
import app.sdk.model.SdkRequest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkClient {
    /**
     * Shared by all instances: run increments it only for REG or AUTH without skipCounter and
     * decrements it in finally, so a value above 1 means such runs overlap.
     */
    public static final AtomicInteger ongoingInits;
    public static final String VERSION = "7.0.0.746";

    public final Context context;
    public IAppSDK sdk;
    /**
     * Wraps the processor list shared through ExtensionContext, so processors loaded by an earlier
     * client are reused here.
     */
    public ProcessorList processorList;
    /**
     * Set by ensureInitialized only after the SDK reports SUCCESS or ALREADY_INITIALIZED.
     */
    public boolean initialized;


    /**
     * Outcome of run: status is set on every path that returns, and data holds the Base64 request
     * only on SUCCESS.
     */
    public static class Result {
        @Expose
        public ResultType status;
        @Expose
        public String data;
    }

    public static enum Operation {
        REG,
        AUTH,
        OOB_REG,
        OOB_AUTH,
        DELETE_REG,
        TRANSACT,
        CHECK_REG,
        CHECK_AUTH,
        CHECK_TRANSACT;

        private Operation() {
        }
    }


    /**
     * Caller input: run needs activity for device and app info, skipCounter turns off both the
     * processors and the overlap counter, and prepareRequest copies params.
     */
    public static class Options {
        @Expose
        public boolean skipCounter;
        public Activity activity;
        @Expose
        public Map<String, String> params;
    }

    static {
        ongoingInits = new AtomicInteger(0);
    }

    public SdkClient(Context context) {
        this.sdk = null;
        this.initialized = false;
        // Holding the application context keeps this client from retaining the caller's activity
        // or another short-lived context.
        this.context = context.getApplicationContext();
        // Double-checked creation: the unlocked test skips the lock once a context exists, and the
        // locked retest stops two threads from each creating one.
        if (ExtensionContext.current == null) {
            synchronized (ExtensionContext.class) {
                if (ExtensionContext.current == null) {
                    ExtensionContext.current = new ExtensionContext(this.context);
                }
            }
        }
        ExtensionContext extensionContext = ExtensionContext.current;
        // Filling under the class lock means only the first client builds the processors; later
        // clients find the list non-null and go straight to wrapping it.
        synchronized (ExtensionContext.class) {
        if (extensionContext.processors == null) {
            ArrayList<ExtensionProcessor> builtIn = new ArrayList<>();
            extensionContext.processors = builtIn;
            builtIn.add(new JailbreakProcessor(extensionContext.context));
            extensionContext.processors.add(new LocationProcessor(extensionContext.context));
            extensionContext.processors.add(new SafetyNetProcessor(extensionContext.context));
            // Built-ins go in this fixed order, ahead of any configured ones, and runProcessors
            // calls them in list order.
            extensionContext.processors.add(new WifiSsidProcessor(extensionContext.context));
            // Additional processors are configured by class name and need a (Context) constructor
            JsonElement element = AppSdkConfig.getInstance(extensionContext.context).getConfig(AppSdkConfig.ConfigKey.customExtensions);
            if (element != null) {
                // The config value must be a JSON array of strings; getAsJsonArray and getAsString
                // throw on other shapes.
                for (JsonElement item : element.getAsJsonArray()) {
                    String className = item.getAsString();
                    try {
                        // A failure here, such as an unknown name, a class that is not an
                        // ExtensionProcessor or one lacking a public constructor of that shape, is
                        // logged and skips only that name.
                        ExtensionProcessor processor = (ExtensionProcessor) Class.forName(className).asSubclass(ExtensionProcessor.class)
                                .getConstructor(Context.class).newInstance(extensionContext.context);
                        extensionContext.processors.add(processor);
                    } catch (Exception e) {
                        Logger2.logException(6, "ExtensionLoader", "Unable to load extension class :" + className, e);
                    }
                }
            }
        }
        }
        List<ExtensionProcessor> processors = extensionContext.processors;
        this.processorList = new ProcessorList(processors);
        Logger2.log(4, "ConfigReporter", "AppSDK version: V2");
    }

    /**
     * Synchronized so concurrent runs initialize the SDK once; a failing result throws
     * AppSDKException and leaves initialized false, so the next call tries again.
     */
    public final synchronized void ensureInitialized() {
        if (!this.initialized) {
            ResultType result = this.sdk.initialize(this.context);
            if (result != ResultType.SUCCESS && result != ResultType.ALREADY_INITIALIZED) {
                throw new AppSDKException(result);
            } else {
                this.initialized = true;
            }
        }
    }

    /**
     * Fills outRequest and extensionRequest from an incoming request, or only sets result to
     * NOT_COMPATIBLE when its transactionId is not "1.0"; outRequest's protocol key list starts
     * empty.
     */
    public final void prepareRequest(Options options, SdkRequest request, SdkRequest outRequest, ExtensionRequest extensionRequest, Result result) {
        if (options.activity == null) {
            throw new IllegalArgumentException("RpData.callerActivity is null");
        }
        if (!request.transactionId.equals("1.0")) {
            result.status = ResultType.NOT_COMPATIBLE;
        } else {
            // Requires a username plus either a registrationId or the username "DELETE_REG":
            // username "REG" with a null registrationId throws PROTOCOL_ERROR, while "DELETE_REG"
            // proceeds without one.
            if (request.username != null && (request.registrationId != null || request.username.equals(Operation.DELETE_REG.name()))) {
                outRequest.transactionId = "1.0";
                outRequest.protocolKeys = new ProtocolKeyList();
                outRequest.deviceInfo = new DeviceInfo(this.context);
                AppLabelResolver appLabelResolver = new AppLabelResolver();
                appLabelResolver.loadAppLabel(this.context, this.context.getPackageName());
                outRequest.appInfo = appLabelResolver;
                extensionRequest.params = options.params;
                extensionRequest.skipCounter = options.skipCounter;
                extensionRequest.extensions = new ExtensionList();
                // Default extensions are added in array order, so a later entry with a repeated id
                // replaces an earlier one.
                JsonElement element = AppSdkConfig.getInstance(this.context).getConfig(AppSdkConfig.ConfigKey.defaultExtensions);
                if (element != null) {
                    JsonArray jsonArray = element.getAsJsonArray();
                    if (jsonArray.size() > 0) {
                        this.addExtensions(extensionRequest.extensions, jsonArray);
                    }
                }

                // Only non-delete requests carry the registrationId over; for DELETE_REG
                // outRequest keeps whatever it had.
                if (!request.username.equals(Operation.DELETE_REG.name())) {
                    outRequest.registrationId = request.registrationId;
                    this.sdk.getProtocolType().ordinal();
                }
            } else {
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Operation or protocol is null");
            }
        }
    }

    /**
     * Each array element must be an object with id, data and fail_if_unknown members; a missing
     * member makes get return null and the chained call throw.
     */
    public final void addExtensions(ExtensionList list, JsonArray array) {
        for (int i = 0; i < array.size(); ++i) {
            JsonObject object = array.get(i).getAsJsonObject();
            list.add(object.get("id").getAsString(), object.get("data").getAsString(), object.get("fail_if_unknown").getAsBoolean());
        }
    }

    /**
     * Every processor gets the same list and a parameter map holding only EXT_OP_TYPE set to the
     * phase name, for example "init" for Phase.init.
     */
    public final void runProcessors(ExtensionList list, SdkRequest request, ExtensionProcessor.Phase phase) {
        HashMap<ExtensionProcessor.ParamKey, String> map = new HashMap<>();
        map.put(ExtensionProcessor.ParamKey.EXT_OP_TYPE, phase.name());
        Iterator iterator = this.processorList.processors.iterator();

        ExtensionProcessor processor;
        while(iterator.hasNext()) {
            processor = (ExtensionProcessor)iterator.next();
            processor.process(list, map);
        }

        // A second pass, so each postProcess call runs only after every processor's process call
        // has filled the list.
        iterator = this.processorList.processors.iterator();

        while(iterator.hasNext()) {
            processor = (ExtensionProcessor)iterator.next();
            processor.postProcess(list, map);
        }

        // Only entries left with a non-null value reach the request; deviceInfos is created only
        // if it is still null when the first such entry comes.
        iterator = list.entries.iterator();

        while(iterator.hasNext()) {
            ExtensionEntry entry = (ExtensionEntry)iterator.next();
            if (entry.value != null) {
                if (request.deviceInfos == null) {
                    request.deviceInfos = new ArrayList<>();
                }
                request.deviceInfos.add(entry);
            }
        }

    }

    /**
     * Resets the key list, then branches on the SDK's protocol type ordinal: 1 adds one FIDO2 key
     * at "1.0", 0 asks the SDK to process a default ExtensionRequest, and any other value leaves
     * the list empty.
     */
    public final void fillProtocols(SdkRequest sdkRequest, Options options) {
        sdkRequest.protocolKeys.keys = new ArrayList<ProtocolKey>();
        int ordinal = this.sdk.getProtocolType().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return;
            }
            ProtocolKey key = new ProtocolKey(ProtocolType.FIDO2, "1.0");
            sdkRequest.protocolKeys.keys.add(key);
            return;
        }
        ExtensionRequest request = new ExtensionRequest();
        SdkResult result = this.sdk.process(request);
        // A non-SUCCESS status returns with no keys, which run turns into NOT_INSTALLED unless the
        // operation is DELETE_REG.
        if (result.status == ResultType.SUCCESS) {
            Objects.requireNonNull(new Gson().fromJson(result.data, ResultList.class));
            // Ends in a NullPointerException once the result parsed
            throw null;
        }
    }

    /**
     * Device info comes from the activity; app info describes the calling package when
     * useCallingPackage is set, else this app's own package.
     */
    public SdkRequest createRequest(Activity activity, boolean useCallingPackage, boolean skipCounter, Operation operation) {
        SdkRequest request = new SdkRequest();
        request.transactionId = "1.0";
        request.protocolKeys = new ProtocolKeyList();
        request.deviceInfo = new DeviceInfo(activity);
        AppLabelResolver resolver = new AppLabelResolver();
        if (useCallingPackage) {
            String callingPkg = activity.getCallingPackage();
            resolver.loadAppLabel(activity.getApplicationContext(), callingPkg);
            request.appInfo = resolver;
        } else {
            resolver.loadAppLabel(activity.getApplicationContext(), activity.getApplicationContext().getPackageName());
            request.appInfo = resolver;
        }

        // Processors run in the init phase on a fresh list whose valued entries land in
        // request.deviceInfos; skipCounter or DELETE_REG skips this step.
        if (!skipCounter && !operation.equals(Operation.DELETE_REG)) {
            ExtensionList list = new ExtensionList();
            this.runProcessors(list, request, ExtensionProcessor.Phase.init);
        }

        return request;
    }

    /**
     * AppSDKException becomes the result's status, while other exceptions, such as the
     * IllegalArgumentException for OOB operations, leave the method once finally has restored the
     * counter.
     */
    public Result run(Operation operation, Options options) {
        Result result = new Result();
        boolean ongoingInit = false;

        try {
            Logger2.log(4, "AppSDK2", "Init called for operation: " + operation.name());
            // ongoingInit records that this run took a count, so finally decrements only what was
            // incremented.
            if (!options.skipCounter && (operation.equals(Operation.REG) || operation.equals(Operation.AUTH))) {
                int ongoingCount = ongoingInits.incrementAndGet();
                ongoingInit = true;
                if (ongoingCount > 1) {
                    Logger2.log(5, "AppSDK2", "Overlapping Init. Ongoing operations: " + ongoingCount);
                }
            }

            if (operation.equals(Operation.OOB_AUTH) || operation.equals(Operation.OOB_REG)) {
                throw new IllegalArgumentException("OOB data not provided for OOB operation");
            }

            // An initialization failure throws AppSDKException here, before any request is built.
            this.ensureInitialized();
            SdkRequest request = this.createRequest(options.activity, false, options.skipCounter, operation);
            request.message = null;
            Logger2.log(4, "ConfigReporter", "DeviceInfo : " + request.deviceInfo.manufacturer);
            this.fillProtocols(request, options);
            // With no keys, DELETE_REG still proceeds with a UAF "1.0" key, while every other
            // operation returns NOT_INSTALLED with data left null.
            if (request.protocolKeys.keys.isEmpty()) {
                if (operation == Operation.DELETE_REG) {
                    request.protocolKeys.keys.add(new ProtocolKey(ProtocolType.UAF, "1.0"));
                } else {
                    result.status = ResultType.NOT_INSTALLED;
                    return result;
                }
            }

            b.l.f.e gsonBuilder = new b.l.f.e();
            gsonBuilder.b();
            String json = gsonBuilder.a().toJson(request, SdkRequest.class);
            // Base64 flags 10 combine URL_SAFE (8) and NO_WRAP (2), giving one line with - and _
            // in place of + and /; UTF-8 is used in both conversions.
            String encodedResult = new String(Base64.encode(json.getBytes(Charsets.utf8), 10), Charsets.utf8);
            result.status = ResultType.SUCCESS;
            result.data = encodedResult;
        } catch (AppSDKException e) {
            Logger2.log(6, "AppSDK2", e.getMessage());
            result.status = e.status;
        } finally {
            if (ongoingInit) {
                ongoingInits.decrementAndGet();
            }

        }

        return result;
    }
}
