package com.valsaro.exceptionhandlersdk.exception;

/**
 * ASDKException: base of the SDK's exceptions. Carries the message shown to the app, the SDK's own
 * message (or title) and the error code with its description, as the callers read them.
 */
public class ASDKException extends Exception {

    /** Error code (ExceptionCode.error_code); a and errorCode are the two names the callers read. */
    public String a;
    /** Error description (ExceptionCode.error_description). */
    public String b;
    public String errorCode;
    protected String appExceptionMessage;
    protected String asdkExceptionMessage;

    public ASDKException(String appExceptionMessage) {
        super(appExceptionMessage);
        this.appExceptionMessage = appExceptionMessage;
    }

    /** Every caller passes the error code first and its message second. */
    public ASDKException(String code, String message) {
        super(message);
        this.appExceptionMessage = message;
        this.asdkExceptionMessage = message;
        a = errorCode = code;
    }

    public ASDKException(Throwable cause, String appExceptionMessage) {
        super(appExceptionMessage, cause);
        this.appExceptionMessage = appExceptionMessage;
    }

    public ASDKException(ExceptionCode code, String appExceptionMessage) {
        this(code == null ? null : code.error_code, appExceptionMessage);
        if (code != null) {
            asdkExceptionMessage = b = code.error_description;
        }
    }

    public String getCode() {
        return errorCode;
    }

    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }

    @Override
    public String getMessage() {
        return appExceptionMessage;
    }
}
