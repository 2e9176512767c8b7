/*
 * Forwards a caught Exception and a message string unchanged to the matching ASDKException
 * constructor.
 */
package com.valsaro.exceptionhandlersdk.exception;

/**
 * SDKSystemException
 */

public class SDKSystemException extends ASDKException {
    public SDKSystemException(Exception ex, String msg) {
        super(ex, msg);
    }
}
