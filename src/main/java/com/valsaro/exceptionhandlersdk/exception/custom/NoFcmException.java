/*
 * Thin ASDKException subclass whose constructor relays message and errorTitle unchanged;
 * setMessage assigns a new inherited appExceptionMessage after construction.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class NoFcmException extends ASDKException {

    public NoFcmException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
