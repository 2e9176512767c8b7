/*
 * Carries a message and an errorTitle straight into ASDKException; setMessage afterwards replaces
 * the inherited appExceptionMessage, so the value set last is the one kept.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * MissingInputException
 */

public class MissingInputException  extends ASDKException {


    public MissingInputException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
