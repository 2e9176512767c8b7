/*
 * Holds one reported transaction, with its identifiers, timing, status and the RemAction steps
 * taken, and flattens it into JSON for REM reporting. toRemJson adds fixed platform, device model
 * and component values read from the build, and formats start and end times as UTC strings. It
 * writes error details only for a FAILED status and nests each action's own toRemJson output under
 * SESSION_ACTIONS. Immutables supplies ImmutableRemTransaction for construction, and
 * RemTransactionSerializer turns it into and out of Gson strings.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import app.log2.AppLogger;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.immutables.gson.Gson;
import org.immutables.value.Value;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Gson.TypeAdapters
@Value.Immutable
public abstract class RemTransaction {

	/**
	 * JSON keys; note that USER_ID's value is LOGIN_ID and TXSTATUS writes under STATUS.
	 */
	public static final String USER_ID = "LOGIN_ID";
	public static final String CLIENT_ID = "CLIENT_ID";
	public static final String SDKID = "SDKID";
	public static final String TRANSACTION_ID = "TRANS_ID";
	public static final String INITIATING_ACTION = "INITIATING_ACTION";
	public static final String TRANS_START = "TRANS_START";
	public static final String TRANS_END = "TRANS_END";
	public static final String SSO_TTL_REMAINING = "SSO_TTL_REMAINING";
	public static final String SDK_VERSION = "SDK_VERSION";
	public static final String NETWORK_TYPE = "NETWORK_TYPE";
	public static final String NETWORK_MOBILE = "Mobile";
	public static final String NETWORK_WIFI = "WiFi";
	public static final String ERROR_CODE = "ERROR_CODE";
	public static final String ERROR_DESCRIPTION = "ERROR_DESCRIPTION";
	public static final String TXSTATUS = "STATUS";
	public static final String STATUS_SUCCESS = "SUCCESS";
	public static final String STATUS_FAILED = "FAILED";
	public static final String SESSION_ACTIONS = "SESSION_ACTIONS";
	public static final String REM_PLATFORM = "PLATFORM";
	public static final String DEVICE_MODEL = "DEVICE_MODEL";
	public static final String COMPONENT = "COMPONENT";

	/**
	 * Read from android.os.Build once, at class initialisation; the platform value is android
	 * followed by the release string.
	 */
	public static final String REM_PLATFORM_DEFAULT = "android " + Build.VERSION.RELEASE;
	public static final String DEVICE_MODEL_DEFAULT = Build.MODEL;
	public static final String COMPONENT_DEFAULT = "SDK";
	/**
	 * Same pattern as RemAction's: T and Z are literals, correct only because getTimeStamp sets
	 * UTC.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

	public static final String RAT_ACTION = "Request access token";
	public static final  String RAC_ACTION = "Request Auth Code";
	public static final String GET_SIT_ACTION = "Get SIT";
	public static final  String GET_AKA_TOKEN_ACTION = "Get AKA Token";
	public static final String GET_DAT_ACTION = "Get DAT";
	public static final String GET_MSISDN_ACTION = "Get Msisdn";
	public static final String PROFILE = "Request User Profile";
	public static final String AUTHENTICATE_BIO_ACTION = "Authenticate bio";
	public static final String AUTHENTICATE_BIO_AUTHCODE = "Authenticate bio AuthCode";
	public static final String MANAGE_CONNECTIVITY_ACTION = "Manage Connectivity";
	public static final String MANAGE_PUSH_TOKEN_ACTION = "Manage Push Token";
	public static final String LOGOUT_ACTION = "Logout";
	public static final String REGISTER_BIO_ACTION = "Register bio";
	public static final String REGISTER_BIO_AUTHCODE = "Register bio AuthCode";
	public static final String NATIVE_PIN_ACTION = "Native Pin Validation";
	public static final String BIO_PUSH_ACTION = "BIO_PUSH_ACTION";
	public static final String GET_PUSH_STATUS = "Request ID Push Status";
	public static final String SET_BIO_ENABLED_ACTION = "Set bio enabled";
	public static final String USER_LARGE = "Large";
	public static final String USER_SMALL = "Small";
	public static final String PUSH = "PUSH";


    public abstract  String sdkId();
    public abstract  String clientId();
	public abstract  String networkType();
    public abstract  String userId();
    public abstract  String userEntitlement();
    public abstract  String userScope();
    public abstract  String userJwt();
    public abstract  String transactionId();
    public abstract  String initiatingAction();
    public abstract  String ssoTtlRemaining();
    /**
     * startTime and endTime are epoch milliseconds, passed to new Date(long) in getTimeStamp.
     */
    public abstract long startTime();
    public abstract long endTime();
    /**
     * A mutable ArrayList inside an otherwise immutable value, so its contents can change after
     * the transaction is built.
     */
    public abstract ArrayList<RemAction> actions();
	public abstract String status();
	public abstract String errorCode();
	public abstract String errorDescription();

     /**
      * Any JSONException, from a put here or from an action's toRemJson, is logged and the partly
      * filled object is still returned, since jsonOut is assigned before anything can throw.
      */
     JSONObject toRemJson() {
		JSONObject  jsonOut = null;
         try {
			 jsonOut = new JSONObject();
			 jsonOut.put(REM_PLATFORM, REM_PLATFORM_DEFAULT);
			 jsonOut.put(DEVICE_MODEL, DEVICE_MODEL_DEFAULT);
			 jsonOut.put(COMPONENT, COMPONENT_DEFAULT);
             jsonOut.put(SDKID, sdkId());
			 jsonOut.put(USER_ID, userId());
             jsonOut.put(CLIENT_ID, clientId());
             jsonOut.put(TRANSACTION_ID, transactionId());
             jsonOut.put(INITIATING_ACTION, initiatingAction());
             jsonOut.put(TRANS_START, getTimeStamp(startTime()));
             jsonOut.put(TRANS_END, getTimeStamp(endTime()));
             jsonOut.put(SSO_TTL_REMAINING, ssoTtlRemaining());
             // The SDK version is a fixed string here, not read at runtime.
             jsonOut.put(SDK_VERSION, "8.7.1");
			 jsonOut.put(NETWORK_TYPE, networkType());
			 jsonOut.put(TXSTATUS, status());

			 // Unlike RemAction, the error gate is the status, not the code. Status SUCCESS with a
			 // non-empty errorCode writes no error keys, and status FAILED writes both even when
			 // they are empty.
			 if(status().equals(STATUS_FAILED)) {
				 jsonOut.put(ERROR_CODE, errorCode());
				 jsonOut.put(ERROR_DESCRIPTION, errorDescription());
			 }

			try {
				// iterate over a copy so concurrent additions do not break serialization
				JSONArray actionArray = new JSONArray();
				for (RemAction action : new ArrayList<>(actions())) {
					actionArray.put(action.toRemJson());
				}
				// Put only after the loop completes, so a ConcurrentModificationException leaves
				// SESSION_ACTIONS out while the fields above remain.
				jsonOut.put(SESSION_ACTIONS, actionArray);
			}
			catch(ConcurrentModificationException ex){
				AppLogger.log("RemTransaction Runtime Error - ConcurrentModificationException", ex.getLocalizedMessage());
			}
         }
		 catch (JSONException jse) {
			 AppLogger.log(jse);
         }

		return jsonOut;
    }

    public String toRemJsonString() {
		JSONObject obj = toRemJson();
		// Gives an empty string instead of null when toRemJson yields no object.
		return (obj == null) ? "" : obj.toString();
    }

    public RemTransaction updateOauth(Map<String, String> oauthresponse)
    {
    	return this;
    }

	private String getTimeStamp(long timeStamp) {
		// A fresh SimpleDateFormat per call keeps the formatter unshared. For example, 1000 ms
		// formats as 1970-01-01T00:00:01.000Z.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date(timeStamp));
	}
}
