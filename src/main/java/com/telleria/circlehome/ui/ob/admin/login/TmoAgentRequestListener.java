package com.telleria.circlehome.ui.ob.admin.login;

import app.asdk.core.AsdkApi;

/** The two answers of an admin token request to the carrier ID agent: success, then the token is the agent's; or an error. */
public class TmoAgentRequestListener {
    private final AsdkApi.SuccessCallback tokenListener;
    private final AsdkApi.ErrorCallback errorListener;

    public TmoAgentRequestListener(AsdkApi.SuccessCallback tokenListener, AsdkApi.ErrorCallback errorListener) {
        this.tokenListener = tokenListener;
        this.errorListener = errorListener;
    }

    public AsdkApi.SuccessCallback getTokenListener() {
        return tokenListener;
    }

    public AsdkApi.ErrorCallback getErrorListener() {
        return errorListener;
    }
}
