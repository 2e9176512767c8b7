/*
 * Passes appExceptionMessage and asdkExceptionMessage unchanged to the two-string ASDKException
 * constructor; setMessage later overwrites the inherited appExceptionMessage field alone.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class WriterException extends ASDKException {

    public WriterException(String appExceptionMessage, String asdkExceptionMessage) {
        super(appExceptionMessage, asdkExceptionMessage);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
