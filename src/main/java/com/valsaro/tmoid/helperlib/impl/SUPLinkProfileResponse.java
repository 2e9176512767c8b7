package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

/**
 * The answer of the profile-link web page (its "linkResponse"): a status code, the SSO session
 * it opened, a message and the raw JSON payload.
 */
public class SUPLinkProfileResponse {

    private String code;
    private String ssoSessionId;
    private String ssoSessionTtl;
    private String message;
    private String payload;

    public void setCode(String code) {
        this.code = code;
    }

    public void setSsoSessionId(String ssoSessionId) {
        this.ssoSessionId = ssoSessionId;
    }

    public void setSsoSessionTtl(String ssoSessionTtl) {
        this.ssoSessionTtl = ssoSessionTtl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * @return the payload for status 200, otherwise an error carrying the message (or the payload
     * when there is no message)
     */
    public RunnerResponse<String> toRunnerResponse() {
        if ("200".equals(code)) {
            return RunnerResponse.success(payload);
        }
        return RunnerResponse.error(new AuthenticationException(message != null ? message : payload));
    }
}
