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

    public ASDKException(String appExceptionMessage, String asdkExceptionMessage) {
        super(appExceptionMessage);
        this.appExceptionMessage = appExceptionMessage;
        this.asdkExceptionMessage = asdkExceptionMessage;
    }

    public ASDKException(Throwable cause, String appExceptionMessage) {
        super(appExceptionMessage, cause);
        this.appExceptionMessage = appExceptionMessage;
    }

    public ASDKException(ExceptionCode code, String appExceptionMessage) {
        this(appExceptionMessage, code == null ? null : code.error_description);
        if (code != null) {
            a = errorCode = code.error_code;
            b = code.error_description;
        }
    }

    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }

    @Override
    public String getMessage() {
        return appExceptionMessage;
    }
}
