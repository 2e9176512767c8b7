/*
 * Adds no state of its own: either constructor hands its strings to ASDKException unchanged, and
 * setMessage assigns appExceptionMessage directly, replacing any earlier value.
 */
package com.valsaro.exceptionhandlersdk.exception;

public class UnknownSystemException extends ASDKException {


    public UnknownSystemException(String appExceptionMessage, String asdkExceptionMessage) {
        super(appExceptionMessage, asdkExceptionMessage);
    }

    @Override
    public void setMessage(String appExceptionMessage)  {
        this.appExceptionMessage = appExceptionMessage;
    }

    public UnknownSystemException(String appExceptionMessage) {
        super(appExceptionMessage);
    }
}
