/*
 * Defines the SDK's checked exception, which carries an error Code derived from its runtime
 * subclass, cause or message. Each constructor starts the code at UNKNOWN, and getCode runs
 * mapCode so the value reflects the concrete type. getErrorCode and getErrorDescription build on
 * getCode, toMsg and getServerErrorDescription, which reads the message as JSON, to give callers a
 * short code and a readable description.
 */
package com.valsaro.tmoid.sdk;

import app.log2.AppLogger;

import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.impl.exception.InvalidArgumentException;
import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.helperlib.sit.SitMobileDataConnectionException;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;
import com.valsaro.tmoid.sdk.impl.exception.BadDeviceException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.AlreadyHaveDatException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioAlreadyRegisteredException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnabledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnrolledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotRegisteredException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NoSessionException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.DorroTroException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NotMeUserBioException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.TooManyDatRequestException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.FcmTimeoutException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoAkaTokenException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoCarrierPrivilegesException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoFcmException;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.rest.exception.InvalidShieldHeadersException;
import com.valsaro.tmoid.sdk.impl.rest.exception.LoginInProgressException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.rest.exception.UnSupportedUserException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentException extends Exception {

    /**
     * Error categories reported through getCode. Several exception types share one:
     * AuthenticationException, SitServerCommunicationErrorException and non-cancel DorroTro
     * failures all become SERVER_DOWN.
     */
    public enum Code {
        UNKNOWN,
        NO_INTERNET,
        TIMEOUT,
        INVALID_SHIELD_HEADERS,
        USER_CLOSED_UI,
        SERVER_DOWN,
        BAD_DEVICE,
        NO_SESSION,
        BIO_NOT_ENABLED,
        BIO_ALREADY_REGISTERED,
        BIO_NOT_ENROLLED,
        BIO_NOT_REGISTERED,
        NO_FCM_PUSH,
        FCM_TIMEOUT,
        NO_DEVICE_AUTH_TOKEN,
        SIT_MOBILE_CONNECTION,
        REMOTE_AGENT,
        INVALID_ARGUMENT,
        BIO_NOT_ME_REGISTER,
        TOO_MANY_DAT_CALLS,
        ALREADY_HAVE_A_DAT,
        UN_SUPPORTED_USER,
        WAIT_FOR_TASK_TO_FINISH,
        NO_CARRIER_PRIVILEGES,
        NO_CARRIER_TOKEN
    }


    /**
     * Every constructor sets this to UNKNOWN, and only mapCode overwrites it, so it stays UNKNOWN
     * for any type mapCode does not match.
     */
    private AgentException.Code code;

    /**
     * Constructs a new {@code AgentException} with the specified detail message and the specified cause.
     *
     * @param detailMessage the detail message for this exception.
     * @param code          the cause of this exception.
     */
    public AgentException(String detailMessage, Throwable code) {
        // Despite its name, the second argument is passed to the superclass as the cause; the code
        // field is not taken from it.
        super(detailMessage, code);
        this.code = AgentException.Code.UNKNOWN;
    }

    public AgentException(String detailMessage) {
        super(detailMessage);
        this.code = AgentException.Code.UNKNOWN;
    }

    public AgentException(Throwable cause) {
        super(cause);
        this.code = AgentException.Code.UNKNOWN;
    }

    public AgentException() {
        this.code = AgentException.Code.UNKNOWN;
    }

    /**
     * Returns without recording the call stack, which makes constructing the exception cheaper. As
     * a result, the stack section of toMsg shows no frames for this exception itself, only its
     * header line and any cause chain.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    /**
     * The first match wins, so order matters. For example, a DorroTroException whose cause is a
     * SocketTimeoutException maps to TIMEOUT, not to SERVER_DOWN. When nothing matches, the
     * current code is left unchanged.
     */
    void mapCode() {
        if (this instanceof NoNetworkException) {
            code = AgentException.Code.NO_INTERNET;
        } else if (this instanceof InvalidShieldHeadersException) {
            code = AgentException.Code.INVALID_SHIELD_HEADERS;
        } else if (this instanceof NoDeviceAuthTokenException) {
            code = AgentException.Code.NO_DEVICE_AUTH_TOKEN;
        } else if (getCause() instanceof SocketTimeoutException) {
            code = AgentException.Code.TIMEOUT;
        } else if (this instanceof DorroTroException) {
            // The check is case-sensitive: a cancel message maps to USER_CLOSED_UI, while any
            // other DorroTro failure maps to SERVER_DOWN.
            if (getMessage() != null && getMessage().contains("CANCELED")) {
                code = AgentException.Code.USER_CLOSED_UI;
            } else {
                code = AgentException.Code.SERVER_DOWN;
            }
        } else if (this instanceof AuthenticationException) {
            code = AgentException.Code.SERVER_DOWN;
        } else if (this instanceof RequestCanceledException) {
            code = AgentException.Code.USER_CLOSED_UI;
        } else if (this instanceof BadDeviceException) {
            code = AgentException.Code.BAD_DEVICE;
        } else if (this instanceof NoSessionException) {
            code = AgentException.Code.NO_SESSION;
        } else if (this instanceof BioNotEnabledException) {
            code = AgentException.Code.BIO_NOT_ENABLED;
        } else if (this instanceof BioAlreadyRegisteredException) {
            code = AgentException.Code.BIO_ALREADY_REGISTERED;
        } else if (this instanceof BioNotEnrolledException) {
            code = AgentException.Code.BIO_NOT_ENROLLED;
        } else if (this instanceof BioNotRegisteredException) {
            code = AgentException.Code.BIO_NOT_REGISTERED;
        } else if (this instanceof NoFcmException) {
            code = AgentException.Code.NO_FCM_PUSH;
        } else if (this instanceof FcmTimeoutException) {
            code = AgentException.Code.FCM_TIMEOUT;
        } else if (this instanceof CommunicationException) {
            code = Code.REMOTE_AGENT;
        } else if (this instanceof SitMobileDataConnectionException) {
            code = Code.SIT_MOBILE_CONNECTION;
        } else if (this instanceof SitServerCommunicationErrorException) {
            code = Code.SERVER_DOWN;
        } else if (this instanceof InvalidArgumentException) {
            code = Code.INVALID_ARGUMENT;
        } else if (this instanceof NotMeUserBioException) {
            code = Code.BIO_NOT_ME_REGISTER;
        } else if (this instanceof TooManyDatRequestException) {
            code = Code.TOO_MANY_DAT_CALLS;
        } else if (this instanceof AlreadyHaveDatException) {
            code = Code.ALREADY_HAVE_A_DAT;
        } else if (this instanceof UnSupportedUserException) {
            code = Code.UN_SUPPORTED_USER;
        } else if (this instanceof LoginInProgressException) {
            code = Code.WAIT_FOR_TASK_TO_FINISH;
        } else if (this instanceof NoCarrierPrivilegesException) {
            code = Code.NO_CARRIER_PRIVILEGES;
        } else if (this instanceof NoAkaTokenException) {
            code = Code.NO_CARRIER_TOKEN;
        }
    }

    public AgentException.Code getCode() {
        // Re-runs the mapping on each call. The result depends only on the runtime type, cause and
        // message, so repeated calls return the same code.
        mapCode();
        return code;
    }


    /**
     * Accepts any Throwable, not only this one; toMsg passes this exception itself.
     */
    public String getStackTraceAsString(Throwable t) {
        StringWriter str = new StringWriter();
        PrintWriter writer = new PrintWriter(str);

        t.printStackTrace(writer);

        return str.toString();
    }

    public String toMsg() {
        // Builds four labelled lines. The cause is rendered with its toString, so it prints as
        // "null" when there is no cause.
        return "code=" + getCode() + "\n" +
                "msg=" + getMessage() + "\n" +
                "cause=" + getCause() + "\n" +
                "stack=\n" + getStackTraceAsString(this);
    }

    /**
     * @param defaultDescription to return in negative scenarios
     * @return the error or error description from the message
     */
    public String getServerErrorDescription(String defaultDescription) {
        // Falls back to the given default when the message is null. For example,
        // {"error":"SIGN_UP"} yields "SIGN_UP", while {"error":"x","error_description":"y"} yields
        // "y". When an authorization_code_response object is present, both keys are read from it
        // instead of the top level.
        String error = defaultDescription;
        try {
            if (getMessage() != null) {
                JSONObject jsonObject = new JSONObject(getMessage());
                JSONObject authCodeJsonObj = jsonObject.optJSONObject("authorization_code_response");
                if (authCodeJsonObj == null) {
                    // The sign_up value is matched ignoring case and returned exactly as the
                    // server sent it. Every other error returns the description instead.
                    if (jsonObject.has("error") && jsonObject.getString("error") != null && jsonObject.getString("error").equalsIgnoreCase("sign_up")) {
                        error = jsonObject.getString("error");
                    } else {
                        error = jsonObject.getString("error_description");
                    }
                } else {
                    if (authCodeJsonObj.has("error") && authCodeJsonObj.getString("error") != null && authCodeJsonObj.getString("error").equalsIgnoreCase("sign_up")) {
                        error = authCodeJsonObj.getString("error");
                    } else {
                        error = authCodeJsonObj.getString("error_description");
                    }

                }
            }
        } catch (JSONException e) {
            // Covers both a message that is not JSON and a missing error_description key; in
            // either case the default is returned unchanged.
            AppLogger.logError("Unable to interpret message: %s", getMessage());
        }

        return error;
    }

    public String getErrorCode() {
        String errorCode = "";
        // A BadHttpResponseException reports its numeric HTTP status as text, so 404 becomes
        // "404". Other types report the Code name, such as "NO_INTERNET".
        if (this instanceof BadHttpResponseException) {
            errorCode = String.valueOf(((BadHttpResponseException) this).getResponseCode());
        } else {
            errorCode = getCode().toString();
        }
        return errorCode;
    }

    public String getErrorDescription() {
        String errorDescription = "";
        // DorroTro failures use the raw message. Others first try the server's description and fall
        // back to the full toMsg() dump when it is empty.
        if (this instanceof DorroTroException) {
            errorDescription = getMessage();
        } else {
            // Passing an empty default makes a non-JSON or description-less message come back
            // empty, which triggers the toMsg fallback below.
            errorDescription = getServerErrorDescription("");
            if (errorDescription.isEmpty()) {
                errorDescription = toMsg();
            }
        }
        // Only reachable when a DorroTroException has no message.
        if (errorDescription == null) {
            errorDescription = "no message";
        }
        return errorDescription;
    }
}
