package com.valsaro.exceptionhandlersdk.exception.io;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * An input/output failure (key store, files) wrapped as an SDK exception.
 */
public class SDKIOException extends ASDKException {

    public SDKIOException(Exception cause) {
        super(cause, cause == null ? null : cause.getMessage());
    }
}
