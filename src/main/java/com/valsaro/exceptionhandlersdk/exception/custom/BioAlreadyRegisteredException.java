/*
 * Adds no fields to ASDKException: both constructor strings pass through unchanged, and setMessage
 * assigns appExceptionMessage directly, so a later call replaces the earlier value.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class BioAlreadyRegisteredException extends ASDKException {

    public BioAlreadyRegisteredException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
