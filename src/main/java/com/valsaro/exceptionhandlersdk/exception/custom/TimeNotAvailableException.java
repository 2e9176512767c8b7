/*
 * Offers a message-only constructor and a message-plus-errorTitle constructor, each forwarded
 * unchanged to the matching ASDKException constructor; setMessage later overwrites the inherited
 * appExceptionMessage field with its argument.
 */
package com.valsaro.exceptionhandlersdk.exception.custom;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class TimeNotAvailableException extends ASDKException {

    public TimeNotAvailableException(String message) {
        super(message);
    }

    public TimeNotAvailableException(String message, String errorTitle) {
        super(message, errorTitle);
    }

    @Override
    public void setMessage(String appExceptionMessage) {
        this.appExceptionMessage = appExceptionMessage;
    }
}
