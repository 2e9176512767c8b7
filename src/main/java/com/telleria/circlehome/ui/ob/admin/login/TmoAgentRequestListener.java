package com.telleria.circlehome.ui.ob.admin.login;

import com.valsaro.asdk.d_2;

/** The two answers of an admin token request to the carrier ID agent: success, then the token is the agent's; or an error. */
public class TmoAgentRequestListener {
    private final d_2.b tokenListener;
    private final d_2.a errorListener;

    public TmoAgentRequestListener(d_2.b tokenListener, d_2.a errorListener) {
        this.tokenListener = tokenListener;
        this.errorListener = errorListener;
    }

    public d_2.b getTokenListener() {
        return tokenListener;
    }

    public d_2.a getErrorListener() {
        return errorListener;
    }
}
