/*
 * Carries a message and an errorTitle straight into the ASDKException constructor and adds no
 * state; setMessage later replaces the inherited appExceptionMessage with its argument, null
 * included.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * SitMobileDataConnectionException
 */

public class SitMobileDataConnectionException  extends ASDKException {

    public SitMobileDataConnectionException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
