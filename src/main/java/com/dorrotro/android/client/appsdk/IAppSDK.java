/*
 * Contract for an SDK entry point. It is initialized with an Android Context and reports a
 * ResultType, turns each ExtensionRequest into an SdkResult, and reports its protocol type.
 */
package com.dorrotro.android.client.appsdk;

import android.content.Context;

import app.sdk.result.ExtensionRequest;
import app.sdk.result.SdkResult;
import app.sdk.result.ResultType;

public interface IAppSDK {
    public enum ClientMode {
        REMOTE_CLIENT,
        LOCAL_CLIENT
    }

    public class InitNotCalledException extends RuntimeException{}

    public ProtocolType getProtocolType();

    public ResultType initialize(Context context);

    public SdkResult process(ExtensionRequest request);
}
