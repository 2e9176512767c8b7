/*
 * Models one timestamped step inside a reporting transaction and renders it as a flat JSON object
 * for the REM payload. RemActionFactory builds instances through the ImmutableRemAction builder.
 * RemTransaction keeps them in its actions() list and calls toRemJson on each while building
 * SESSION_ACTIONS. RemTransactionSerializer registers the Gson adapters so the same values can
 * round-trip as strings. Optional fields are left out of the JSON when their strings are empty
 * rather than written as blanks.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.immutables.gson.Gson;
import org.immutables.value.Value;
import org.json.JSONException;
import org.json.JSONObject;

@Gson.TypeAdapters
@Value.Immutable
public abstract class RemAction {

    /**
     * Action names stored in name(); of these, toRemJson only compares against RAT_RAS_SEND.
     */
    public static final String GET_DAT = "GetDat";
    public static final String LOGOUT = "Logout";
    public static final String PROFILE_ACTION = "PROFILE_ACTION";
    public static final String MANAGE_CONNECTIVITY_SEND = "Manage_connectivity_send";
    public static final String MANAGE_CONNECTIVITY_RESPONSE = "Manage_connectivity_Response";

    public static final String MANAGE_PUSH_TOKEN_SEND = "Manage_Push_Token_Send";
    public static final String MANAGE_PUSH_RESPONSE = "Manage_Push_Token_Response";

    public static final String AKA_TOKEN_SEND = "Aka_Token_Send";
    public static final String AKA_TOKEN_RESPONSE = "Aka_Token_Response";

    public static final String MSISDN_SEND = "Msisdn_send";
    public static final String MSISDN_RESPONSE = "Msisdn_Response";

    public static final String SIT_SEND = "SIT_Send";
    public static final String SIT_RESPONSE = "SIT_Response";

    public static final String FCM_DAT_PUSH = "FCM_DAT_Push";
    public static final String FCM_TIMEOUT = "FcmTimeout";

    public static final String EUI_SEND = "EUI_Send";
    public static final String EUI_RESPONSE = "EUI_Response";

    public static final String BAS_SEND = "BAS_Send";
    public static final String BAS_RESPONSE = "BAS_Response";

    public static final String DAT_SEND = "DAT_Send";
    public static final String DAT_RESPONSE = "DAT_Response";

    public static final String DAT_ENRICH = "DAT_Enrichment";
    public static final String DAT_ENRICH_RESPONSE = "DAT_Enrichment_Response";

    public static final String NSE_SEND = "NSE_send";

    public static final String DORROTRO =  "Nok_Nok";

    public static final String RAT_BIO_REG_RENDER = "BIO_REG_Render";
    public static final String RAT_RAS_SEND = "RAS_Send";
    public static final String RAT_RAS_RESPONSE = "RAS_Response";
    public static final String RAT_NAL_LAUNCH = "NAL_Render";
    public static final String RAT_WV_LAUNCH = "WV_Launch";
    public static final String RAT_WV_CLOSE = "WV_Close";

    public static final String PIN_REQUEST = "PIN_REQUEST";
    public static final String PIN_RESPONSE = "PIN_RESPONSE";
    public static final String PIN_VALIDATE = "PIN_VALIDATE";
    public static final String PIN_CANCEL = "PIN_CANCEL";
    public static final String BIO_PUSH = "BIO_PUSH";
    public static final String PUSH_SEND = "PUSH_SEND";
    public static final String PUSH_RESPONSE = "PUSH_RESPONSE";
    public static final String PUSH_VALIDATE = "PUSH_VALIDATE";
    public static final String FCM_GET_TOKEN = "FCM_Get_Token";
    public static final String PROFILE_REQUEST = "Profile_Send";
    public static final String PROFILE_RESPONSE = "Profile_Response";

    public static final String BIO_PUSH_STATUS_REQUEST = "BIO_PUSH_STATUS_REQUEST";
    public static final String BIO_PUSH_STATUS_RESPONSE = "BIO_PUSH_STATUS_RESPONSE";

    public static final String SET_BIO_ENABLED = "SetBioEnabled";


    /**
     * JSON keys under which toRemJson writes each field.
     */
    public static final String ACTION_NAME = "ACTION_NAME";
    public static final String ACTION_VALUE = "ACTION_VALUE";
    public static final String ACTION_API_NAME = "ACTION_API_NAME";
    public static final String ACTION_KEEP_LOGIN = "ACTION_KEEP_LOGIN";
    public static final String ACTION_BIO_PUSH = "ACTION_BIO_PUSH";
    public static final String ACTION_EVENT_TIME = "ACTION_EVENT_TIME";
    public static final String ACTION_ERROR_CODE = "ACTION_ERROR_CODE";
    public static final String ACTION_ERROR_DESCRIPTION = "ACTION_ERROR_DESCRIPTION";
    public static final String ACTION_RESPONSE_BODY = "ACTION_RESPONSE_BODY";

    /**
     * Milliseconds since the epoch, as new Date(long) in getTimeStamp reads them.
     */
    public abstract long eventTime();

    public abstract String name();
    public abstract  String value();
    public abstract  String apiName();
    public abstract  boolean keepLogIn();
    public abstract  String errorDescription();
    public abstract String errorCode();
    public abstract JSONObject responseBody();
    /**
     * The quoted T and Z are literal characters, so the trailing Z is only accurate because
     * getTimeStamp forces the UTC zone.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * ACTION_NAME and ACTION_EVENT_TIME are always present; every other key depends on one of the
     * guards below.
     */
    JSONObject toRemJson() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(ACTION_NAME, name());
        if(!value().isEmpty()) {
            jsonObject.put(ACTION_VALUE, value());
        }

        if(!apiName().isEmpty()) {
            jsonObject.put(ACTION_API_NAME, apiName());
        }

        // keepLogIn is written only for a RAS_Send whose apiName contains the v3 token path.
        // Example: name RAS_Send, an apiName ending in /ras/v3/token, keepLogIn true and an empty
        // errorCode give ACTION_NAME, ACTION_API_NAME, ACTION_KEEP_LOGIN true and
        // ACTION_EVENT_TIME. The same action with an empty apiName drops both the API name and the
        // flag.
        if(name().equals(RAT_RAS_SEND) && apiName().contains("/ras/v3/token")) {
            jsonObject.put(ACTION_KEEP_LOGIN, keepLogIn());
        }

        jsonObject.put(ACTION_EVENT_TIME, getTimeStamp(eventTime()) );
        // The gate is errorCode alone: a non-empty code writes the description too, even if that
        // is empty, while an empty code hides the description. With a null exception
        // RemActionFactory stores an empty code and the description no message, so neither key
        // appears.
        if(!errorCode().isEmpty()) {
            jsonObject.put(ACTION_ERROR_CODE, errorCode());
            jsonObject.put(ACTION_ERROR_DESCRIPTION, errorDescription());
        }

        return  jsonObject;
    }

    // formats the given epoch millis as a UTC timestamp
    private String getTimeStamp(long timeStamp) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // and Locale.US keeps ASCII digits. Example: 0 formats as 1970-01-01T00:00:00.000Z.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(timeStamp));
    }
}
