/*
 * Offers a two-string and a one-string constructor, both forwarding straight to ASDKException;
 * setMessage replaces the inherited appExceptionMessage field with whatever it receives.
 */
package com.valsaro.exceptionhandlersdk.exception;

public class UnknownServiceException extends ASDKException {

    public UnknownServiceException(String appExceptionMessage, String asdkExceptionMessage) {
        super(appExceptionMessage, asdkExceptionMessage);
    }

    @Override
    public void setMessage(String appExceptionMessage)  {
        this.appExceptionMessage = appExceptionMessage;
    }

    public UnknownServiceException(String appExceptionMessage) {
        super(appExceptionMessage);
    }
}
