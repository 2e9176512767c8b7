/*
 * Relays an SDK request intent to an explicitly named component and turns that component's reply
 * into an SdkResult. onCreate branches on the ActivityStarter state read from the starting intent.
 * A new request is copied, aimed at the component from the ExplicitComponentName extra and checked
 * with the shared SdkResolver. A started one is handed back to ActivityStarter, and a completed
 * one simply finishes. Replies arrive in onActivityResult, where parseUafResponse checks the
 * extras and maps the error code to a ResultType. Each outcome goes to
 * ActivityStarter.finishWithResult together with this activity's own intent.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import app.config.ActivityStarter;
import app.config.ConfirmationResult;
import app.config.Logger2;
import app.sdk.client.platform.intent.resolver.SdkResolver;
import app.sdk.result.SdkResult;
import app.sdk.result.ResultType;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import uaf.protocol.intent.types.UafIntentType;
import uaf.protocol.message.types.UafMessage;

import java.util.Objects;

public class IntentHelperActivity extends Activity {

    private static final String TAG = "IntentHelperActivity";
    private static final String PARSER_TAG = "UafIntentParser";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent startedIntent = getIntent();
        switch (ActivityStarter.getState(startedIntent)) {
            case New:
                ActivityStarter.handleIntent(this, startedIntent);
                Logger2.log(Log.DEBUG, TAG, "IntentHelperActivity onCreate");
                Intent intent = new Intent();
                // All extras of the starting intent are copied, so the target receives the
                // caller's data; only the component is set here.
                intent.putExtras(startedIntent);
                // The resolver is created on first use and then reused from the static instance
                // field.
                if(SdkResolver.instance==null)
                {
                    SdkResolver.instance = new SdkResolver();
                }
                SdkResolver sdkResolver = SdkResolver.instance;
                ComponentName componentName = (ComponentName) intent.getParcelableExtra("ExplicitComponentName");
                // A missing ExplicitComponentName extra throws NullPointerException here, before
                // any resolution is tried.
                Objects.requireNonNull(componentName);
                intent.setComponent(componentName);
                ConfirmationResult isInstalled = sdkResolver.resolve(this,intent);
                // Only NOT_INSTALLED is answered in this method; any other resolve result falls
                // through with no further action here.
                if (isInstalled==ConfirmationResult.NOT_INSTALLED) {
                    Logger2.log(Log.INFO, TAG, "Return not installed error");
                    finish();
                    SdkResult processResult = new SdkResult();
                    processResult.data=null;
                    // The status comes from the resolver's result through fromLibraryCode, and
                    // data is left null.
                    processResult.status = ResultType.fromLibraryCode(isInstalled);
                    ActivityStarter.finishWithResult(getIntent(),processResult);
                }
                break;
            case Started:
                ActivityStarter.handleIntent(this, startedIntent);
                break;
            case Completed:
                Logger2.log(Log.ERROR, TAG, "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy(){
        // Builds a CANCELED result with no data and passes it to ActivityStarter each time the
        // activity is destroyed, whichever path led here.
        SdkResult processResult = new SdkResult();
        processResult.status = ResultType.CANCELED;
        ActivityStarter.finishWithResult(getIntent(),processResult);
        super.onDestroy();
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger2.log(Log.DEBUG, TAG, "IntentHelperActivity onActivityResult(requestCode=" + requestCode +
                ", resultCode=" + resultCode + ")");
        // finish() only schedules destruction, so the result handling below still runs in this
        // call.
        finish();
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.Started) {
            final SdkResult result;
            // OK and CANCELED replies both go through parseUafResponse; any other result code
            // becomes PROTOCOL_ERROR without the intent being read.
            if (resultCode == Activity.RESULT_OK ||
                    resultCode == Activity.RESULT_CANCELED) {
                result = parseUafResponse(intent);
            } else {
                result = new SdkResult();
                result.status = ResultType.PROTOCOL_ERROR;
            }
            // Only a FAILURE status is rewritten. For example, FAILURE with RESULT_CANCELED
            // becomes CANCELED, FAILURE with RESULT_OK stays FAILURE, and PROTOCOL_ERROR with
            // RESULT_CANCELED stays PROTOCOL_ERROR.
            if (result.status.equals(ResultType.FAILURE) && resultCode == Activity.RESULT_CANCELED) {
                result.status = ResultType.CANCELED;
            }
            Logger2.log(Log.INFO, TAG, "return from onActivity Result");
            ActivityStarter.finishWithResult(getIntent(),result);
        } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.New) {
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        }
    }

    /**
     * Builds a result from a UAF response intent; a malformed response yields PROTOCOL_ERROR.
     */
    private static SdkResult parseUafResponse(final Intent intent) {
        // Starting from PROTOCOL_ERROR lets every early return report a malformed response without
        // further setup.
        final SdkResult result = new SdkResult();
        result.status = ResultType.PROTOCOL_ERROR;
        if (intent == null) {
            Logger2.log(Log.ERROR, PARSER_TAG, "Malformed response: data is missing");
            return result;
        }
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            Logger2.log(Log.ERROR, PARSER_TAG, "Malformed response: UAF intent must have extras");
            return result;
        }
        // componentName, errorCode and UAFIntentType must all be present, though only the type and
        // error code are read afterwards.
        if (!extras.containsKey("componentName")) {
            Logger2.log(Log.ERROR, PARSER_TAG, "Malformed response: mandatory field IEN_COMPONENT_NAME is missing");
            return result;
        }
        if (!extras.containsKey("errorCode")) {
            Logger2.log(Log.ERROR, PARSER_TAG, "Malformed response: mandatory field IEN_ERROR_CODE is missing");
            return result;
        }
        if (!extras.containsKey("UAFIntentType")) {
            Logger2.log(Log.ERROR, PARSER_TAG, "Malformed response: mandatory field IEN_UAF_INTENT_TYPE is missing");
            return result;
        }
        final String intentTypeName = extras.getString("UAFIntentType");
        final UafIntentType intentType;
        try {
            // An unknown type name throws IllegalArgumentException, which is logged and returned
            // as PROTOCOL_ERROR.
            intentType = UafIntentType.valueOf(intentTypeName);
        } catch (IllegalArgumentException e) {
            Logger2.logException(Log.ERROR, PARSER_TAG,
                    "Error while processing value of IEN_UAF_INTENT_TYPE: " + intentTypeName, e);
            return result;
        }
        // Intent types are matched by their position in the enum
        final int ordinal = intentType.ordinal();
        // The ordinal picks which payload is read. Ordinal 1 reads discoveryData, 5 reads a JSON
        // message, 3 and 6 read nothing extra, and any other ordinal stops with PROTOCOL_ERROR.
        // Reordering the UafIntentType constants changes this mapping.
        if (ordinal == 1) {
            if (extras.containsKey("discoveryData")) {
                // A missing discoveryData is only logged, and parsing continues to the error code.
                result.discoveryData = extras.getString("discoveryData");
            } else {
                Logger2.log(Log.INFO, PARSER_TAG, "IEN_DISCOVERY_DATA is not set");
            }
        } else if (ordinal == 5) {
            if (extras.containsKey("message")) {
                final UafMessage message;
                try {
                    // Malformed JSON returns PROTOCOL_ERROR. A null or empty string makes Gson
                    // return null, which leaves data unset but still reaches the error-code step.
                    message = new GsonBuilder().create()
                            .fromJson(extras.getString("message"), UafMessage.class);
                } catch (JsonSyntaxException e) {
                    Logger2.logException(Log.ERROR, PARSER_TAG,
                            "Error while processing value of IEN_MESSAGE", e);
                    return result;
                }
                if (message != null) {
                    result.data = message.protocolMessage;
                    final Object additionalData = message.additionalData;
                    // additionalData is stored as its toString text, and null stays null.
                    result.additionalData = additionalData == null ? null : additionalData.toString();
                }
            } else {
                Logger2.log(Log.INFO, PARSER_TAG, "IEN_MESSAGE is not set");
            }
        } else if (ordinal != 3 && ordinal != 6) {
            Logger2.log(Log.ERROR, PARSER_TAG, "Unsupported IEN_UAF_INTENT_TYPE " + intentType);
            return result;
        }
        // Bundle.getShort gives 0 when the errorCode value was stored under another type.
        final short errorCode = extras.getShort("errorCode");
        ConfirmationResult status = ConfirmationResult.FAILURE;
        // The loop keeps the first ConfirmationResult whose errorCode value matches, and no match
        // keeps FAILURE. The outer check skips the loop when the code already equals FAILURE's.
        if (ConfirmationResult.FAILURE.errorCode.value != errorCode) {
            for (ConfirmationResult candidate : ConfirmationResult.values()) {
                if (candidate.errorCode.value == errorCode) {
                    status = candidate;
                    break;
                }
            }
        }
        // The matched ConfirmationResult becomes the final status, replacing the initial
        // PROTOCOL_ERROR.
        result.status = ResultType.fromLibraryCode(status);
        return result;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.log(Log.DEBUG, TAG, "IntentHelperActivity onConfigurationChanged");
    }

    @Override
    public void onBackPressed() {
        //nothing here for consume back press
    }

}
