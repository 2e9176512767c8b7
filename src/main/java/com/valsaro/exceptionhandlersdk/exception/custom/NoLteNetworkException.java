/*
 * Adds no state to ASDKException: message and errorTitle reach the superclass constructor
 * unchanged, and setMessage replaces appExceptionMessage with its argument exactly as passed.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * NoLteNetworkException
 */

public class NoLteNetworkException extends ASDKException {

    public NoLteNetworkException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
