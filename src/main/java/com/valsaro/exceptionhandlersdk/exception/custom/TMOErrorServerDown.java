/*
 * Two-string ASDKException subtype; the constructor relays both unchanged, and setMessage
 * overwrites the inherited appExceptionMessage with whatever it is given.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class TMOErrorServerDown extends ASDKException {
    public TMOErrorServerDown(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
