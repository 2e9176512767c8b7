/*
 * Offers a one-string constructor and a two-string (msg, channel) constructor, each forwarded
 * unchanged to ASDKException; setMessage overwrites the inherited appExceptionMessage field.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class RequestCanceledException extends ASDKException {

    public RequestCanceledException(String msg) {
        super(msg);
    }

    public RequestCanceledException(String msg, String channel) {
        super(msg, channel);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
