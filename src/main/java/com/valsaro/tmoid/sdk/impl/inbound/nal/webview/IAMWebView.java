package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

/**
 * The sign-in web screen as its presenter and the URL builders drive it.
 */
public interface IAMWebView {

    void finish();

    void startBioDeRegister();
}
