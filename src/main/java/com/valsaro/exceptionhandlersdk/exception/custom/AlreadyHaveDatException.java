/*
 * Carries two strings straight to the ASDKException constructor; setMessage afterwards replaces
 * the inherited appExceptionMessage, storing whatever it is given, null included.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * AlreadyHaveDatException
 */

public class AlreadyHaveDatException extends ASDKException {
    public AlreadyHaveDatException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
