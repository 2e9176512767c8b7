package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

public class WebClientException extends AuthenticationException {

    public WebClientException(String message) {
        super(message);
    }
}
