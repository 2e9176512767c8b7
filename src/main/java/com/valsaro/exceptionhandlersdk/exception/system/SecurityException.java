package com.valsaro.exceptionhandlersdk.exception.system;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * System error that the exception mapper registers under its error code.
 */
public class SecurityException extends ASDKException {

    /**
     * The code is kept as the error code; the message is the one shown to the app.
     */
    public SecurityException(String code, String message) {
        super(message);
        a = errorCode = code;
    }
}
