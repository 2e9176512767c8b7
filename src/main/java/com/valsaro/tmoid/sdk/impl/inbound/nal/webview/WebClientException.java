package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

public class WebClientException extends AuthenticationException {

    public WebClientException(String message) {
        super(message);
    }
}
