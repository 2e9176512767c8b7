/*
 * ASDKException subtype built from one or two strings, each passed unchanged to the matching
 * superclass constructor; setMessage later overwrites the inherited appExceptionMessage field.
 */
package com.valsaro.exceptionhandlersdk.exception;

public class UnknownCustomException extends ASDKException {

    public UnknownCustomException(String fcmExceptionMessage) {
        super(fcmExceptionMessage);
    }

    public UnknownCustomException(String appExceptionMessage, String asdkExceptionMessage) {
        super(appExceptionMessage, asdkExceptionMessage);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
