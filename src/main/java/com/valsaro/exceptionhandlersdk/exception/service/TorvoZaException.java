package com.valsaro.exceptionhandlersdk.exception.service;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * Service error that the exception mapper registers under a server status code.
 */
public class TorvoZaException extends ASDKException {

    /**
     * The code is kept as the error code; the message is the one shown to the app.
     */
    public TorvoZaException(String code, String message) {
        super(message);
        a = errorCode = code;
    }
}
