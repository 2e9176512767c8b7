/*
 * Declares no fields beyond ASDKException; the constructor relays message and errorTitle
 * unchanged, and setMessage assigns appExceptionMessage directly, so the last call wins.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * NotMeUserBioException
 */

public class NotMeUserBioException extends ASDKException {

    public NotMeUserBioException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
